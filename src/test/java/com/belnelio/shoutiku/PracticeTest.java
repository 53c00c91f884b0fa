/*
 * End-to-end tests of the practice modes reached from the main screen. Each test opens a mode
 * through a tile or a popup and picks a chapter, subject or paper. It then answers on
 * ChooesActivity, submits through the answer card and checks the result and analysis screens.
 * setUp registers a fresh user each time, because practice requires a login.
 */
package com.belnelio.shoutiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		// nanoTime keeps each address unique, so registration never meets the existing-user check
		// on the long-lived server.
		Host.login("practice" + System.nanoTime() + "@example.com");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void tongBuLianXiFromChapterToAnalysis() throws Exception {
		main.findViewById(R.id.rl_tblxt).performClick();
		ExpandableActivity subjects = Host.next(main);
		ExpandableListView elv = Host.groups(subjects);
		// Group 0, child 0 is the first chapter of the first subject: a three-question paper.
		Host.clickChild(elv, 0, 0);
		ChooesActivity chooes = Host.loaded(Host.next(subjects));
		assertEquals("第1题", Host.text(chooes, R.id.timushu));
		assertEquals("/共3题", Host.text(chooes, R.id.zts));
		// A single-choice answer moves on to the next question by itself.
		Host.page(chooes).findViewById(R.id.ll_a).performClick();
		assertEquals("第2题", Host.text(chooes, R.id.timushu));
		// Question 2 is multiple choice: choosing D, A and C keeps the pager on it and marks
		// option C with square_do.
		for (int id : new int[] { R.id.ll_d, R.id.ll_a, R.id.ll_c }) {
			Host.page(chooes).findViewById(id).performClick();
		}
		assertEquals(R.drawable.square_do, Host.background(Host.page(chooes).findViewById(R.id.iv_xxc)));
		chooes.findViewById(R.id.tv_next).performClick();
		// Question 3 gets B. The card shows circle_right for it because it was answered, yet the
		// result grid marks it circle_wrong and counts 2 correct.
		Host.page(chooes).findViewById(R.id.ll_b).performClick();
		chooes.findViewById(R.id.iv_jiaojuan).performClick();
		JiaoJuanActivity card = Host.next(chooes);
		GridView grid = (GridView) card.findViewById(R.id.gridView);
		assertEquals(3, grid.getCount());
		assertEquals(R.drawable.circle_right, Host.background(grid.getChildAt(2)));
		card.findViewById(R.id.tv_jjbckjg).performClick();
		Host.waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
		zuoTiResultActivity result = Host.next(card);
		assertEquals("2", Host.text(result, R.id.tv_duiti));
		assertEquals("共3道题", Host.text(result, R.id.tv_timushu));
		GridView marks = (GridView) result.findViewById(R.id.gridView);
		assertEquals(R.drawable.circle_wrong, Host.background(marks.getChildAt(2)));
		// Tapping a result cell opens the analysis at that question. Its statistic names the
		// chosen and the correct answers.
		marks.performItemClick(marks.getChildAt(2), 2, 2);
		JieXiActivity jieXi = Host.next(result);
		Host.waitFor(() -> Host.text(jieXi, R.id.timushu).equals("第3题"));
		assertTrue(Host.text(Host.page(jieXi), R.id.tv_tj).startsWith("统计:\n您的答案是B,正确答案是A,本题错误。"));
		result.findViewById(R.id.iv_back).performClick();
		// Returning from the result hands its outcome to the card, and the card's to the question
		// screen, which must then finish.
		Host.handBack(card, result);
		Host.handBack(chooes, card);
		assertTrue(chooes.isFinishing());
	}

	@Test
	public void answeringGoesOnAfterTheScreenIsRecreated() throws Exception {
		main.findViewById(R.id.rl_tblxt).performClick();
		ExpandableActivity subjects = Host.next(main);
		Host.clickChild(Host.groups(subjects), 0, 0);
		// The controller is kept so the same screen can be recreated. The answer given after
		// recreation must still count at submission.
		ActivityController<ChooesActivity> controller = Robolectric.buildActivity(ChooesActivity.class,
				shadowOf(subjects).getNextStartedActivity()).setup();
		Host.loaded(controller.get());
		// 如旋转屏幕：系统重建本页
		ChooesActivity chooes = Host.loaded(controller.recreate().get());
		Host.page(chooes).findViewById(R.id.ll_a).performClick();
		assertEquals("第2题", Host.text(chooes, R.id.timushu));
		assertEquals("1", Host.text(Host.submit(chooes), R.id.tv_duiti));
	}

	@Test
	public void kemuZhenTiByYear() throws Exception {
		// This tile opens a popup whose by-year and by-chapter buttons reuse the ids
		// btn_take_photo and btn_pick_photo.
		ExpandableActivity years = popup(R.id.rl_kmztbz, R.id.btn_take_photo, "按年份");
		ExpandableListView elv = Host.groups(years);
		Host.clickChild(elv, 0, 0);
		// Only group 0 is expanded, so its years sit between the two subject names.
		assertEquals(Arrays.asList("刑法", "2015", "2014", "刑事诉讼法"), Host.texts(elv));
		ChooesActivity chooes = Host.loaded(Host.next(years));
		assertEquals("/共2题", Host.text(chooes, R.id.zts));
		Host.page(chooes).findViewById(R.id.ll_a).performClick();
		// For this paper A is wrong, so nothing scores. In the chapter test below, C scores one.
		assertEquals("0", Host.text(Host.submit(chooes), R.id.tv_duiti));
	}

	@Test
	public void kemuZhenTiByChapter() throws Exception {
		ExpandableActivity chapters = popup(R.id.rl_kmztbz, R.id.btn_pick_photo, "按章节");
		ExpandableListView elv = Host.groups(chapters);
		Host.clickChild(elv, 0, 1);
		assertEquals(Arrays.asList("刑法", "刑法概说", "犯罪构成", "刑事诉讼法"), Host.texts(elv));
		ChooesActivity chooes = Host.loaded(Host.next(chapters));
		assertEquals("/共2题", Host.text(chooes, R.id.zts));
		Host.page(chooes).findViewById(R.id.ll_c).performClick();
		assertEquals("1", Host.text(Host.submit(chooes), R.id.tv_duiti));
	}

	@Test
	public void moNiKaoShiBySubject() throws Exception {
		ListActivity subjects = popup(R.id.rl_mnks, R.id.btn_take_photo, "科目分类");
		ListView listview = Host.items(subjects);
		// The back button and the title come before the subjects. Row 1 is therefore the second
		// subject, which the result title names.
		assertEquals(Arrays.asList("返回", "模拟考试科目分类", "刑法", "刑事诉讼法"), Host.texts(subjects.getWindow().getDecorView()));
		listview.performItemClick(listview.getChildAt(1), 1, 1);
		ChooesActivity chooes = Host.loaded(Host.next(subjects));
		// That subject's mock exam has four questions, and one correct answer scores 1.
		assertEquals("/共4题", Host.text(chooes, R.id.zts));
		Host.page(chooes).findViewById(R.id.ll_c).performClick();
		zuoTiResultActivity result = Host.submit(chooes);
		assertEquals("1", Host.text(result, R.id.tv_duiti));
		assertEquals("刑事诉讼法模拟考试", Host.text(result, R.id.tv_timu));
	}

	@Test
	public void quanZhenMoKaoResumesAnswersAndPage() throws Exception {
		ListActivity papers = popup(R.id.rl_mnks, R.id.btn_pick_photo, "全真模考");
		// An untouched paper's row shows zero difficulty-adjusted average and zero completions
		// alongside its title.
		assertEquals(Arrays.asList("卷一模拟试卷（一）", "试卷难度3 平均得分0", "已完成次数0"),
				Host.texts(Host.items(papers).getChildAt(0)));
		resumes(papers);
	}

	@Test
	public void zhenTiMoKaoResumesAnswersAndPage() throws Exception {
		ListActivity papers = tile(R.id.rl_ztmk);
		assertEquals("2014年卷一真题", Host.text(Host.items(papers).getChildAt(0), R.id.tv_timu));
		// Submitting the resumed paper scores its one answer. Afterwards the list row shows one
		// completion and the new average.
		assertEquals("1", Host.text(Host.submit(resumes(papers)), R.id.tv_duiti));
		assertEquals(Arrays.asList("2014年卷一真题", "试卷难度4 平均得分33", "已完成次数1"),
				Host.texts(Host.items(tile(R.id.rl_ztmk)).getChildAt(0)));
	}

	/** 答第一题后退出，再打开同一份试卷：停在上次的页，答案还在 */
	private static ChooesActivity resumes(ListActivity papers) throws Exception {
		// Leaving by back and destroying the first screen must save progress, so reopening the
		// same row resumes where the user left off.
		ListView listview = Host.items(papers);
		listview.performItemClick(listview.getChildAt(0), 0, 0);
		ActivityController<ChooesActivity> first = Robolectric.buildActivity(ChooesActivity.class,
				shadowOf(papers).getNextStartedActivity()).setup();
		ChooesActivity chooes = Host.loaded(first.get());
		// Exam papers hide the show-answer button.
		assertEquals(View.GONE, chooes.findViewById(R.id.tv_answer).getVisibility());
		Host.page(chooes).findViewById(R.id.ll_a).performClick();
		chooes.findViewById(R.id.iv_back).performClick();
		first.pause().stop().destroy();
		listview.performItemClick(listview.getChildAt(0), 0, 0);
		ChooesActivity again = Host.loaded(Host.next(papers));
		assertEquals("第2题", Host.text(again, R.id.timushu));
		// Page 0 is found by its pager tag, since the current page is now question 2.
		View firstPage = again.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0").getView();
		assertEquals(R.drawable.circle_right, Host.background(firstPage.findViewById(R.id.iv_xxa)));
		return again;
	}

	@Test
	public void kuaiSuZhiNengLianXi() throws Exception {
		ChooesActivity chooes = Host.loaded(tile(R.id.rl_ksznlx));
		// This tile opens straight onto a five-question paper with no picker.
		assertEquals("/共5题", Host.text(chooes, R.id.zts));
		assertEquals("共5道题", Host.text(Host.submit(chooes), R.id.tv_timushu));
	}

	@Test
	public void zhuanXiangZhiNengLianXi() throws Exception {
		ExpandableActivity chapters = tile(R.id.rl_zxznlx);
		ExpandableListView elv = Host.groups(chapters);
		// Group 1, child 1 is the second chapter of the second subject. Expanding it leaves the
		// first subject collapsed.
		Host.clickChild(elv, 1, 1);
		assertEquals(Arrays.asList("刑法", "刑事诉讼法", "刑事诉讼法概述", "管辖"), Host.texts(elv));
		ChooesActivity chooes = Host.loaded(Host.next(chapters));
		assertEquals("/共2题", Host.text(chooes, R.id.zts));
		Host.page(chooes).findViewById(R.id.ll_b).performClick();
		assertEquals("1", Host.text(Host.submit(chooes), R.id.tv_duiti));
	}

	@Test
	public void zuJuanMoKao() throws Exception {
		ChooesActivity chooes = Host.loaded(tile(R.id.rl_zjmk));
		assertEquals("/共4题", Host.text(chooes, R.id.zts));
		// Assembled mock exams also hide the show-answer button.
		assertEquals(View.GONE, chooes.findViewById(R.id.tv_answer).getVisibility());
		assertEquals("共4道题", Host.text(Host.submit(chooes), R.id.tv_timushu));
	}

	@Test
	public void zhuanXiangTiKuIsNotYetUpdated() throws Exception {
		ListActivity subjects = tile(R.id.rl_zxtk);
		ListView listview = Host.items(subjects);
		assertEquals(2, listview.getCount());
		// Both rows of this bank answer with a not-yet-updated toast and start nothing.
		listview.performItemClick(listview.getChildAt(0), 0, 0);
		assertEquals("非常抱歉，本科目尚未更新！请选择其它模块！", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(subjects).getNextStartedActivity());
	}

	@Test
	public void movingThroughAPaper() throws Exception {
		ChooesActivity chooes = Host.loaded(tile(R.id.rl_ksznlx));
		// Moving before the first or past the last question only toasts. The answer button toggles
		// both the page's answer view and its own label.
		chooes.findViewById(R.id.tv_up).performClick();
		assertEquals("这已经是第一题了", ShadowToast.getTextOfLatestToast());
		View answer = Host.page(chooes).findViewById(R.id.tv_answe);
		chooes.findViewById(R.id.tv_answer).performClick();
		assertTrue(answer.isShown());
		assertEquals("隐藏答案", Host.text(chooes, R.id.tv_answer));
		chooes.findViewById(R.id.tv_answer).performClick();
		assertFalse(answer.isShown());
		assertEquals("显示答案", Host.text(chooes, R.id.tv_answer));
		for (int i = 0; i < 4; i++) {
			chooes.findViewById(R.id.tv_next).performClick();
		}
		assertEquals("第5题", Host.text(chooes, R.id.timushu));
		chooes.findViewById(R.id.tv_next).performClick();
		assertEquals("这已经是最后一题了", ShadowToast.getTextOfLatestToast());
		chooes.findViewById(R.id.iv_jiaojuan).performClick();
		JiaoJuanActivity card = Host.next(chooes);
		GridView grid = (GridView) card.findViewById(R.id.gridView);
		// Tapping cell 2 on the card and handing the result back must move the question screen to
		// question 3.
		grid.performItemClick(grid.getChildAt(2), 2, 2);
		Host.handBack(chooes, card);
		assertEquals("第3题", Host.text(chooes, R.id.timushu));
	}

	/** 点首页的一块，打开它启动的页面 */
	private <T extends Activity> T tile(int id) throws Exception {
		// Suited only to tiles that start an activity directly; next() fails if the tile opens a
		// popup instead.
		main.findViewById(id).performClick();
		return Host.next(main);
	}

	/** 点弹框中的一个选项，返回选项文字并打开它启动的页面 */
	private <T extends Activity> T popup(int tile, int button, String label) throws Exception {
		main.findViewById(tile).performClick();
		View pop = Host.popup().getContentView();
		// Checks the label first, so a mismatched button id fails here rather than opening the
		// wrong list.
		assertEquals(label, Host.text(pop, button));
		pop.findViewById(button).performClick();
		return Host.next(main);
	}
}

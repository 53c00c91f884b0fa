/*
 * Tests what the app records after practice: the analysis report on MainActivity's tab 1, the
 * paper history, the wrong-answer book, favourites and the explanation video. Most tests first
 * answer chapter 0/0 through Host.practise. With "A", "DAC", "B" that gives two right out of
 * three, and only question 3 is wrong. Each view is opened fresh and waited on before it is read.
 */
package com.belnelio.shoutiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListView;

import com.belnelio.shoutiku.commom.Constants;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		Host.login("record" + System.nanoTime() + "@example.com");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** 打开分析报告页，等到报告加载完 */
	private static MainActivity report() throws Exception {
		MainActivity report = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("position", 1)).setup().get();
		// tv_dtl, the answered count, fills in only after the report request returns.
		Host.waitFor(() -> Host.text(report, R.id.tv_dtl).length() > 0);
		return report;
	}

	/** 打开分析报告中的错题记录或收藏夹，展开第一个科目 */
	private static ExpandableListView book(int id) throws Exception {
		MainActivity report = report();
		report.findViewById(id).performClick();
		ExpandableListView elv = Host.groups(Host.next(report));
		elv.expandGroup(0);
		// More than two rows means at least one chapter row has appeared under the expanded
		// subject.
		Host.waitFor(() -> elv.getChildCount() > 2);
		return elv;
	}

	/** 打开做题结果中第position题的解析 */
	static JieXiActivity analysis(zuoTiResultActivity result, int position) throws Exception {
		GridView marks = (GridView) result.findViewById(R.id.gridView);
		marks.performItemClick(marks.getChildAt(position), position, position);
		JieXiActivity jieXi = Host.next(result);
		// The counter must reach position+1 before the page is read, or the wrong question's page
		// would be checked.
		Host.waitFor(() -> Host.text(jieXi, R.id.timushu).equals("第" + (position + 1) + "题"));
		return jieXi;
	}

	@Test
	public void reportShowsAnswersPerSubjectAndChapter() throws Exception {
		Host.practise(main, 0, 0, "A", "DAC", "B");
		MainActivity report = report();
		assertEquals("3", Host.text(report, R.id.tv_dtl));
		// The site-wide average depends on everyone using the shared server, so only its format is
		// checked.
		assertTrue(Host.text(report, R.id.tv_qzpjdtl).matches("全站平均答题量：\\d+道"));
		// 66% is 2 of 3 with the fraction dropped. A chapter that was never practised shows 0%.
		assertEquals(Arrays.asList("刑法", "答对：2", "答题总数：3", "正确率：66%",
				"刑法概说", "答对：2", "答题总数：3", "正确率：66%",
				"犯罪构成", "答对：0", "答题总数：0", "正确率：0%"),
				Host.texts(report.findViewById(R.id.lv_dtxx)).subList(0, 12));
	}

	@Test
	public void historyOpensTheAnalysisOfAPastPaper() throws Exception {
		Host.practise(main, 0, 0, "A", "DAC", "B");
		MainActivity report = report();
		report.findViewById(R.id.tv_ztls).performClick();
		ListActivity history = Host.next(report);
		ListView listview = Host.items(history);
		assertEquals(1, listview.getCount());
		assertEquals("同步练习-刑法概说", Host.text(listview.getChildAt(0), R.id.tv_timu));
		// A history row carries the mode and chapter as its title and the score as a percentage,
		// 66 for 2 of 3.
		assertEquals("66", Host.text(listview.getChildAt(0), R.id.tv_content));
		listview.performItemClick(listview.getChildAt(0), 0, 0);
		JieXiActivity jieXi = Host.loaded(Host.next(history));
		assertEquals("/共3题", Host.text(jieXi, R.id.zts));
		assertTrue(Host.text(Host.page(jieXi), R.id.tv_tj).startsWith("统计:\n您的答案是A,正确答案是A,本题正确。"));
	}

	@Test
	public void wrongBookHoldsTheChapterWrongQuestions() throws Exception {
		Host.practise(main, 0, 0, "A", "DAC", "B");
		ExpandableListView elv = book(R.id.tv_ctjl);
		// Only question 3, answered B against A, entered the book, so the first chapter lists one
		// wrong question.
		assertEquals(Arrays.asList("刑法", "共1道错题", "刑法概说", "1道错题", "犯罪构成", "0道错题", "刑事诉讼法", "共0道错题"),
				Host.texts(elv));
		ExpandableActivity wrong = (ExpandableActivity) elv.getContext();
		Host.clickChild(elv, 0, 1);
		// Chapter 0/1 holds no wrong questions, so tapping it toasts and opens nothing.
		assertEquals("没有此题的数据", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(wrong).getNextStartedActivity());
		Host.clickChild(elv, 0, 0);
		JieXiActivity jieXi = Host.loaded(Host.next(wrong));
		assertEquals("/共1题", Host.text(jieXi, R.id.zts));
		assertTrue(Host.text(Host.page(jieXi), R.id.tv_tj).startsWith("统计:\n您的答案是B,正确答案是A,本题错误。"));
		// 再做对就移出错题本
		Host.practise(main, 0, 0, "A", "", "A");
		// This run leaves question 2 blank, and the book still ends at zero.
		assertEquals("共0道错题", Host.text(book(R.id.tv_ctjl).getChildAt(0), R.id.tv_conut));
	}

	@Test
	public void favouriteAndUnfavouriteInTheAnalysis() throws Exception {
		JieXiActivity jieXi = analysis(Host.practise(main, 0, 0, "A"), 0);
		View star = jieXi.findViewById(R.id.iv_jiaojuan);
		// icons_shoucang is the unstarred icon and icons_shoucang_press the starred one. The
		// change waits for the server reply.
		assertEquals(R.drawable.icons_shoucang, Host.background(star));
		star.performClick();
		Host.waitFor(() -> Host.background(star) == R.drawable.icons_shoucang_press);
		ExpandableListView elv = book(R.id.tv_scjl);
		assertEquals(Arrays.asList("刑法", "共1道收藏", "刑法概说", "收藏1道", "犯罪构成", "收藏0道", "刑事诉讼法", "共0道收藏"),
				Host.texts(elv));
		Host.clickChild(elv, 0, 0);
		JieXiActivity favourites = Host.loaded(Host.next((ExpandableActivity) elv.getContext()));
		assertEquals("/共1题", Host.text(favourites, R.id.zts));
		View favourite = favourites.findViewById(R.id.iv_jiaojuan);
		assertEquals(R.drawable.icons_shoucang_press, Host.background(favourite));
		// Unstarring from the favourites screen must empty the subject's count.
		favourite.performClick();
		Host.waitFor(() -> Host.background(favourite) == R.drawable.icons_shoucang);
		assertEquals("共0道收藏", Host.text(book(R.id.tv_scjl).getChildAt(0), R.id.tv_conut));
	}

	@Test
	public void favouriteTappedBeforeTheAnalysisHasLoaded() throws Exception {
		zuoTiResultActivity result = Host.practise(main, 0, 0, "A");
		// A listening socket that never replies keeps the analysis request hanging.
		try (ServerSocket silent = new ServerSocket(0)) {
			// 服务器迟迟不答：解析还没加载完
			Constants.URL = "http://127.0.0.1:" + silent.getLocalPort() + "/";
			GridView marks = (GridView) result.findViewById(R.id.gridView);
			marks.performItemClick(marks.getChildAt(0), 0, 0);
			JieXiActivity jieXi = Host.next(result);
			jieXi.findViewById(R.id.iv_jiaojuan).performClick();
			// With no data loaded, the tap leaves the star on its default shouchang_btn
			// background.
			assertEquals(R.drawable.shouchang_btn, Host.background(jieXi.findViewById(R.id.iv_jiaojuan)));
		}
		// Closing the socket ends the pending request, which must surface as a failure toast. The
		// next setUp restores the URL.
		Host.waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void explanationVideoShowsTeacherAndOpensThePlayer() throws Exception {
		JieXiActivity jieXi = analysis(Host.practise(main, 1, 0, "C", "ABD"), 1);
		View page = Host.page(jieXi);
		assertTrue(page.findViewById(R.id.rl_jxsp).isShown());
		assertEquals("本题由张明老师为您讲解", Host.text(page, R.id.tv_jxsp));
		String width = "&width=" + jieXi.getResources().getConfiguration().screenWidthDp + "&height=200&";
		// The in-page preview and the full player both size the video to the screen width in dp
		// and 200 high.
		assertTrue(shadowOf((WebView) page.findViewById(R.id.wv_jxsp)).getLastLoadData().data.contains(width));
		page.findViewById(R.id.iv_jxsp).performClick();
		JieXiVedioActivity video = Host.next(jieXi);
		WebView player = (WebView) video.findViewById(R.id.wv_jxsp);
		// The player page must carry the encoded video id for this question.
		assertTrue(shadowOf(player).getLastLoadData().data.contains("player?vid=CC7F3E2A9D1B4C55&"));
		assertTrue(shadowOf(player).getLastLoadData().data.contains(width));
	}
}

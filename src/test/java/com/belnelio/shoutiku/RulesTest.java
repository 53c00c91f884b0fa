/*
 * Checks the answer-judging rules as they appear in the analysis statistic: blank answers,
 * multiple choice given in another order, toggling an option off, and that practice needs a login.
 */
package com.belnelio.shoutiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		Host.reset();
		Host.login("rules" + System.nanoTime() + "@example.com");
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** 解析页第position题的统计 */
	private static String verdict(JieXiActivity jieXi, int position) throws Exception {
		((ViewPager) jieXi.findViewById(R.id.viewPager)).setCurrentItem(position);
		// The header changes only once the page switch has been processed, so the wait comes
		// before the statistic is read.
		Host.waitFor(() -> Host.text(jieXi, R.id.timushu).equals("第" + (position + 1) + "题"));
		return Host.text(Host.page(jieXi), R.id.tv_tj);
	}

	@Test
	public void verdictOfUnansweredAndOfMultipleChoiceInAnotherOrder() throws Exception {
		// The blank first question counts as wrong, and DCA matches ACD regardless of order, so
		// one answer scores.
		zuoTiResultActivity result = Host.practise(main, 0, 0, "", "DCA");
		assertEquals("1", Host.text(result, R.id.tv_duiti));
		JieXiActivity jieXi = RecordTest.analysis(result, 0);
		assertTrue(verdict(jieXi, 0).startsWith("统计:\n您没有解答,正确答案A,本题错误。"));
		assertTrue(verdict(jieXi, 1).startsWith("统计:\n您的答案是DCA,正确答案是ACD,本题正确。"));
	}

	@Test
	public void multipleChoiceOptionTogglesOffAgain() throws Exception {
		// The second tap on A deselects it, leaving BD, which is wrong against ABD.
		zuoTiResultActivity result = Host.practise(main, 0, 1, "C", "ABDA");
		assertEquals("1", Host.text(result, R.id.tv_duiti));
		assertTrue(verdict(RecordTest.analysis(result, 1), 1).startsWith("统计:\n您的答案是BD,正确答案是ABD,本题错误。"));
	}

	@Test
	public void practiceNeedsLogin() throws Exception {
		// Reset clears the stored user while MainActivity stays open. The question screen
		// therefore prompts for login and never fills zts.
		Host.reset();
		main.findViewById(R.id.rl_tblxt).performClick();
		ExpandableActivity chapters = Host.next(main);
		Host.clickChild(Host.groups(chapters), 0, 0);
		ChooesActivity chooes = Host.next(chapters);
		Host.waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("", Host.text(chooes, R.id.zts));
	}
}

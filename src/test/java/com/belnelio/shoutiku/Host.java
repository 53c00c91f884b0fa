/*
 * Helpers that let the tests act as the device. reset starts the exam server the first time it
 * runs and puts the app in a known logged-out state. waitFor spins the Robolectric main looper
 * until a condition holds, and next builds the activity that a screen asked to start. Network
 * replies reach the app through the main looper, so a screen is only usable after a wait; loaded,
 * groups and items wrap that wait.
 */
package com.belnelio.shoutiku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnelio.shoutiku.commom.Constants;
import com.belnelio.shoutiku.utils.SaveUtils;

import examserver.ExamServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * 测试里替宿主做的事：启动考试服务器替身，驱动主线程，打开被启动的页面并交回结果。
 */
final class Host {
	/**
	 * Cached so repeated resets reuse one server instead of starting another.
	 */
	private static String url;

	/** 从已知状态开始：替身服务器已启动，App指向它，未登录，卷一 */
	static SaveUtils reset() throws Exception {
		if (url == null) {
			url = new ExamServer().start(0);
		}
		// Set on every reset because some tests point Constants.URL elsewhere.
		Constants.URL = url;
		Constants.ISSPLASH = true;
		SaveUtils saveUtils = SaveUtils.getInsetence(RuntimeEnvironment.getApplication());
		for (String key : new String[] { "userid", "username", "password" }) {
			saveUtils.saveInfo(key, "");
		}
		saveUtils.saveInfo("bookid", "1");
		return saveUtils;
	}

	/** 空转主线程直到条件成立：Volley在自己的线程上请求，结果交给主线程 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Each pass runs pending main-thread tasks, then sleeps 10 ms so request threads can make
		// progress.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("等待超时");
			}
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** 打开from启动的下一个页面 */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		// getNextStartedActivity consumes the intent, and returns null if nothing was started,
		// which makes this method fail. The same intent is handed to the new activity so its
		// extras reach onCreate.
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** 把to的结果交回启动它的from */
	static void handBack(Activity from, Activity to) {
		// Replays to's result code and data to from, keyed by the intent that started to, as a
		// real return would.
		shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** 经注册页注册新用户，等到App随后自动登录完成，不打开登录后启动的首页 */
	static void login(String username) throws Exception {
		// Registration is used because a successful registration also logs the user in.
		LoginRegistActivity login = Robolectric.buildActivity(LoginRegistActivity.class).setup().get();
		login.findViewById(R.id.tv_regist).performClick();
		type(login, R.id.et_regist_username, username);
		type(login, R.id.et_regist_password, "123456");
		type(login, R.id.et_regist_repass, "123456");
		login.findViewById(R.id.bt_regist).performClick();
		waitFor(() -> !SaveUtils.getInsetence(RuntimeEnvironment.getApplication()).getInfo("userid").equals(""));
		// Drops the MainActivity start that the auto-login queued, so a later next() does not pick
		// it up.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	/** 屏幕上看得见的文字 */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		// Hidden, unmeasured and empty views are skipped. Children are walked depth first in index
		// order.
		if (view instanceof TextView && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
				&& ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** 展开分组并点击其中一项 */
	static void clickChild(ExpandableListView elv, int group, int child) throws InterruptedException {
		elv.expandGroup(group);
		shadowOf(Looper.getMainLooper()).idle();
		int flat = elv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
		// getChildAt counts only visible rows, so the flat position is shifted by the first
		// visible position.
		elv.performItemClick(elv.getChildAt(flat - elv.getFirstVisiblePosition()), flat, 0);
	}

	/** ViewPager当前页的视图 */
	static View page(FragmentActivity activity) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
		// FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so this
		// finds the current page's fragment.
		return activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + pager.getCurrentItem()).getView();
	}

	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** 从答题卡交卷，打开做题结果 */
	static zuoTiResultActivity submit(ChooesActivity chooes) throws Exception {
		chooes.findViewById(R.id.iv_jiaojuan).performClick();
		JiaoJuanActivity card = next(chooes);
		card.findViewById(R.id.tv_jjbckjg).performClick();
		// The result screen is started only after the submit request returns. peek waits for it
		// without consuming the intent that next() reads.
		waitFor(() -> shadowOf(card).peekNextStartedActivity() != null);
		return next(card);
	}

	/** 同步练习：打开第group科第child章，第i题依次点answers[i]中的选项，交卷并打开做题结果 */
	static zuoTiResultActivity practise(MainActivity main, int group, int child, String... answers) throws Exception {
		main.findViewById(R.id.rl_tblxt).performClick();
		ExpandableActivity chapters = next(main);
		clickChild(groups(chapters), group, child);
		ChooesActivity chooes = loaded(next(chapters));
		ViewPager pager = (ViewPager) chooes.findViewById(R.id.viewPager);
		int[] options = { R.id.ll_a, R.id.ll_b, R.id.ll_c, R.id.ll_d };
		for (int i = 0; i < answers.length; i++) {
			// A single-choice answer may already have advanced the pager, so it is moved only
			// while it lags behind question i.
			while (pager.getCurrentItem() < i) {
				chooes.findViewById(R.id.tv_next).performClick();
			}
			for (char option : answers[i].toCharArray()) {
				// Letters A to D map to the option rows. An empty string leaves the question
				// blank, and a repeated letter taps that option a second time.
				page(chooes).findViewById(options[option - 'A']).performClick();
			}
		}
		return submit(chooes);
	}

	/** 等到试题或解析加载完 */
	static <T extends Activity> T loaded(T activity) throws Exception {
		// zts, the total-count label, is filled only when the questions arrive.
		waitFor(() -> text(activity, R.id.zts).length() > 0);
		return activity;
	}

	/** 视图背景来自哪个drawable */
	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** 等到分组列表加载完 */
	static ExpandableListView groups(Activity activity) throws Exception {
		ExpandableListView elv = (ExpandableListView) activity.findViewById(R.id.elv);
		waitFor(() -> elv.getChildCount() > 0);
		return elv;
	}

	/** 等到列表加载完 */
	static ListView items(Activity activity) throws Exception {
		ListView listview = (ListView) activity.findViewById(R.id.listview);
		waitFor(() -> listview.getChildCount() > 0);
		return listview;
	}
}

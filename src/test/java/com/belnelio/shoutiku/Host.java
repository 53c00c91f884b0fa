package com.belnelio.shoutiku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
	private static String url;

	/** 从已知状态开始：替身服务器已启动，App指向它，未登录，卷一 */
	static SaveUtils reset() throws Exception {
		if (url == null) {
			url = new ExamServer().start(0);
		}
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
		Intent intent = shadowOf(from).getNextStartedActivity();
		Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** 把to的结果交回启动它的from */
	static void handBack(Activity from, Activity to) {
		shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** 经注册页注册新用户，注册后App自动登录 */
	static LoginRegistActivity register(String username) throws Exception {
		LoginRegistActivity login = Robolectric.buildActivity(LoginRegistActivity.class).setup().get();
		login.findViewById(R.id.tv_regist).performClick();
		type(login, R.id.et_regist_username, username);
		type(login, R.id.et_regist_password, "123456");
		type(login, R.id.et_regist_repass, "123456");
		login.findViewById(R.id.bt_regist).performClick();
		return login;
	}

	/** 注册并等到登录完成 */
	static void login(String username) throws Exception {
		register(username);
		waitFor(() -> !SaveUtils.getInsetence(RuntimeEnvironment.getApplication()).getInfo("userid").equals(""));
	}

	/** 屏幕上看得见的文字 */
	static List<String> texts(View view) {
		List<String> texts = new ArrayList<String>();
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}
}

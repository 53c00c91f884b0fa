/*
 * Robolectric tests for the account screens: registering, logging in and out, password recovery
 * and the account tab. Before each test, Host.reset points the app at the exam server and blanks
 * the stored login. Tests that need an existing user register one through Host.login and then
 * reset again, so the screen opens logged out while the account still exists on the server.
 * Replies arrive on other threads, so toast checks wait rather than read at once.
 */
package com.belnelio.shoutiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belnelio.shoutiku.commom.Constants;
import com.belnelio.shoutiku.utils.SaveUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * An empty userid in this store is how these tests recognise a logged-out app.
	 */
	private SaveUtils saveUtils;

	@Before
	public void setUp() throws Exception {
		saveUtils = Host.reset();
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	/** 等到出现某条提示 */
	private static void toast(String message) throws Exception {
		// Only the latest toast is compared, so consecutive checks need different messages or the
		// wait would pass at once.
		Host.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void registerChecksEachFieldThenLogsIn() throws Exception {
		Host.login("taken@example.com");
		Host.reset();
		LoginRegistActivity login = Robolectric.buildActivity(LoginRegistActivity.class).setup().get();
		click(login, R.id.tv_regist);
		assertEquals("注册", Host.text(login, R.id.tv_stk));
		// Each row holds a username, a password, the repeated password and the toast the form must
		// show. None of the rows may register, as the empty userid below confirms.
		String[][] cases = { { "", "", "", "用户名请填用户名" },
				{ "zhangsan", "1", "1", "用户名请填写正确邮箱格式或手机号码" },
				{ "13800000001", "", "", "请填写密码" },
				{ "13800000001", "1", "2", "两次密码不一致" },
				{ "taken@example.com", "1", "1", "用户名已存在" } };
		for (String[] c : cases) {
			Host.type(login, R.id.et_regist_username, c[0]);
			Host.type(login, R.id.et_regist_password, c[1]);
			Host.type(login, R.id.et_regist_repass, c[2]);
			click(login, R.id.bt_regist);
			toast(c[3]);
		}
		assertEquals("", saveUtils.getInfo("userid"));
		// The password field still holds "1" from the last row, so setting the repeat to "1" is
		// enough for the two to match.
		Host.type(login, R.id.et_regist_username, "13800000001");
		Host.type(login, R.id.et_regist_repass, "1");
		click(login, R.id.bt_regist);
		toast("登录成功");
		assertFalse(saveUtils.getInfo("userid").equals(""));
		// After a successful registration the app is logged in and opens MainActivity with
		// position 2, the account tab.
		Intent main = shadowOf(login).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals(2, main.getIntExtra("position", 0));
	}

	@Test
	public void loginChecksFieldsAndPasswordThenShowsMyTab() throws Exception {
		Host.login("login@example.com");
		Host.reset();
		LoginRegistActivity login = Robolectric.buildActivity(LoginRegistActivity.class).setup().get();
		assertEquals("登                录", Host.text(login, R.id.bt_login));
		// An empty form fails on the username format before the password is checked.
		click(login, R.id.bt_login);
		toast("用户名请填写正确邮箱格式");
		Host.type(login, R.id.et_username, "login@example.com");
		click(login, R.id.bt_login);
		toast("请填写密码");
		Host.type(login, R.id.et_password, "654321");
		click(login, R.id.bt_login);
		// Host.login registered this account with 123456, so 654321 must be rejected.
		toast("用户名或密码错误");
		Host.type(login, R.id.et_password, "123456");
		click(login, R.id.bt_login);
		toast("登录成功");
		assertTrue(login.isFinishing());
		MainActivity main = Host.next(login);
		assertEquals("login@example.com", Host.text(main, R.id.tv_username));
		assertEquals("已登录", Host.text(main, R.id.tv_state));
	}

	@Test
	public void logoutFromLoginScreen() throws Exception {
		// There is no reset after Host.login, so the screen opens logged in and the button acts as
		// logout.
		Host.login("logout@example.com");
		LoginRegistActivity login = Robolectric.buildActivity(LoginRegistActivity.class).setup().get();
		assertEquals("退出当前账号", Host.text(login, R.id.bt_login));
		click(login, R.id.bt_login);
		toast("已退出登录");
		assertEquals("登                录", Host.text(login, R.id.bt_login));
		assertEquals("", saveUtils.getInfo("userid"));
	}

	@Test
	public void findPassword() throws Exception {
		Host.login("find@example.com");
		Host.reset();
		LoginRegistActivity login = Robolectric.buildActivity(LoginRegistActivity.class).setup().get();
		click(login, R.id.tv_forget_passwrod);
		FindPasswordActivity find = Host.next(login);
		// Recovery rejects an empty address, then an unregistered one, and closes only once the
		// mail is reported sent.
		click(find, R.id.bt_send);
		toast("请填写注册邮箱");
		Host.type(find, R.id.et_username, "nobody@example.com");
		click(find, R.id.bt_send);
		toast("该邮箱未注册");
		assertFalse(find.isFinishing());
		Host.type(find, R.id.et_username, "find@example.com");
		click(find, R.id.bt_send);
		toast("密码已发送到您的邮箱");
		assertTrue(find.isFinishing());
	}

	@Test
	public void myTabShowsAccountAndOpensLogin() throws Exception {
		Host.login("mine@example.com");
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("position", 2)).setup().get();
		assertEquals("mine@example.com", Host.text(main, R.id.tv_username));
		assertEquals("已登录", Host.text(main, R.id.tv_state));
		assertEquals("1.0", Host.text(main, R.id.tv_versoninfo));
		// Tapping the username row must turn off Constants.ISSPLASH, which reset sets to true. The
		// login screen it opens still shows logout because the user is logged in.
		click(main, R.id.ll_username);
		assertFalse(Constants.ISSPLASH);
		LoginRegistActivity login = Host.next(main);
		assertEquals("退出当前账号", Host.text(login, R.id.bt_login));
	}
}

/*
 * Checks both routes out of SplashActivity: with no saved user id it finishes and the login screen
 * shows 登录; with userid 1 saved, MainActivity opens and each of its three tabs shows its own view.
 */
package com.belnelio.shoutiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentTabHost;

import com.belnelio.shoutiku.utils.SaveUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private SaveUtils saveUtils;

	@Before
	public void setUp() throws Exception {
		saveUtils = Host.reset();
	}

	@Test
	public void withoutUserOpensLogin() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		assertTrue(splash.isFinishing());
		LoginRegistActivity login = Host.next(splash);
		assertEquals("登录", Host.text(login, R.id.tv_stk));
	}

	@Test
	public void withUserOpensMainWithThreeTabs() throws Exception {
		// Saving userid before the splash is built is the only difference from the first test.
		saveUtils.saveInfo("userid", "1");
		MainActivity main = Host.next(Robolectric.buildActivity(SplashActivity.class).setup().get());
		FragmentTabHost tabHost = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		assertTrue(main.findViewById(R.id.rl_tblxt).isShown());
		tabHost.setCurrentTab(1);
		// The null check is awaited first because the tab's view may not exist yet, and isShown on
		// a null would throw NullPointerException.
		Host.waitFor(() -> main.findViewById(R.id.tv_dtl) != null);
		assertTrue(main.findViewById(R.id.tv_dtl).isShown());
		tabHost.setCurrentTab(2);
		Host.waitFor(() -> main.findViewById(R.id.tv_versoninfo) != null);
		assertTrue(main.findViewById(R.id.tv_versoninfo).isShown());
	}
}

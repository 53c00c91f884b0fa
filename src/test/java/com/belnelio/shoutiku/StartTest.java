package com.belnelio.shoutiku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.TextView;

import com.belnelio.shoutiku.utils.SaveUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void withoutUserOpensLogin() {
		SaveUtils.getInsetence(RuntimeEnvironment.getApplication()).saveInfo("userid", "");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LoginRegistActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		LoginRegistActivity login = Robolectric.buildActivity(LoginRegistActivity.class, next).setup().get();
		assertEquals("登录", ((TextView) login.findViewById(R.id.tv_stk)).getText().toString());
	}

	@Test
	public void withUserOpensMainWithThreeTabs() {
		SaveUtils.getInsetence(RuntimeEnvironment.getApplication()).saveInfo("userid", "1");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		FragmentTabHost tabHost = (FragmentTabHost) main.findViewById(android.R.id.tabhost);
		assertTrue(main.findViewById(R.id.rl_tblxt).isShown());
		tabHost.setCurrentTab(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.tv_dtl).isShown());
		tabHost.setCurrentTab(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.findViewById(R.id.tv_versoninfo).isShown());
	}
}

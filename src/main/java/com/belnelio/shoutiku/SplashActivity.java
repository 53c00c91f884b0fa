/*
 * Launch screen with no layout. It sets Constants.ISSPLASH, then opens the login screen or the
 * home screen depending on the saved userid, and finishes itself so Back does not return to it.
 */
package com.belnelio.shoutiku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belnelio.shoutiku.commom.Constants;
import com.belnelio.shoutiku.utils.SaveUtils;

/**
 * 启动页：未登录进入登录页，已登录进入首页
 */
public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Constants.ISSPLASH = true;
		Intent intent;
		// A saved userid equal to the empty string counts as logged out; any other value goes
		// straight to the home screen.
		if (SaveUtils.getInsetence(this).getInfo("userid").equals("")) {
			intent = new Intent(this, LoginRegistActivity.class);
		} else {
			intent = new Intent(this, MainActivity.class);
		}
		startActivity(intent);
		finish();
	}
}

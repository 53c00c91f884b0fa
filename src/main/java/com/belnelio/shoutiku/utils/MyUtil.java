/*
 * Static helpers for checking network connectivity, reading the app's version name, and matching
 * an email and an 11-digit number against regular expressions.
 */
package com.belnelio.shoutiku.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

public class MyUtil {

	/**
	 * 判断是否有可用网络
	 */
	public static boolean hasNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network, so the method returns false.
		return info != null && info.isConnected();
	}

	/**
	 * 得到清单文件中的版本号
	 */
	public static String getVersionName(Context context) throws Exception {
		// The lookup can throw NameNotFoundException, which the method declares as the broad
		// Exception.
		return context.getPackageManager().getPackageInfo(
				context.getPackageName(), 0).versionName;
	}

	/**
	 * 验证邮箱格式
	 */
	public static boolean checkEmail(String email) {
		return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email);
	}

	/**
	 * 验证11位手机号码
	 */
	public static boolean validateNumber(String number) {
		// Requires exactly 11 digits starting with 1, e.g. "12345678901"; spaces and a leading +
		// are rejected.
		return Pattern.matches("^1\\d{10}$", number);
	}
}

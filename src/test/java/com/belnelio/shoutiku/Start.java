/*
 * Drives the app's launch once under Robolectric and prints, without asserting anything, the class
 * name and visible texts of the screen SplashActivity leads to.
 */
package com.belnelio.shoutiku;

import android.app.Activity;

import com.belnelio.shoutiku.commom.Constants;

import examserver.ExamServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * 启动示例（mvn -q test -Dtest=Start）：在本机空闲端口启动考试服务器替身并让Constants.URL指向它，
 * 像宿主一样启动SplashActivity，打开它启动的页面，并打印屏幕上的文字。
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port; start returns the base address built from it.
		Constants.URL = new ExamServer().start(0);
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		Activity screen = Host.next(splash);
		System.out.println(screen.getClass().getSimpleName() + ":");
		for (String text : Host.texts(screen.getWindow().getDecorView())) {
			System.out.println("  " + text);
		}
	}
}

/*
 * Home screen with a FragmentTabHost holding three tabs, each built from matching positions in a
 * label array and a fragment class array. The tab shown first comes from the "position" extra,
 * which defaults to 0.
 */
package com.belnelio.shoutiku;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;

/**
 * 首页：模考练习、分析报告、我的
 */
public class MainActivity extends FragmentActivity {
	private FragmentTabHost mTabHost;
	/**
	 * This array must keep the same length and order as fragmentArray; each label serves as both
	 * the tab's tag and its indicator text.
	 */
	private String[] mTextArray = { "模考练习", "分析报告", "我的" };
	private Class<?>[] fragmentArray = { MoKaoLianXiFragment.class,
			FenXiBaoGaoFragment.class, UserInfoFragment.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		mTabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before any addTab call, or the host has no fragment manager or container
		// to use.
		mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		for (int i = 0; i < fragmentArray.length; i++) {
			mTabHost.addTab(mTabHost.newTabSpec(mTextArray[i]).setIndicator(mTextArray[i]),
					fragmentArray[i], null);
		}
		// For example, a caller passing position 2 opens the "我的" tab directly.
		mTabHost.setCurrentTab(getIntent().getIntExtra("position", 0));
	}
}

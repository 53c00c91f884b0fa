/*
 * Plays one explanation video. It builds an inline HTML page whose script tag loads a remote
 * player for the "jiexiccvid" extra, passed through JieXiFragment.encodeVid, and shows that page
 * in a WebView.
 */
package com.belnelio.shoutiku;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * 解析视频播放
 */
public class JieXiVedioActivity extends Activity {
	private WebView wv_jxsp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_jiexivedio);
		wv_jxsp = (WebView) findViewById(R.id.wv_jxsp);
		// The page holds nothing but that script tag, so without JavaScript nothing renders.
		wv_jxsp.getSettings().setJavaScriptEnabled(true);
		String url = "<!DOCTYPE html PUBLIC '-//W3C//DTD XHTML 1.0 Transitional//EN' 'http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd'><html xmlns='http://www.w3.org/1999/xhtml'> <body> <script src='http://p.bokecc.com/player?vid="
				+ JieXiFragment.encodeVid(getIntent().getStringExtra("jiexiccvid"))
				+ "&siteid=YOUR_SITE_ID&autoStart=false&width="
				+ getResources().getConfiguration().screenWidthDp
				+ "&height=200&playerid=YOUR_PLAYER_ID&playertype=1' type='text/javascript'> </script> </body> </html>";
		wv_jxsp.loadData(url, "text/html", "utf-8");
	}
}

/*
 * Shows a paged review of answered questions with their explanations, and lets the user save or
 * unsave the question on screen. onCreate picks one of three load requests from the "type" extra
 * and sends it through VolleyUtils. The shared callback vr parses the reply into jieXiResutlBeans,
 * keeps qmid and pagetitle for later requests, and builds one JieXiFragment page per question. The
 * iv_jiaojuan button sends an add or remove request for the page shown, and vr then flips that
 * bean's scword and the icon. The pager and the bean list exist only after a successful load.
 */
package com.belnelio.shoutiku;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnelio.shoutiku.Bean.JieXiResutlBean;
import com.belnelio.shoutiku.adapter.MyFragmentPagerAdapter;
import com.belnelio.shoutiku.commom.Constants;
import com.belnelio.shoutiku.interf.VolleyResult;
import com.belnelio.shoutiku.utils.SaveUtils;
import com.belnelio.shoutiku.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JieXiActivity extends FragmentActivity implements View.OnClickListener {
	private SaveUtils saveUtils;
	private TextView tv_xg;
	private ViewPager viewPager;
	private ArrayList<Fragment> fragmentList;
	private Gson gson;
	private List<JieXiResutlBean> jieXiResutlBeans;
	private ImageView iv_fanhui, iv_back, iv_jiaojuan;
	/**
	 * qmid and pagetitle are filled from the load reply's data object and reused by save and
	 * unsave requests; score comes from the intent and is only sent with the JIEXI request.
	 */
	private String qmid, pagetitle, score;
	private String type;
	private TextView timushu, zts;
	/**
	 * Page to open once the list loads, taken from the intent and 0 when the extra is absent.
	 */
	private int currentItem;
	/** 点收藏时的题目位置 */
	private int scItem;
	/** 网络请求工具类 */
	private VolleyUtils volley;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_chooes);

		tv_xg = (TextView) findViewById(R.id.tv_xg);
		timushu = (TextView) findViewById(R.id.timushu);
		zts = (TextView) findViewById(R.id.zts);
		score = getIntent().getStringExtra("score");
		type = getIntent().getStringExtra("type");
		currentItem = getIntent().getIntExtra("currentItem", 0);
		saveUtils = SaveUtils.getInsetence(this);
		gson = new Gson();
		volley = new VolleyUtils(this);
		// "ctjl" sends WZHANG and "scjl" sends SCZHANG, both with questionidstr and zhangid from
		// SaveUtils. Any other type, or none, sends JIEXI with the saved qmid, pagetitle and the
		// intent score. The reply arrives later through vr, after the views below are bound.
		if (type != null) {
			if (type.equals("ctjl")) {
				volley.sendInfo(Constants.WZHANG, new String[] {
						SaveUtils.getInsetence(this).getInfo("questionidstr"),
						SaveUtils.getInsetence(this).getInfo("zhangid") }, vr);
			} else if (type.equals("scjl")) {
				volley.sendInfo(Constants.SCZHANG, new String[] {
						SaveUtils.getInsetence(this).getInfo("questionidstr"),
						SaveUtils.getInsetence(this).getInfo("zhangid") }, vr);
			} else {
				volley.sendInfo(Constants.JIEXI, new String[] {
						SaveUtils.getInsetence(JieXiActivity.this).getInfo(
								"qmid"),
						SaveUtils.getInsetence(JieXiActivity.this).getInfo(
								"pagetitle"), score }, vr);
			}
		} else {
			volley.sendInfo(Constants.JIEXI, new String[] {
					SaveUtils.getInsetence(JieXiActivity.this).getInfo("qmid"),
					SaveUtils.getInsetence(JieXiActivity.this).getInfo(
							"pagetitle"), score }, vr);
		}

		iv_fanhui=(ImageView) findViewById(R.id.iv_fanhui);
		iv_jiaojuan = (ImageView) findViewById(R.id.iv_jiaojuan);
		// Placeholder icon until initViewPager sets the saved or unsaved icon for the first page
		// shown.
		iv_jiaojuan.setBackgroundResource(R.drawable.shouchang_btn);
		iv_fanhui.setVisibility(View.VISIBLE);
		iv_jiaojuan.setOnClickListener(this);
		iv_fanhui.setOnClickListener(this);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
	}

	/**
	 * Called from vr with a non-empty list. Each bean becomes its own fragment with a 1-based
	 * qnum, so with 10 beans the counter reads "第1题" and "/共10题".
	 */
	private void initViewPager(List<JieXiResutlBean> jieXiResutlBeans) {
		tv_xg.setVisibility(View.GONE);
		zts.setText("/" + "共" + jieXiResutlBeans.size() + "题");
		timushu.setText("第" + (1) + "题");
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		fragmentList = new ArrayList<Fragment>();
		// Attached before the adapter is set so every later page change updates the counter and
		// icon.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());

		for (int i = 0; i < jieXiResutlBeans.size(); i++) {
			// Each fragment gets the pager through its constructor and its bean through the
			// arguments bundle, which JieXiFragment.initView reads back by the same keys.
			JieXiFragment jieXiFragment = new JieXiFragment(viewPager);
			Bundle args = new Bundle();
			args.putInt("qnum", i + 1);
			args.putSerializable("jieXiResutlBeans", jieXiResutlBeans.get(i));
			jieXiFragment.setArguments(args);
			fragmentList.add(jieXiFragment);
		}

		viewPager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));
		viewPager.setCurrentItem(currentItem);

		// A scword of "收藏本题" marks an unsaved question and gets the plain icon; any other value
		// gets the pressed icon.
		if (jieXiResutlBeans.get(viewPager.getCurrentItem()).getScword()
				.equals("收藏本题")) {
			iv_jiaojuan.setBackgroundResource(R.drawable.icons_shoucang);
		} else {
			iv_jiaojuan.setBackgroundResource(R.drawable.icons_shoucang_press);
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {

			// arg0 is zero-based, so page 0 shows "第1题".
			timushu.setText("第" + (arg0 + 1) + "题");
			if (jieXiResutlBeans.get(viewPager.getCurrentItem()).getScword()
					.equals("收藏本题")) {
				iv_jiaojuan.setBackgroundResource(R.drawable.icons_shoucang);
			} else {
				iv_jiaojuan
						.setBackgroundResource(R.drawable.icons_shoucang_press);
			}

		}
	}

	/**
	 * A returned "position" extra moves the pager there, and page 0 is used when the extra is
	 * missing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			viewPager.setCurrentItem(data.getIntExtra("position", 0));
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_fanhui:
			finish();
			break;
		case R.id.iv_jiaojuan:
			// Until the load reply is handled, the list and the pager are both null.
			if (jieXiResutlBeans == null) {// 解析还没加载完
				break;
			}
			// Remembering the page lets the reply update the right bean even if the user swipes
			// before it arrives.
			scItem = viewPager.getCurrentItem();
			// The current scword decides the request: "收藏本题" sends QRESERVE to save, and anything
			// else sends QRESERVEDEL to remove.
			if (jieXiResutlBeans.get(viewPager.getCurrentItem()).getScword()
					.equals("收藏本题")) {
				String questionid = jieXiResutlBeans.get(
						viewPager.getCurrentItem()).getId();
				volley.sendInfo(Constants.QRESERVE, new String[] { qmid, pagetitle,
						questionid }, vr);
			} else {
				String questionid = jieXiResutlBeans.get(
						viewPager.getCurrentItem()).getId();
				volley.sendInfo(Constants.QRESERVEDEL, new String[] { qmid, pagetitle,
						questionid }, vr);
			}

			break;

		default:
			break;
		}
	}

	/**
	 * One callback serves all five request kinds and branches on method. Every reply must carry
	 * "code" and "message", or JSONException skips the rest and only the stack trace is printed.
	 */
	VolleyResult vr = new VolleyResult() {
		@Override
		public void success(String result, String method) {
			try {
				JSONObject json = new JSONObject(result);
				String code = json.getString("code");
				String message = json.getString("message");
				if (method.equals(Constants.JIEXI)) {
					if (code.equals("1")) {
						JSONObject data = json.getJSONObject("data");
						pagetitle = data.getString("pagetitle");
						// These values are discarded, but getString still throws if a key is
						// missing, so the reply must contain them.
						data.getString("mtype");
						data.getString("qtype");
						data.getString("mid");
						qmid = data.getString("qmid");
						JSONArray questionResutlArr = data
								.getJSONArray("questionResutlArr");
						// An empty list shows a toast and closes the screen. The return also skips
						// the message toast at the end.
						if (questionResutlArr.length() == 0) {
							Toast.makeText(JieXiActivity.this, "没有记录",
									Toast.LENGTH_SHORT).show();
							finish();
							return;
						}
						jieXiResutlBeans = gson.fromJson(
								questionResutlArr.toString(),
								new TypeToken<List<JieXiResutlBean>>() {
								}.getType());
						initViewPager(jieXiResutlBeans);
					}
				}else if (method.equals(Constants.QRESERVE)) {
					// Save replies are judged by data.result being "1", not by code.
					JSONObject data = json.getJSONObject("data");
					String result2 = data.getString("result");
					if (result2.equals("1")) {
						// The icon changes only if the user is still on the page that was tapped.
						// The bean is updated either way, so onPageSelected shows the right icon
						// on return.
						if (scItem == viewPager.getCurrentItem()) {
							iv_jiaojuan
									.setBackgroundResource(R.drawable.icons_shoucang_press);
						}
						jieXiResutlBeans.get(scItem)
								.setScword("取消收藏");
					}
				}else if (method.equals(Constants.QRESERVEDEL)) {
					JSONObject data = json.getJSONObject("data");
					String result2 = data.getString("result");
					if (result2.equals("1")) {
						if (scItem == viewPager.getCurrentItem()) {
							iv_jiaojuan
									.setBackgroundResource(R.drawable.icons_shoucang);
						}
						jieXiResutlBeans.get(scItem)
								.setScword("收藏本题");
					}
				} else if (method.equals(Constants.WZHANG)) {
					// Same handling as JIEXI, but an empty chapter shows "此章没有记录".
					if (code.equals("1")) {
						JSONObject data = json.getJSONObject("data");
						pagetitle = data.getString("pagetitle");
						data.getString("mtype");
						data.getString("qtype");
						data.getString("mid");
						qmid = data.getString("qmid");
						JSONArray questionResutlArr = data
								.getJSONArray("questionResutlArr");
						if (questionResutlArr.length() == 0) {
							Toast.makeText(JieXiActivity.this, "此章没有记录",
									Toast.LENGTH_SHORT).show();
							finish();
							return;
						} else {
							jieXiResutlBeans = gson
									.fromJson(questionResutlArr.toString(),
											new TypeToken<List<JieXiResutlBean>>() {
											}.getType());
							initViewPager(jieXiResutlBeans);

						}

					}
				} else if (method.equals(Constants.SCZHANG)) {
					if (code.equals("1")) {
						JSONObject data = json.getJSONObject("data");
						pagetitle = data.getString("pagetitle");
						data.getString("mtype");
						data.getString("qtype");
						data.getString("mid");
						qmid = data.getString("qmid");
						JSONArray questionResutlArr = data
								.getJSONArray("questionResutlArr");
						if (questionResutlArr.length() == 0) {
							Toast.makeText(JieXiActivity.this, "此章没有记录",
									Toast.LENGTH_SHORT).show();
							finish();
							return;
						}else{
							jieXiResutlBeans = gson
									.fromJson(questionResutlArr.toString(),
											new TypeToken<List<JieXiResutlBean>>() {
											}.getType());
							initViewPager(jieXiResutlBeans);
						}
					}
				}
				// Reached for every method whose branch did not return early, including replies
				// whose code is not "1".
				Toast.makeText(JieXiActivity.this, message, Toast.LENGTH_SHORT)
						.show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println("method:" + method + "--result:" + result);
		}

		// Failures are ignored, so after a failed load the pager never appears and the save button
		// does nothing.
		@Override
		public void failure(String error, String method) {
		}
	};
}

/*
 * Loads one set of questions from the server for one of several practice or mock-exam modes and
 * shows them one per page in a ViewPager, with previous, next, show-answer and hand-in controls.
 * onCreate reads the mode string and the serialized lists from the launching Intent, then sends a
 * single request whose method constant and parameters depend on the mode. Every request reports to
 * the shared callback vr, which parses the JSON reply, stores qmid and pagetitle through
 * SaveUtils, turns the question array into QuestionBean objects with Gson and hands them to
 * initViewPager. For the qzmk and ztmk modes, saved answers and the last visible page are keyed by
 * user id plus paper id, restored when the paper loads, and the page is stored again in onDestroy
 * unless the hand-in screen returned result code 1.
 */
package com.belnelio.shoutiku;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnelio.shoutiku.Bean.AnsweSerializable;
import com.belnelio.shoutiku.Bean.KmztbzYearBean;
import com.belnelio.shoutiku.Bean.QuestionBean;
import com.belnelio.shoutiku.Bean.TbTitleBean;
import com.belnelio.shoutiku.Bean.TblxBean;
import com.belnelio.shoutiku.Bean.TblxSerializable;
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

public class ChooesActivity extends FragmentActivity implements View.OnClickListener {

	private ImageView iv_jiaojuan;
	private RelativeLayout rl_answer;
	private TextView tv_up, tv_next, tv_answer;
	/**
	 * Mode string from the Intent; it picks both the request sent in onCreate and how the reply is
	 * treated in vr and onDestroy.
	 */
	private String Type;
	private List<TblxBean> list;
	private List<KmztbzYearBean> kmztbzYearBeans;
	private List<TbTitleBean> mokuListBean;

	/**
	 * Holds the lists that groupPosition, childPosition or the position extra index into; which
	 * list is read depends on Type.
	 */
	private TblxSerializable TblxSerializable;
	private VolleyUtils volley;
	private SaveUtils saveUtils;
	/**
	 * Set only when a reply with code "1" is handled; every later page index refers to this list.
	 */
	private List<QuestionBean> questionBeans;
	private Gson gson;
	private ViewPager viewPager;
	private ArrayList<Fragment> fragmentList;
	/**
	 * Same fragments as fragmentList in the same order, so index i matches questionBeans index i
	 * and the ViewPager page i.
	 */
	private ArrayList<ChooesFragment> chooesFragments;
	/**
	 * Stays true unless JiaoJuanActivity returns result code 1; while true, onDestroy saves the
	 * current page for qzmk and ztmk.
	 */
	private boolean isTiJiao = true;
	private ImageView iv_back;
	private int groupPosition, childPosition;
	private TextView timushu;
	private TextView zts;
	private TextView tv_xg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 试题页由本页重新请求后重建，不恢复系统保存的旧试题页（旧页没有viewPager，答案也不在本页的试题中）
		super.onCreate(null);
		setContentView(R.layout.layout_chooes);
		Type = getIntent().getStringExtra("type");
		TblxSerializable = (TblxSerializable) getIntent()
				.getSerializableExtra("tblxs");
		// The default passed is the field's current value, which is still 0 here, so a missing
		// extra selects the first entry.
		groupPosition = getIntent().getIntExtra("groupPosition", groupPosition);
		childPosition = getIntent().getIntExtra("childPosition", childPosition);
		tv_xg = (TextView) findViewById(R.id.tv_xg);
		timushu = (TextView) findViewById(R.id.timushu);
		zts = (TextView) findViewById(R.id.zts);
		saveUtils = SaveUtils.getInsetence(ChooesActivity.this);
		gson = new Gson();
		volley = new VolleyUtils(ChooesActivity.this);
		iv_jiaojuan = (ImageView) findViewById(R.id.iv_jiaojuan);
		iv_jiaojuan.setOnClickListener(this);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		rl_answer = (RelativeLayout) findViewById(R.id.rl_answer);
		tv_up = (TextView) findViewById(R.id.tv_up);
		tv_next = (TextView) findViewById(R.id.tv_next);
		tv_answer = (TextView) findViewById(R.id.tv_answer);
		tv_up.setOnClickListener(this);
		tv_next.setOnClickListener(this);
		tv_answer.setOnClickListener(this);
		// Each mode sends exactly one request; a mode matching no branch sends nothing, so
		// initViewPager never runs and viewPager stays null.
		if (Type.equals("tblxt")) {
			list = TblxSerializable.getList();
			// For example, groupPosition 2 and childPosition 0 send "tongbu", the kemuid of the
			// third list entry, the id of its first zhanginfo entry, and "1".
			volley.sendInfo(Constants.EXERCISES, new String[] { "tongbu",
					list.get(groupPosition).getKemuid(),
					list.get(groupPosition).getZhanginfo().get(childPosition)
							.getId(), "1" }, vr);
		} else if (Type.equals("kmztbz_nian")) {//历年真题练习
			kmztbzYearBeans = TblxSerializable.getKmztbzYearBeanList();
			volley.sendInfo(
					Constants.REALKEMU,
					new String[] {
							"ztkyear",
							kmztbzYearBeans.get(groupPosition).getKemuid(),
							kmztbzYearBeans.get(groupPosition).getYearinfo()
									.get(childPosition).getYear() }, vr);
		} else if (Type.equals("kmztbz_zhang")) {//章节专项练习
			kmztbzYearBeans = TblxSerializable.getKmztbzYearBeanList();
			volley.sendInfo(
					Constants.REALKEMU,
					new String[] { "ztkzhang",
							kmztbzYearBeans.get(groupPosition).getZhanginfo()
									.get(childPosition).getZhangid() }, vr);
		} else if (Type.equals("mkkm")) {
			mokuListBean = TblxSerializable.getMokuListBean();
			// mkkm and qzmk call the same method and differ only in which of the two parameter
			// slots carries the paper id; the other slot is an empty string.
			int position = getIntent().getIntExtra("position", 0);
			volley.sendInfo(Constants.MNEXERCISES, new String[] {
					mokuListBean.get(position).getId(), "" }, vr);
		} else if (Type.equals("qzmk")) {//全真模考
			mokuListBean = TblxSerializable.getMokuListBean();
			int position = getIntent().getIntExtra("position", 0);
			volley.sendInfo(Constants.MNEXERCISES, new String[] { "",
					mokuListBean.get(position).getId() }, vr);
		} else if (Type.equals("ztmk")) {//专题模考
			mokuListBean = TblxSerializable.getMokuListBean();
			int position = getIntent().getIntExtra("position", 0);
			volley.sendInfo(Constants.QUESTIONEXE, new String[] { mokuListBean
					.get(position).getId() }, vr);
		} else if (Type.equals("ksznlx")) {//快速智能练习
			volley.sendInfo(Constants.STOCHASTIC, null, vr);
		} else if (Type.equals("zxznlx")) {//专项智能练习
			kmztbzYearBeans = TblxSerializable.getKmztbzYearBeanList();
			volley.sendInfo(Constants.ZXEXE, new String[] { kmztbzYearBeans.get(groupPosition).getZhanginfo().get(childPosition).getZhangid()}, vr);
		}else if(Type.equals("zjmk")){//组卷
			volley.sendInfo(Constants.ZUJUAN, null, vr);
		}

	}

	/**
	 * Shared reply handler for every request; the method argument names which request this reply
	 * belongs to, and each branch builds pages only when code is "1".
	 */
	VolleyResult vr = new VolleyResult() {

		@Override
		public void success(String result, String method) {
			try {
				JSONObject json = new JSONObject(result);
				// A missing code or message throws JSONException, which skips everything below,
				// including the toast.
				String code = json.getString("code");
				String message = json.getString("message");
				if (method.equals(Constants.EXERCISES)) {//同步练习
					if (code.equals("1")) {
						JSONObject jsonObject = json.getJSONObject("data");
						saveUtils.saveInfo("qmid", jsonObject.getString("qmid"));
						saveUtils.saveInfo("pagetitle",
								jsonObject.getString("pagetitle"));
						JSONArray jsonArray = jsonObject
								.getJSONArray("questionArray");
						questionBeans = gson.fromJson(jsonArray.toString(),
								new TypeToken<List<QuestionBean>>() {
								}.getType());
						initViewPager(questionBeans);
					}
				} else if (method.equals(Constants.REALKEMU)) {//历年真题
					if (code.equals("1")) {
						JSONObject jsonObject = json.getJSONObject("data");
						saveUtils.saveInfo("qmid", jsonObject.getString("qmid"));
						saveUtils.saveInfo("pagetitle",
								jsonObject.getString("pagetitle"));
						JSONArray jsonArray = jsonObject
								.getJSONArray("questionArray");
						questionBeans = gson.fromJson(jsonArray.toString(),
								new TypeToken<List<QuestionBean>>() {
								}.getType());
						initViewPager(questionBeans);
					}
				} else if (method.equals(Constants.MNEXERCISES)) {
					if (code.equals("1")) {
						JSONObject jsonObject = json.getJSONObject("data");
						saveUtils.saveInfo("qmid", jsonObject.getString("qmid"));
						saveUtils.saveInfo("pagetitle",
								jsonObject.getString("pagetitle"));
						JSONArray jsonArray = jsonObject
								.getJSONArray("questionArr");
						questionBeans = gson.fromJson(jsonArray.toString(),
								new TypeToken<List<QuestionBean>>() {
								}.getType());
						
						if(Type.equals("qzmk")){//全真模考
							tv_answer.setVisibility(View.GONE);
							// Stored so onDestroy can rebuild the page key after this reply is
							// gone.
							saveUtils.saveInfo("qzmk_paperid", jsonObject.getString("paperid"));
							
							String userid = saveUtils.getInfo("userid");
							
							// Key is user id followed directly by paper id; with userid "7" and
							// paperid "12" the page is read from "712", and the answer to question
							// "3" from "7123".
							String page = saveUtils.getInfo(userid+jsonObject.getString("paperid"));
							
							// restore answers saved earlier for this paper
							for(int i = 0;i<questionBeans.size();i++){
								QuestionBean qBean = questionBeans.get(i);
								String id =qBean.getId();
								String answer = saveUtils.getInfo(userid+jsonObject.getString("paperid")+id);
								// An empty or absent saved answer leaves the answer that came with
								// the question untouched.
								if(!TextUtils.isEmpty(answer)){
									qBean.setAnswer(answer);
								}
								System.out.println("paperid:"+jsonObject.getString("paperid")+"---id:"+id);
							}
							// initViewPager must run first because it assigns viewPager and moves
							// to page 0; the saved page then overrides that, e.g. a stored "4"
							// reopens the fifth question.
							initViewPager(questionBeans);
							if(TextUtils.isEmpty(page)){
								viewPager.setCurrentItem(0);
							}else{
								viewPager.setCurrentItem(Integer.parseInt(page));
							}
							
						}else{
							initViewPager(questionBeans);
						}
					}
				}else if(method.equals(Constants.QUESTIONEXE)){
					if (code.equals("1")) {
						JSONObject jsonObject = json.getJSONObject("data");
						saveUtils.saveInfo("qmid", jsonObject.getString("qmid"));
						saveUtils.saveInfo("ztmk_paperid", jsonObject.getString("paperid"));
						
						saveUtils.saveInfo("pagetitle", jsonObject.getString("pagetitle"));
						JSONArray jsonArray = jsonObject.getJSONArray("questionArr");
						questionBeans = gson.fromJson(jsonArray.toString(), new TypeToken<List<QuestionBean>>() {}.getType());
						
						String userid = saveUtils.getInfo("userid");
						
						String page = saveUtils.getInfo(userid+jsonObject.getString("paperid"));
						
						// restore answers saved earlier for this paper
						for(int i = 0;i<questionBeans.size();i++){
							QuestionBean qBean = questionBeans.get(i);
							String id =qBean.getId();
							String answer = saveUtils.getInfo(userid+jsonObject.getString("paperid")+id);
							if(!TextUtils.isEmpty(answer)){
								qBean.setAnswer(answer);
							}
							
						}
						initViewPager(questionBeans);
						// The answer button is hidden for ztmk, as it is for qzmk and zjmk.
						tv_answer.setVisibility(View.GONE);
						if(TextUtils.isEmpty(page)){
							viewPager.setCurrentItem(0);
						}else{
							viewPager.setCurrentItem(Integer.parseInt(page));
						}
						
					}
				}else if(method.equals(Constants.STOCHASTIC)){
					if (code.equals("1")) {
						JSONObject jsonObject = json.getJSONObject("data");
						saveUtils.saveInfo("qmid", jsonObject.getString("qmid"));
						saveUtils.saveInfo("pagetitle",
								jsonObject.getString("pagetitle"));
						JSONArray jsonArray = jsonObject
								.getJSONArray("questionArray");
						questionBeans = gson.fromJson(jsonArray.toString(),
								new TypeToken<List<QuestionBean>>() {
								}.getType());
						initViewPager(questionBeans);
					}
				}else if(method.equals(Constants.ZXEXE)){
					if(code.equals("1")){
						JSONObject jsonObject = json.getJSONObject("data");
						saveUtils.saveInfo("qmid", jsonObject.getString("qmid"));
						saveUtils.saveInfo("pagetitle",
								jsonObject.getString("pagetitle"));
						JSONArray jsonArray = jsonObject
								.getJSONArray("questionArray");
						questionBeans = gson.fromJson(jsonArray.toString(),
								new TypeToken<List<QuestionBean>>() {
								}.getType());
						initViewPager(questionBeans);
					}
				}else if(method.equals(Constants.ZUJUAN)){
					if(code.equals("1")){
						System.out.println("ZUJUAN");
						JSONObject jsonObject = json.getJSONObject("data");
						saveUtils.saveInfo("qmid", jsonObject.getString("qmid"));
						saveUtils.saveInfo("pagetitle",
								jsonObject.getString("pagetitle"));
						JSONArray jsonArray = jsonObject
								.getJSONArray("questionResutlArr");
						questionBeans = gson.fromJson(jsonArray.toString(),
								new TypeToken<List<QuestionBean>>() {
								}.getType());
						initViewPager(questionBeans);
						tv_answer.setVisibility(View.GONE);
					}
				}
				// Shown for any code once parsing succeeds, so a non-"1" reply only shows the
				// server message without building pages.
				Toast.makeText(ChooesActivity.this, message,
						Toast.LENGTH_SHORT).show();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			System.out.println("method:" + method + "--result:" + result);
		}

		// A failed request does nothing, so no pages are built and the controls stay as the layout
		// defines them.
		@Override
		public void failure(String error, String method) {

		}
	};

	/**
	 * Rebuilds every page from the given list: sets the total count and the counter to the first
	 * question, creates one fragment per question with its 1-based number and its bean, and
	 * replaces the pager's adapter.
	 */
	private void initViewPager(List<QuestionBean> questionBeans) {
		tv_xg.setVisibility(View.GONE);
		zts.setText("/共" + questionBeans.size() + "题");
		timushu.setText("第" + 1 + "题");
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		fragmentList = new ArrayList<Fragment>();
		chooesFragments = new ArrayList<ChooesFragment>();
		// Registered before the adapter is set, so counter and answer-button label follow every
		// later page change.
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		for (int i = 0; i < questionBeans.size(); i++) {
			ChooesFragment chooesFragment = new ChooesFragment(viewPager);
			Bundle args = new Bundle();
			args.putInt("qnum", i + 1);
			args.putSerializable("questionBeans", questionBeans.get(i));
			chooesFragment.setArguments(args);
			fragmentList.add(chooesFragment);
			chooesFragments.add(chooesFragment);
		}

		viewPager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentList));
		viewPager.setCurrentItem(0);
		// Navigation controls appear only once there are pages to move through.
		rl_answer.setVisibility(View.VISIBLE);
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * arg0 is zero-based, so selecting page 4 shows question 5; the answer button label
		 * follows the isXs flag of the newly selected question.
		 */
		@Override
		public void onPageSelected(int arg0) {
			int qnum = arg0 + 1;
			timushu.setText("第" + qnum + "题");
			if (questionBeans.get(viewPager.getCurrentItem()).isXs()) {
				tv_answer.setText("隐藏答案");
			} else {
				tv_answer.setText("显示答案");
			}
		}
	}

	/**
	 * Result 0 is what Activity.RESULT_CANCELED equals, so a plain back from the hand-in screen
	 * arrives with null data and is ignored; data carrying a position jumps to that question.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 0) {
			if (data != null) {
				viewPager.setCurrentItem(data.getIntExtra("position", 0));
			}
		} else if (resultCode == 1) {
			// Cleared before finishing so onDestroy does not save a page for a paper that was
			// handed in.
			isTiJiao = false;
			ChooesActivity.this.finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_up:
			// The two checks keep the index within 0 to size minus 1 and show a message at either
			// end instead of moving.
			if (viewPager.getCurrentItem() == 0) {
				Toast.makeText(this, "这已经是第一题了", Toast.LENGTH_SHORT).show();
			} else {
				viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
			}
			break;
		case R.id.tv_next:
			if (viewPager.getCurrentItem() == questionBeans.size() - 1) {
				Toast.makeText(this, "这已经是最后一题了", Toast.LENGTH_SHORT).show();
			} else {
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
			}
			break;
		case R.id.tv_answer:
			// Both branches toggle the answer in the current fragment; only the new label differs,
			// chosen from isXs as it was before the toggle.
			if (questionBeans.get(viewPager.getCurrentItem()).isXs()) {
				chooesFragments.get(viewPager.getCurrentItem()).xSanswer();
				tv_answer.setText("显示答案");
			} else {
				chooesFragments.get(viewPager.getCurrentItem()).xSanswer();
				tv_answer.setText("隐藏答案");
			}
			break;
		case R.id.iv_jiaojuan:
			// The whole question list, with whatever answers it holds, goes to the hand-in screen;
			// its result comes back to onActivityResult with request code 0.
			AnsweSerializable answeSerializable = new AnsweSerializable();
			answeSerializable.setList(questionBeans);
			Intent intent = new Intent(ChooesActivity.this,
					JiaoJuanActivity.class);
			intent.putExtra("answeSerializable", answeSerializable);
			startActivityForResult(intent, 0);
			break;
		case R.id.iv_back:
			ChooesActivity.this.finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// remember the current page of an unsubmitted paper
		if (isTiJiao && viewPager != null) {
			// Stored as text, e.g. page index 4 becomes "4", which the reply handlers read back
			// with Integer.parseInt.
			String page = viewPager.getCurrentItem() + "";
			String userid = saveUtils.getInfo("userid");
			// The paper id comes from SaveUtils because it was saved there when the reply arrived;
			// other modes store no page.
			if(Type.equals("ztmk")){
				String paper = saveUtils.getInfo("ztmk_paperid");
				saveUtils.saveInfo(userid + paper, page);
			}else if(Type.equals("qzmk")){
				
				String paper = saveUtils.getInfo("qzmk_paperid");
				saveUtils.saveInfo(userid + paper, page);
			}
		}
	}
}

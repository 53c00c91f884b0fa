/*
 * Answer-sheet screen. It receives the question list in the "answeSerializable" extra and shows it
 * in a grid. Tapping a cell returns that position with result code 0. The submit text scores the
 * answers locally and posts them to the endpoint selected by Constants.TYPE. A successful reply
 * opens zuoTiResultActivity. When that screen returns result code 1, this screen returns 1 as well
 * and closes, passing the result up to its own caller.
 */
package com.belnelio.shoutiku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnelio.shoutiku.Bean.AnsweSerializable;
import com.belnelio.shoutiku.Bean.QuestionArrBean;
import com.belnelio.shoutiku.Bean.QuestionArrSerializable;
import com.belnelio.shoutiku.Bean.QuestionBean;
import com.belnelio.shoutiku.adapter.GvAdapter;
import com.belnelio.shoutiku.commom.Constants;
import com.belnelio.shoutiku.interf.VolleyResult;
import com.belnelio.shoutiku.utils.SaveUtils;
import com.belnelio.shoutiku.utils.VolleyUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 答题卡与交卷
 */
public class JiaoJuanActivity extends Activity implements View.OnClickListener {
	/** 按Constants.TYPE选择交卷接口 */
	private static final String[] JIAOJUAN = { null, Constants.TBJJ,
			Constants.KMZTJJ, Constants.KMZTJJ, Constants.KMJIAOJUAN,
			Constants.REALJJ, Constants.QUESTIONJJ, Constants.STOCHASTICJJ,
			Constants.STOCHJJ, Constants.ZUJJJ };
	private ImageView iv_close;
	private GridView gridView;
	private TextView tv_jjbckjg;
	private List<QuestionBean> questionBeans;
	private SaveUtils saveUtils;
	private VolleyUtils volley;
	private Gson gson;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_jiaojuan);
		// The caller must put an AnsweSerializable under this key; otherwise the cast yields null
		// and getList below throws.
		AnsweSerializable answeSerializable = (AnsweSerializable) getIntent()
				.getSerializableExtra("answeSerializable");
		questionBeans = answeSerializable.getList();
		saveUtils = SaveUtils.getInsetence(this);
		volley = new VolleyUtils(this);
		gson = new Gson();
		iv_close = (ImageView) findViewById(R.id.iv_close);
		gridView = (GridView) findViewById(R.id.gridView);
		tv_jjbckjg = (TextView) findViewById(R.id.tv_jjbckjg);
		iv_close.setOnClickListener(this);
		tv_jjbckjg.setOnClickListener(this);
		gridView.setAdapter(new GvAdapter(this, questionBeans));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 跳转到所选的题目
				Intent intent = new Intent();
				// The caller reads "position" to jump to that question, and result code 0 keeps
				// this case apart from the code 1 sent after a completed submission.
				intent.putExtra("position", position);
				setResult(0, intent);
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_close:
			finish();
			break;
		case R.id.tv_jjbckjg:
			jiaoJuan();
			break;
		default:
			break;
		}
	}

	/** 判分并交卷 */
	private void jiaoJuan() {
		// Counts answers whose A–D letters, put in order, exactly equal the stored correct answer.
		int currectnum = 0;
		JSONObject questioninfo = new JSONObject();
		try {
			for (QuestionBean questionBean : questionBeans) {
				// A null answer means the question was not answered, so it is never scored and is
				// sent as an empty string.
				String answer = questionBean.getAnswer();
				if (answer != null) {
					// 多选答案按ABCD顺序比较
					StringBuilder sb = new StringBuilder();
					for (String xx : new String[] { "A", "B", "C", "D" }) {
						// Example: an answer of "CA" builds "AC" and scores if currectanswer is
						// "AC". Letters outside A–D, and lowercase letters, are dropped.
						if (answer.contains(xx)) {
							sb.append(xx);
						}
					}
					if (sb.toString().equals(questionBean.getCurrectanswer())) {
						currectnum++;
					}
				}
				// Answers are keyed by question id, so two questions sharing an id leave only the
				// later answer in the JSON.
				questioninfo.put(questionBean.getId(), answer == null ? "" : answer);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// An empty list makes number 0, and the percentage below then throws ArithmeticException.
		int number = questionBeans.size();
		// TYPE is parsed to an index into JIAOJUAN, so "4" picks KMJIAOJUAN. The parameters are
		// sent in this order: correct count, saved qmid, saved pagetitle, total, integer
		// percentage (7 of 9 gives 700/9 = 77), then the answers JSON.
		volley.sendInfo(JIAOJUAN[Integer.parseInt(Constants.TYPE)], new String[] {
				currectnum + "", saveUtils.getInfo("qmid"),
				saveUtils.getInfo("pagetitle"), number + "",
				100 * currectnum / number + "", questioninfo.toString() }, vr);
	}

	VolleyResult vr = new VolleyResult() {

		@Override
		public void success(String result, String method) {
			try {
				JSONObject json = new JSONObject(result);
				// Only code "1" carries a data object; any other code just toasts the server
				// message.
				if (json.getString("code").equals("1")) {
					JSONObject data = json.getJSONObject("data");
					// TypeToken keeps the generic element type, so Gson builds QuestionArrBean
					// items rather than untyped maps.
					List<QuestionArrBean> questionArrBeans = gson.fromJson(
							data.getJSONArray("questionArr").toString(),
							new TypeToken<List<QuestionArrBean>>() {
							}.getType());
					// The list is wrapped in a Serializable holder so it can be put into the
					// Intent as a single extra.
					QuestionArrSerializable questionArrSerializable = new QuestionArrSerializable();
					questionArrSerializable.setList(questionArrBeans);
					Intent intent = new Intent(JiaoJuanActivity.this,
							zuoTiResultActivity.class);
					intent.putExtra("questionArrBeans", questionArrSerializable);
					intent.putExtra("mname", data.getString("mname"));
					intent.putExtra("endtime", data.getString("endtime"));
					intent.putExtra("score", data.getString("score"));
					// Started for a result, so onActivityResult can pass a code 1 from the result
					// screen back up the chain.
					startActivityForResult(intent, 0);
				} else {
					Toast.makeText(JiaoJuanActivity.this, json.getString("message"),
							Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void failure(String error, String method) {
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only code 1 closes this screen; other codes, such as a back press on the result screen,
		// leave the answer sheet open.
		if (resultCode == 1) {
			setResult(1);
			finish();
		}
	}
}

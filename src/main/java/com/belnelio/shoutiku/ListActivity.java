/*
 * Shows one list chosen by the "title" extra. onCreate sends a single VolleyUtils request picked
 * by that title, the shared vr callback parses the reply into beans, and a matching adapter fills
 * the ListView. Four titles share jieXiJson, which reads a top-level "data" array of TbTitleBean;
 * the remaining title uses jieXiJson2, which reads "data.qmemoryArr" as MyLiShiBean. Each parse
 * also rebuilds tblxSerializable, which the item click handler passes on as the "tblxs" extra, so
 * the next screen gets whatever the last parsed reply held.
 */
package com.belnelio.shoutiku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnelio.shoutiku.Bean.MyLiShiBean;
import com.belnelio.shoutiku.Bean.TbTitleBean;
import com.belnelio.shoutiku.Bean.TblxSerializable;
import com.belnelio.shoutiku.adapter.LiShiListAdapter;
import com.belnelio.shoutiku.adapter.MoKaoListAdapter;
import com.belnelio.shoutiku.adapter.MoNiListAdapter;
import com.belnelio.shoutiku.commom.Constants;
import com.belnelio.shoutiku.interf.VolleyResult;
import com.belnelio.shoutiku.utils.SaveUtils;
import com.belnelio.shoutiku.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListActivity extends Activity implements View.OnClickListener {
	private ImageView iv_back;
	private TextView tv_stk;
	private ListView listview;
	private Intent intent;
	private String title;
	private Gson gson;
	private VolleyUtils volley;
	/**
	 * Replaced wholesale by Gson in jieXiJson; the empty list from onCreate only lasts until the
	 * first reply.
	 */
	private List<TbTitleBean> tbTitleBeans;
	private List<MyLiShiBean> myLiShiBeans;
	private SaveUtils saveUtils;
	/**
	 * Wraps the parsed list for the next screen; rebuilt on every successful parse, so it follows
	 * the latest reply.
	 */
	private TblxSerializable tblxSerializable;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_list);
		title = getIntent().getStringExtra("title");
		tv_stk = (TextView) findViewById(R.id.tv_stk);
		tv_stk.setText(title);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setVisibility(View.VISIBLE);
		iv_back.setOnClickListener(this);
		listview=(ListView) findViewById(R.id.listview);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The title picks the target: three titles open ChooesActivity with a different
				// "type" extra, and one title only shows a toast and returns before any intent is
				// used.
				if(title.equals("模拟考试科目分类")){
					intent = new Intent(ListActivity.this,ChooesActivity.class);
					intent.putExtra("type", "mkkm");
				}else if(title.equals("模拟考试全真模考")){
					intent = new Intent(ListActivity.this,ChooesActivity.class);
					intent.putExtra("type", "qzmk");
				}else if(title.equals("真题模考")){
					intent = new Intent(ListActivity.this,ChooesActivity.class);
					intent.putExtra("type", "ztmk");
				}else if(title.equals("专项题库科目分类")){
					Toast.makeText(ListActivity.this, "非常抱歉，本科目尚未更新！请选择其它模块！", Toast.LENGTH_SHORT).show();
					return;
				}else if(title.equals("我的历史")){
					// In the history branch the adapter item is a MyLiShiBean; its id and name are
					// stored in SaveUtils under "qmid" and "pagetitle" before JieXiActivity
					// starts, and its score travels as an extra.
					MyLiShiBean myLiShiBean= (MyLiShiBean) parent.getItemAtPosition(position);
					SaveUtils.getInsetence(getApplicationContext()).saveInfo("qmid", myLiShiBean.getId());
					SaveUtils.getInsetence(getApplicationContext()).saveInfo("pagetitle", myLiShiBean.getMname());
					intent = new Intent(ListActivity.this,JieXiActivity.class);
					intent.putExtra("score", myLiShiBean.getScore());
				}
				// The clicked row index, which matches the index in the parsed list held by
				// tblxSerializable.
				intent.putExtra("position", position);
				
				intent.putExtra("tblxs", tblxSerializable);
				startActivity(intent);
			}
		});
		
		tbTitleBeans = new ArrayList<TbTitleBean>();
		saveUtils = SaveUtils.getInsetence(this);
		gson = new Gson();
		volley=new VolleyUtils(this);
		// Mirrors the title branches of the click handler; a title matching none of them sends no
		// request and the list stays empty.
		if(title.equals("模拟考试科目分类")){
			volley.sendInfo(Constants.MOKAOKM, null, vr);
		}else if(title.equals("模拟考试全真模考"))
			volley.sendInfo(Constants.SHOWTJ, null, vr);
			else if(title.equals("真题模考")){
				volley.sendInfo(Constants.CHOOSEZT, null, vr);
			}else if(title.equals("专项题库科目分类")){
				volley.sendInfo(Constants.ZXTK, null, vr);
			}else if(title.equals("我的历史")){
				volley.sendInfo(Constants.PRACTICE, null, vr);
			};
		
		}
		
	/**
	 * Routes by the method string the request was sent with: four endpoints share jieXiJson, while
	 * PRACTICE uses jieXiJson2 because its array sits one level deeper.
	 */
	VolleyResult vr=new VolleyResult() {
		
		@Override
		public void success(String result, String method) {
			if(method.equals(Constants.MOKAOKM)){
				jieXiJson(result);
			}else if(method.equals(Constants.SHOWTJ)){
				jieXiJson(result);
			}else if(method.equals(Constants.CHOOSEZT)){
				jieXiJson(result);
			}else if(method.equals(Constants.ZXTK)){
				jieXiJson(result);
			}else if(method.equals(Constants.PRACTICE)){
				jieXiJson2(result);
			}
			
		}
		
		@Override
		public void failure(String error, String method) {
			
		}
	};	
	
	
	private void jieXiJson(String result){
		try {
			JSONObject json = new JSONObject(result);
			JSONArray data = json.getJSONArray("data");
			// The TypeToken keeps the element type so Gson builds TbTitleBean objects rather than
			// generic maps.
			tbTitleBeans=gson.fromJson(data.toString(), new TypeToken<List<TbTitleBean>>(){}.getType());
			tblxSerializable = new TblxSerializable();
			tblxSerializable.setMokuListBean(tbTitleBeans);
			// Two adapter classes serve the four titles: MoKaoListAdapter for two of them,
			// MoNiListAdapter for the other two.
			if(title.equals("模拟考试科目分类")){
				MoKaoListAdapter mkadapter=new MoKaoListAdapter(this,tbTitleBeans);
				listview.setAdapter(mkadapter);
			}else
				if(title.equals("模拟考试全真模考")){
					MoNiListAdapter mkadapter=new MoNiListAdapter(this,tbTitleBeans);
					listview.setAdapter(mkadapter);
				}else if(title.equals("真题模考")){
					MoNiListAdapter mkadapter=new MoNiListAdapter(this,tbTitleBeans);
					listview.setAdapter(mkadapter);
				}else if(title.equals("专项题库科目分类")){
					MoKaoListAdapter mkadapter=new MoKaoListAdapter(this,tbTitleBeans);
					listview.setAdapter(mkadapter);
				}
			
		} catch (JSONException e) {
			// A parse error is only printed; the list keeps its current adapter, and if it fails
			// before the wrapper is rebuilt, tblxSerializable keeps its earlier value.
			e.printStackTrace();
		}
	}
	
	private void jieXiJson2(String result){
		try {
			JSONObject json = new JSONObject(result);
			// Expects a reply shaped like {"data":{"qmemoryArr":[...]}}.
			JSONArray data=json.getJSONObject("data").getJSONArray("qmemoryArr");
			myLiShiBeans=gson.fromJson(data.toString(), new TypeToken<List<MyLiShiBean>>(){}.getType());
			tblxSerializable = new TblxSerializable();
			tblxSerializable.setMyLiShiBeans(myLiShiBeans);
			// The wrapper is built whatever the title, but the adapter is set only for the history
			// title.
			if(title.equals("我的历史")){
				LiShiListAdapter mkadapter=new LiShiListAdapter(this, myLiShiBeans);
				listview.setAdapter(mkadapter);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// The back arrow is the only view registered with this listener.
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;

		default:
			break;
		}
	}

}

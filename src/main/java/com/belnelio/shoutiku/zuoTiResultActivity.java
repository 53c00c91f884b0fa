/*
 * Shows the outcome of a finished quiz. onCreate reads the question list, title, submit time and
 * score from the launching Intent, then init fills the header, counts the correct answers and
 * feeds the list to a grid. Tapping a grid cell opens JieXiActivity at that position and passes
 * the score along. The grid then gets a fixed height from its measured rows. Leaving through the
 * back icon or the back key returns result code 1 before finishing, and each resume refreshes the
 * grid adapter.
 */
package com.belnelio.shoutiku;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belnelio.shoutiku.Bean.QuestionArrBean;
import com.belnelio.shoutiku.Bean.QuestionArrSerializable;
import com.belnelio.shoutiku.adapter.ResultAdapter;

import java.util.List;

public class zuoTiResultActivity extends Activity implements View.OnClickListener{

	private ImageView iv_back;
	private TextView tv_stk,tv_timu,tv_duiti,tv_timushu,tv_time;
	private GridView gridView;
	private List<QuestionArrBean> questionArrBeans;
	private String mname,endtime,score;
	private ResultAdapter resultAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zuoti_result);
		// Precondition: the Intent must carry a QuestionArrSerializable under this key, or the
		// getList call below throws.
		QuestionArrSerializable questionArrSerializable = (QuestionArrSerializable) getIntent().getSerializableExtra("questionArrBeans");
		questionArrBeans = questionArrSerializable.getList();
		mname = getIntent().getStringExtra("mname");
		endtime = getIntent().getStringExtra("endtime");
		score = getIntent().getStringExtra("score");
		init();
	}
	
	private void init() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_stk = (TextView) findViewById(R.id.tv_stk);
		tv_timu = (TextView) findViewById(R.id.tv_timu);
		tv_duiti = (TextView) findViewById(R.id.tv_duiti);
		tv_timushu = (TextView) findViewById(R.id.tv_timushu);
		tv_time = (TextView) findViewById(R.id.tv_time);
		gridView = (GridView) findViewById(R.id.gridView);
		
		tv_timu.setText(mname);
		tv_time.setText("交卷时间："+endtime);
		tv_stk.setText("做题结果");
		tv_timushu.setText("共"+questionArrBeans.size()+"道题");
		// Counts the answers flagged "1", so every bean's flag must be non-null or equals throws.
		// Example: flags 1, 0, 1 display 2.
		int dui = 0;
		for(int i=0;i<questionArrBeans.size();i++){
			if(questionArrBeans.get(i).getIscorrect().equals("1")){
				dui++;
			}
		}
		tv_duiti.setText(dui+"");
		iv_back.setVisibility(View.VISIBLE);
		
		iv_back.setOnClickListener(this);
		resultAdapter = new ResultAdapter(this, questionArrBeans);
		gridView.setAdapter(resultAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(zuoTiResultActivity.this,JieXiActivity.class);
				intent.putExtra("score", score);
				intent.putExtra("currentItem", position);
				startActivity(intent);
			}
				
		});
		// Runs after setAdapter because the sizing helper returns without changing anything while
		// the grid has no adapter.
		setListViewHeightBasedOnChildren(gridView);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			setResult(1,null);
			finish();
			break;
		default:
			break;
		}
	}
	

	/**
	 * Only the first back press (repeat count 0) is handled, so holding the key does not finish
	 * twice. Other keys fall through to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			setResult(1,null);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	protected void onResume() {
		// The adapter is null until init has run. Otherwise this redraws the cells from the
		// current bean list each time the screen returns.
		if(resultAdapter != null){
			resultAdapter.notifyDataSetChanged();
		}
		
		super.onResume();
	}
	
	public static void setListViewHeightBasedOnChildren(GridView listView) { 
        // 获取ListView对应的Adapter 
            ListAdapter listAdapter = listView.getAdapter();  
            if (listAdapter == null) { 
                return ; 
            } 
            // Treats each row as four items and sums only the height of each row's first item.
            // Because i steps by four from zero, i%num==0 always holds. Example: 10 items measure
            // positions 0, 4 and 8, giving three rows.
            int num=4;
            int totalHeight = 0; 
            for (int i = 0; i < listAdapter.getCount()&&i%num==0; i=i+num) {  
                // listAdapter.getCount()返回数据项的数目 
                View listItem = listAdapter.getView(i, null, listView);  
                // 计算子项View 的宽高 
                listItem.measure(0, 0);   
                // 统计每行首个子项的高度之和 
                totalHeight += listItem.getMeasuredHeight();   
            }  
   
            ViewGroup.LayoutParams params = listView.getLayoutParams(); 
            // Adds a flat 200 pixels to the summed row heights. The cast below needs the grid's
            // layout params to be a MarginLayoutParams subtype.
            params.height = totalHeight+200; 
            ((ViewGroup.MarginLayoutParams) params).setMargins(10, 10, 10, 10);
            listView.setLayoutParams(params); 
        } 

}

/*
 * Shows the graded result of each QuestionArrBean as a numbered circle from item_gv. It uses the
 * same cell layout as GvAdapter but colors cells by correctness, not by whether an answer exists.
 */
package com.belnelio.shoutiku.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnelio.shoutiku.Bean.QuestionArrBean;
import com.belnelio.shoutiku.R;

import java.util.List;

public class ResultAdapter extends BaseAdapter {

	// 上下文
	private Context context;
	private List<QuestionArrBean> list;

	public ResultAdapter(Context context,List<QuestionArrBean> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionArrBean questionBean = list.get(position);
		Holder holder = null;
		// The holder is created only for new views and is recovered from the tag when a view is
		// recycled.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_gv, null);
			holder = new Holder();
			holder.tv_timu = (TextView) convertView.findViewById(R.id.tv_timu);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Only an iscorrect value equal to "1" gets the right-answer background. Every other value
		// gets the wrong-answer background.
		if (questionBean.getIscorrect().equals("1")) {
			// 正确
			holder.tv_timu.setBackgroundResource(R.drawable.circle_right);
		} else {
			// 错误
			holder.tv_timu.setBackgroundResource(R.drawable.circle_wrong);
			
		}
		// The text is white in both cases, so the color is set once after the branch.
		holder.tv_timu.setTextColor(context.getResources().getColor(R.color.white));
		// Cells are numbered from 1 by list position, so position 4 shows "5".
		holder.tv_timu.setText((position + 1) + "");

		return convertView;
	}

	class Holder {
		TextView tv_timu;
	}

}

/*
 * Renders one numbered cell per QuestionBean from item_gv, styling each cell by whether that
 * question has an answer yet.
 */
package com.belnelio.shoutiku.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnelio.shoutiku.Bean.QuestionBean;
import com.belnelio.shoutiku.R;

import java.util.List;

public class GvAdapter extends BaseAdapter {
	
	// 上下文
	private Activity context;
	/**
	 * Questions in display order. A cell's number comes from its index in this list, not from the
	 * bean.
	 */
	private List<QuestionBean> answer;

	public GvAdapter(Activity context, List<QuestionBean> answer) {
		this.context = context;
		this.answer = answer;
	}

	@Override
	public int getCount() {
		return answer.size();
	}

	@Override
	public Object getItem(int position) {
		return answer.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionBean questionBean = answer.get(position);
		Holder holder = null;
		// The TextView is looked up only when a new view is inflated. Reused views get it back
		// from the tag.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_gv, null);
			holder = new Holder();
			holder.tv_timu = (TextView) convertView.findViewById(R.id.tv_timu);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		System.out.println("getAnswer:" + TextUtils.isEmpty(questionBean.getAnswer()));
		// Only a null answer counts as unanswered, so any non-null value, even an empty string,
		// gets the answered style. Both branches set the background and the text color, so a
		// recycled cell never keeps the other state's look.
		if (questionBean.getAnswer() == null) {
			// 未作答
			holder.tv_timu.setBackgroundResource(R.drawable.circle);
			holder.tv_timu.setTextColor(context.getResources().getColor(R.color.weixuan));
		} else {
			// 已作答
			holder.tv_timu.setBackgroundResource(R.drawable.circle_right);
			holder.tv_timu.setTextColor(context.getResources().getColor(R.color.white));
		}
		// Labels are 1-based, so position 0 shows "1".
		holder.tv_timu.setText((position + 1) + "");

		return convertView;
	}

	class Holder {
		TextView tv_timu;
	}

}

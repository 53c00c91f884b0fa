/*
 * Lists TbTitleBean papers in item_moni rows with three TextViews: the title, one line joining
 * difficulty and average score, and a completed-count line. Values are read from the bean getters
 * on each getView call, and recycled rows reuse their Holder.
 */
package com.belnelio.shoutiku.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnelio.shoutiku.Bean.TbTitleBean;
import com.belnelio.shoutiku.R;

import java.util.List;

public class MoNiListAdapter extends BaseAdapter {

	private Context context;
	private List<TbTitleBean> daTiXxBeans;
	public MoNiListAdapter(Context context, List<TbTitleBean> daTiXxBeans) {
		this.context = context;
		this.daTiXxBeans = daTiXxBeans;
	}

	@Override
	public int getCount() {
		return daTiXxBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return daTiXxBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		Holder holder = null;
		if (convertView == null) {
			convertView =View.inflate(context, R.layout.item_moni, null);
			holder = new Holder();
			holder.tv_timu = (TextView) convertView
					.findViewById(R.id.tv_timu);
			holder.tv_soces = (TextView) convertView
					.findViewById(R.id.tv_soces);
			holder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		holder.tv_timu.setText(daTiXxBeans.get(position).getTitle());
		// Difficulty and average score go into one string with fixed labels and a single space
		// between the two parts. For example, difficulty 3 and score 80 give "试卷难度3 平均得分80".
		holder.tv_soces.setText("试卷难度"+daTiXxBeans.get(position).getDifficulty()+" "+"平均得分"+daTiXxBeans.get(position).getAveragescore());
		// The completed count is added to its label the same way, so 5 shows as "已完成次数5".
		holder.tv_content.setText("已完成次数"+daTiXxBeans.get(position).getFinishnum());

		return convertView;
	}

	class Holder {
		
		TextView tv_timu;
		TextView tv_soces;
		TextView tv_content;

	}
}

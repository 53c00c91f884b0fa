/*
 * Lists TbTitleBean items in item_mkkm rows, each showing only the bean's content text in a single
 * TextView.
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

public class MoKaoListAdapter extends BaseAdapter {

	private Context context;
	private List<TbTitleBean> daTiXxBeans;
	public MoKaoListAdapter(Context context, List<TbTitleBean> daTiXxBeans) {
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
		// The holder is created and tagged only for newly inflated views. Reused views return it
		// from getTag, which relies on every convertView coming from this same layout.
		if (convertView == null) {
			convertView =View.inflate(context, R.layout.item_mkkm, null);
			holder = new Holder();
			holder.tv_timu = (TextView) convertView
					.findViewById(R.id.tv_timu);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Content is set again for every position, so recycled rows never show stale text.
		holder.tv_timu.setText(daTiXxBeans.get(position).getContent());
		return convertView;
	}

	class Holder {
		
		TextView tv_timu;
		
	}
}

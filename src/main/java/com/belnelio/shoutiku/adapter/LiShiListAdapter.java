/*
 * List adapter for history entries. Each row shows an entry's getMname, getEndtime and getScore
 * values. A row view is inflated only when none is recycled, and its three TextViews are cached in
 * a Holder stored as the view's tag.
 */
package com.belnelio.shoutiku.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnelio.shoutiku.Bean.MyLiShiBean;
import com.belnelio.shoutiku.R;

import java.util.List;

/**
 * 我的历史列表
 */
public class LiShiListAdapter extends BaseAdapter {

	private Context context;
	private List<MyLiShiBean> myLiShiBeans;
	public LiShiListAdapter(Context context, List<MyLiShiBean> myLiShiBeans) {
		this.context = context;
		this.myLiShiBeans = myLiShiBeans;
	}

	@Override
	public int getCount() {
		return myLiShiBeans.size();
	}

	@Override
	public Object getItem(int position) {
		return myLiShiBeans.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, since the beans expose no id here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		Holder holder = null;
		// A new view and Holder are built only when the list offers no recycled row, so
		// findViewById runs once per row view.
		if (convertView == null) {
			convertView =View.inflate(context, R.layout.item_lishi, null);
			holder = new Holder();
			holder.tv_timu = (TextView) convertView.findViewById(R.id.tv_timu);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			convertView.setTag(holder);
		} else {
			// A recycled view already carries its Holder in its tag, so no lookup is needed.
			holder = (Holder) convertView.getTag();
		}
		// All three texts are set on every call, because a recycled row still shows the previous
		// entry's values.
		holder.tv_timu.setText(myLiShiBeans.get(position).getMname());
		holder.tv_time.setText(myLiShiBeans.get(position).getEndtime());
		holder.tv_content.setText(myLiShiBeans.get(position).getScore());
		return convertView;
	}

	/**
	 * Caches a row's three TextViews so rebinding a recycled view does not search the layout
	 * again.
	 */
	class Holder {

		TextView tv_timu;
		TextView tv_time;
		TextView tv_content;

	}
}

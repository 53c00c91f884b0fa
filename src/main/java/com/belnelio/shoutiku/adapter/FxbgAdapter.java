/*
 * Binds a list of DaTiXxBean rows to item_fxbg views, showing four text fields per row. The list
 * is held by reference, so changes to it show up only after the owner calls notifyDataSetChanged.
 */
package com.belnelio.shoutiku.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnelio.shoutiku.Bean.DaTiXxBean;
import com.belnelio.shoutiku.R;

import java.util.List;

public class FxbgAdapter extends BaseAdapter {

	private Context context;
	private List<DaTiXxBean> daTiXxBeans;
	public FxbgAdapter(Context context, List<DaTiXxBean> daTiXxBeans) {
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
		// Row ids are just positions, so they do not stay with an item if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		Holder holder = null;
		// A new row view is inflated and its four TextViews are looked up only once. The Holder is
		// stored as the view's tag, so recycled rows skip the findViewById calls.
		if (convertView == null) {
			convertView =View.inflate(context, R.layout.item_fxbg, null);
			holder = new Holder();
			holder.subjectName = (TextView) convertView
					.findViewById(R.id.subjectName);
			holder.dadui = (TextView) convertView
					.findViewById(R.id.dadui);
			holder.dtzs = (TextView) convertView
					.findViewById(R.id.dtzs);
			holder.zql = (TextView) convertView
					.findViewById(R.id.zql);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// All four fields are set on every call, because a recycled view still holds the text of
		// the row it showed before.
		holder.subjectName.setText(daTiXxBeans.get(position).getSubjectName());
		holder.dadui.setText(daTiXxBeans.get(position).getDadui());
		holder.dtzs.setText(daTiXxBeans.get(position).getDtzs());
		holder.zql.setText(daTiXxBeans.get(position).getZql());

		return convertView;
	}

	class Holder {

		TextView subjectName;
		TextView dadui;
		TextView dtzs;
		TextView zql;

	}
}

/*
 * Two-level list adapter. Each group is one TblxBean shown by its getKemucontent text. The group's
 * children are the entries of its getZhanginfo list, each shown by getContent. Group and child ids
 * are simply positions. Every row view is inflated fresh on each call, and any recycled view is
 * ignored.
 */
package com.belnelio.shoutiku.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belnelio.shoutiku.Bean.TblxBean;
import com.belnelio.shoutiku.R;

import java.util.List;

/**
 * 同步练习题：科目与章节
 */
public class ExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<TblxBean> tblxBeans;

	public ExpandableAdapter(Context context, List<TblxBean> tblxBeans) {
		super();
		this.context = context;
		this.tblxBeans = tblxBeans;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions, so they are not stable once the data changes, and this must
		// stay false.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning true lets the list's child-click listener fire for chapter rows.
		return true;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return tblxBeans.get(groupPosition).getZhanginfo().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The position doubles as the id, matching hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		// convertView is ignored, so a new row is inflated on every call.
		View v = View.inflate(context, R.layout.expitem_child, null);
		TextView tv_subject = (TextView) v.findViewById(R.id.tv_subject);
		tv_subject.setText(tblxBeans.get(groupPosition).getZhanginfo().get(childPosition).getContent());
		return v;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Each TblxBean must have a non-null getZhanginfo list, or counting its children throws.
		return tblxBeans.get(groupPosition).getZhanginfo().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return tblxBeans.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return tblxBeans.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Positions double as group ids as well.
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View v = View.inflate(context, R.layout.expitem, null);
		TextView tv_subject = (TextView) v.findViewById(R.id.tv_subject);
		tv_subject.setText(tblxBeans.get(groupPosition).getKemucontent());
		return v;
	}
}

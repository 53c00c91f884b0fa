/*
 * Displays a two-level report in an expandable list: each AllkemuarrBean is a group row, and each
 * entry of its getZhanginfo() list is a child row under it. Group rows and child rows are built
 * the same way. Each call inflates a layout, finds four TextViews, and fills them with the
 * content, the correct count, the total count and the correct rate. Every count and view call
 * reads the shared list directly by position.
 */
package com.belnelio.shoutiku.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belnelio.shoutiku.Bean.AllkemuarrBean;
import com.belnelio.shoutiku.R;

import java.util.List;

public class FxbgExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	/**
	 * The outer list drives the groups, and each element's getZhanginfo() list drives that group's
	 * children. Every getter indexes into these lists on each call, so neither the outer list nor
	 * any inner list may be null.
	 */
	private List<AllkemuarrBean> tblxBeans;

	public FxbgExpandableAdapter(Context context,
			List<AllkemuarrBean> tblxBeans) {
		super();
		this.context = context;
		this.tblxBeans = tblxBeans;
	}

	@Override
	public boolean hasStableIds() {
		// Ids here are plain positions, so they do not stay attached to the same item when the
		// list changes.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return tblxBeans.get(groupPosition).getZhanginfo().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are positions within one group, so the same id appears in different groups;
		// with stable ids off, the list does not depend on them being unique.
		return childPosition;
	}

	@SuppressLint("NewApi")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {

		View v = View.inflate(context, R.layout.item_fxbg_child, null);
		TextView subjectName = (TextView) v.findViewById(R.id.subjectName);
		TextView dadui = (TextView) v.findViewById(R.id.dadui);
		TextView dtzs = (TextView) v.findViewById(R.id.dtzs);
		TextView zql = (TextView) v.findViewById(R.id.zql);
		
		// These four values come from the same child bean that getChild returns for these
		// positions.
		String content=tblxBeans.get(groupPosition).getZhanginfo().get(childPosition).getZhangcontent();
		
		String currectnum=tblxBeans.get(groupPosition).getZhanginfo().get(childPosition).getCurrectnum();
		
		String allnum=tblxBeans.get(groupPosition).getZhanginfo().get(childPosition).getAllnum();
		
		String currectlv=tblxBeans.get(groupPosition).getZhanginfo().get(childPosition).getCurrectlv();
	
		subjectName.setText(content);
		dadui.setText("答对："+currectnum);
		dtzs.setText("答题总数："+allnum);
		// The rate string is shown as given with a percent sign appended, so a value of 75
		// displays as 75%.
		zql.setText("正确率："+currectlv+"%");
		return v;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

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
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		View v = View.inflate(context, R.layout.item_fxbg, null);
		TextView subjectName = (TextView) v.findViewById(R.id.subjectName);
		TextView dadui = (TextView) v.findViewById(R.id.dadui);
		TextView dtzs = (TextView) v.findViewById(R.id.dtzs);
		TextView zql = (TextView) v.findViewById(R.id.zql);
		
		String content=tblxBeans.get(groupPosition).getContent();
		
		String currectnum=tblxBeans.get(groupPosition).getCurrectnum();
		
		String allnum=tblxBeans.get(groupPosition).getAllnum();
		
		String currectlv=tblxBeans.get(groupPosition).getCurrectlv();
	
		subjectName.setText(content);
		dadui.setText("答对："+currectnum);
		dtzs.setText("答题总数："+allnum);
		zql.setText("正确率："+currectlv+"%");
		return v;
		
	}

	
}

/*
 * Serves one expandable list adapter for several listings, with the mode chosen by the type string
 * passed to the constructor. In year mode ("nian"), children come from each bean's getYearinfo()
 * list; in every other mode, they come from getZhanginfo(). The type also selects which bean field
 * labels each row. In the ctjl and scjl modes, a count line is also revealed and filled, with
 * group totals from getKwnum() and child counts from getZwnum(). The count and item lookups are
 * kept in step so that the rows listed match the rows drawn.
 */
package com.belnelio.shoutiku.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.belnelio.shoutiku.Bean.KmztbzYearBean;
import com.belnelio.shoutiku.R;

import java.util.List;

public class KmztbzYearExpandableAdapter extends BaseExpandableListAdapter {

	private Context context;
	private List<KmztbzYearBean> tblxBeans;
	/**
	 * This mode key is set once and compared with equals in every view and count method. The
	 * branches recognise nian, zhang, zhuan, ctjl and scjl, and a null value would throw on the
	 * first comparison.
	 */
	private String type;

	public KmztbzYearExpandableAdapter(Context context,List<KmztbzYearBean> tblxBeans,String type) {
		super();
		this.context = context;
		this.tblxBeans = tblxBeans;
		this.type=type;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Only nian reads getYearinfo(). The ctjl, scjl and fallback branches all return the same
		// getZhanginfo() element, so the zhang and zhuan modes land in the fallback.
		return type.equals("nian")?tblxBeans.get(groupPosition).getYearinfo().get(childPosition):
				type.equals("ctjl")?tblxBeans.get(groupPosition).getZhanginfo().get(childPosition):
					type.equals("scjl")?tblxBeans.get(groupPosition).getZhanginfo().get(childPosition):
						tblxBeans.get(groupPosition).getZhanginfo().get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@SuppressLint("NewApi")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {

		View v =null;
		if(type.equals("nian")){
			v= View.inflate(context, R.layout.expitem_child, null);
			TextView tv_subject = (TextView) v.findViewById(R.id.tv_subject);
			// In year mode, each child is labelled with its year.
			tv_subject.setText(tblxBeans.get(groupPosition).getYearinfo().get(childPosition).getYear());
		}
		else if(type.equals("zhang")){
			v= View.inflate(context, R.layout.expitem_child, null);
			TextView tv_subject = (TextView) v.findViewById(R.id.tv_subject);
			// The zhang and zhuan modes both read getZhanginfo() but show different fields of the
			// child: getZcontent() here and getZhangcontent() in the next branch.
			tv_subject.setText(tblxBeans.get(groupPosition).getZhanginfo().get(childPosition).getZcontent());
		}
		else if(type.equals("zhuan")){
			v= View.inflate(context, R.layout.expitem_child, null);
			TextView tv_subject = (TextView) v.findViewById(R.id.tv_subject);
			tv_subject.setText(tblxBeans.get(groupPosition).getZhanginfo().get(childPosition).getZhangcontent());
		}
		else if(type.equals("ctjl")){//错题记录
			v= View.inflate(context, R.layout.expitem_child, null);
			TextView tv_subject = (TextView) v.findViewById(R.id.tv_subject);
			TextView tv_conut = (TextView) v.findViewById(R.id.tv_conut);
			// The count view is made visible only in the ctjl and scjl branches; the other modes
			// leave it as the layout defines it.
			tv_conut.setVisibility(View.VISIBLE);
			tv_subject.setText(tblxBeans.get(groupPosition).getZhanginfo().get(childPosition).getContent());
			// The count is concatenated with a suffix, so a getZwnum() of 3 shows as 3道错题.
			tv_conut.setText(tblxBeans.get(groupPosition).getZhanginfo().get(childPosition).getZwnum()+"道错题");
		}
		else if(type.equals("scjl")){//收藏记录
			v= View.inflate(context, R.layout.expitem_child, null);
			TextView tv_subject = (TextView) v.findViewById(R.id.tv_subject);
			TextView tv_conut = (TextView) v.findViewById(R.id.tv_conut);
			tv_conut.setVisibility(View.VISIBLE);
			tv_subject.setText(tblxBeans.get(groupPosition).getZhanginfo().get(childPosition).getContent());
			tv_conut.setText("收藏"+tblxBeans.get(groupPosition).getZhanginfo().get(childPosition).getZwnum()+"道");
			
		}
		return v;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		// This follows the same branch rules as getChild, so the count matches the list that
		// getChild and getChildView index into.
		return type.equals("nian")?tblxBeans.get(groupPosition).getYearinfo().size():
			type.equals("ctjl")?tblxBeans.get(groupPosition).getZhanginfo().size():
				type.equals("scjl")?tblxBeans.get(groupPosition).getZhanginfo().size():
					tblxBeans.get(groupPosition).getZhanginfo().size();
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
		View v = null;
		// Group labels come from a different getter per mode: getContent() for nian, ctjl and
		// scjl, getKcontent() for zhang, and getKemucontent() for zhuan.
		if(type.equals("nian")){
			v= View.inflate(context, R.layout.expitem, null);
			TextView tv_subject = (TextView) v.findViewById(R.id.tv_subject);
			tv_subject.setText(tblxBeans.get(groupPosition).getContent());
		}
		else if(type.equals("zhang")){
			v= View.inflate(context, R.layout.expitem, null);
			TextView tv_subject = (TextView) v.findViewById(R.id.tv_subject);
			tv_subject.setText(tblxBeans.get(groupPosition).getKcontent());
		}
		else if(type.equals("zhuan")){
			v= View.inflate(context, R.layout.expitem, null);
			TextView tv_subject = (TextView) v.findViewById(R.id.tv_subject);
			tv_subject.setText(tblxBeans.get(groupPosition).getKemucontent());
		}
		else if(type.equals("ctjl")){
			v= View.inflate(context, R.layout.expitem, null);
			TextView tv_subject = (TextView) v.findViewById(R.id.tv_subject);
			TextView tv_conut = (TextView) v.findViewById(R.id.tv_conut);
			tv_conut.setVisibility(View.VISIBLE);
			// Group totals use getKwnum(), so a value of 12 shows as 共12道错题, while the children
			// underneath show their own getZwnum() counts.
			tv_conut.setText("共"+tblxBeans.get(groupPosition).getKwnum()+"道错题");
			tv_subject.setText(tblxBeans.get(groupPosition).getContent());
			
		}else if(type.equals("scjl")){
			v= View.inflate(context, R.layout.expitem, null);
			TextView tv_subject = (TextView) v.findViewById(R.id.tv_subject);
			TextView tv_conut = (TextView) v.findViewById(R.id.tv_conut);
			tv_conut.setVisibility(View.VISIBLE);
			// This uses the same layout and total as ctjl, with a different suffix on the count.
			tv_conut.setText("共"+tblxBeans.get(groupPosition).getKwnum()+"道收藏");
			tv_subject.setText(tblxBeans.get(groupPosition).getContent());
		}
		
		return v;
		
	}

	
}

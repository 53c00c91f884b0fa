/*
 * Shows the account page: the account name, a logged-in status and the app version, where a tap on
 * the name row opens LoginRegistActivity. initView blanks the name and status once, and onResume
 * refills them from SaveUtils each time the fragment resumes, so a login made in the other
 * activity appears on coming back.
 */
package com.belnelio.shoutiku;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelio.shoutiku.commom.Constants;
import com.belnelio.shoutiku.utils.MyUtil;
import com.belnelio.shoutiku.utils.SaveUtils;

public class UserInfoFragment extends Fragment implements OnClickListener{
	private LinearLayout ll_username;
	private TextView tv_jun_number, tv_username,tv_state,tv_versoninfo;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_userinfo, null);
		initView(view);
		return view;
	}
	
	private void initView(View view) {
		ll_username=(LinearLayout) view.findViewById(R.id.ll_username);
		tv_jun_number=(TextView) view.findViewById(R.id.tv_jun_number);
		// The volume label from the shared title layout is hidden on this page.
		tv_jun_number.setVisibility(View.GONE);
		tv_username=(TextView) view.findViewById(R.id.tv_username);
		tv_state=(TextView) view.findViewById(R.id.tv_state);
		tv_versoninfo=(TextView) view.findViewById(R.id.tv_versoninfo);
		ll_username.setOnClickListener(this);
		tv_username.setText("");// 账号
		tv_state.setText("");// 状态
		// If reading the version name throws, the trace is printed and the version text keeps its
		// layout value.
		try {
			tv_versoninfo.setText(MyUtil.getVersionName(getActivity()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onResume() {
		System.out.println("UserInfoFragment onResume");
		tv_username.setText(SaveUtils.getInsetence(getActivity()).getInfo("username"));
		// An empty stored userid means no login and leaves the status blank; any other value shows
		// 已登录 (logged in).
		if(SaveUtils.getInsetence(getActivity()).getInfo("userid").equals("")){
			tv_state.setText("");// 状态
			
		}else{
			tv_state.setText("已登录");// 状态
		}
		super.onResume();
	}
	
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_username:
			Constants.ISSPLASH = false;
			Intent intent = new Intent(getActivity(), LoginRegistActivity.class);
			getActivity().startActivity(intent);
			break;
		default:
			break;
		}
	}

}

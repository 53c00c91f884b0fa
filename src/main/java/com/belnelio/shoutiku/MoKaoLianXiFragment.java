/*
 * Shows a practice menu whose tiles each start a question-list activity after writing a numeric
 * code into the shared static Constants.TYPE, and lets the user pick one of three volumes, saved
 * under the key bookid. initView finds the views, sends every tile to the single onClick, restores
 * the volume label from SaveUtils and builds the volume popup, so onClick and showPop depend on it
 * having run first. Two tiles open a bottom SelectPicPopupWindow instead, and that window's
 * buttons are handled by the two anonymous listeners at the end.
 */
package com.belnelio.shoutiku;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelio.shoutiku.commom.Constants;
import com.belnelio.shoutiku.utils.SaveUtils;
import com.belnelio.shoutiku.utils.SelectPicPopupWindow;

public class MoKaoLianXiFragment extends Fragment implements OnClickListener{
	private RelativeLayout rl_tblxt, rl_kmztbz, rl_mnks,rl_ztmk,rl_ksznlx,rl_zxznlx,rl_zjmk,rl_zxtk;
	private LinearLayout parent;
	private RelativeLayout rl_jun_number,title;
	private TextView tv_jun_number;
	/**
	 * Volume chooser built once in initPopWindow and reused by every showPop; clicks on its three
	 * items come back to this fragment's onClick.
	 */
	private PopupWindow popupWindow;
	
	/**
	 * Both choosers are rebuilt on each tile click and kept in fields so their listeners can
	 * dismiss the window that is showing.
	 */
	SelectPicPopupWindow menuWindow ;// 科目真题备战
	SelectPicPopupWindow menuWindow_mnst ;// 模拟考试
	int width,height;
	private SaveUtils saveUtils;
	
	int x,y ;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_mokaolianxi, null);
		initView(view);
		return view;
	}

	private void initView(View view) {
		// Display size is read once here; width later becomes the horizontal offset in showPop.
		WindowManager wm = getActivity().getWindowManager(); 
		width = wm.getDefaultDisplay().getWidth(); 
		height = wm.getDefaultDisplay().getHeight();
			
		saveUtils=SaveUtils.getInsetence(getActivity());
		
		rl_tblxt = (RelativeLayout) view.findViewById(R.id.rl_tblxt);
		rl_kmztbz = (RelativeLayout) view.findViewById(R.id.rl_kmztbz);
		rl_mnks = (RelativeLayout) view.findViewById(R.id.rl_mnks);
		rl_ztmk = (RelativeLayout) view.findViewById(R.id.rl_ztmk);
		rl_ksznlx = (RelativeLayout) view.findViewById(R.id.rl_ksznlx);
		rl_zxznlx = (RelativeLayout) view.findViewById(R.id.rl_zxznlx);
		rl_zjmk = (RelativeLayout) view.findViewById(R.id.rl_zjmk);
		rl_zxtk = (RelativeLayout) view.findViewById(R.id.rl_zxtk);
		
		rl_jun_number = (RelativeLayout) view.findViewById(R.id.rl_jun_number);
		tv_jun_number = (TextView) view.findViewById(R.id.tv_jun_number);
		// Made visible so the volume switcher in the title layout shows on this screen.
		rl_jun_number.setVisibility(View.VISIBLE);
		parent=(LinearLayout) view.findViewById(R.id.parent);
		title=(RelativeLayout) view.findViewById(R.id.title);
		rl_tblxt.setOnClickListener(this);
		rl_kmztbz.setOnClickListener(this);
		rl_mnks.setOnClickListener(this);
		rl_ztmk.setOnClickListener(this);
		rl_ksznlx.setOnClickListener(this);
		rl_zxznlx.setOnClickListener(this);
		rl_zjmk.setOnClickListener(this);
		rl_zxtk.setOnClickListener(this);
		rl_jun_number.setOnClickListener(this);
		
		// An empty saved value, as on first run, shows volume one just like "1"; any value other
		// than empty, 1, 2 or 3 leaves the label at its layout text.
		String bookid = saveUtils.getInfo("bookid");
		if(bookid.equals("") || bookid.equals("1")){
			tv_jun_number.setText("卷一");
		}else if(bookid.equals("2")){
			tv_jun_number.setText("卷二");
		}else if(bookid.equals("3")){
			tv_jun_number.setText("卷三");
		}
		
		// Must run before showPop can be used, since showPop calls popupWindow without a null
		// check.
		initPopWindow();
	}

	@Override
	public void onClick(View view) {
		// Handles both the tiles and the three volume items inside popupWindow, because
		// initPopWindow registers this fragment on those items too.
		switch (view.getId()) {
		case R.id.rl_tblxt:// 同步练习题
			// Each tile sets Constants.TYPE before startActivity, so the code is already set when
			// the new activity starts; the type and title extras travel with the intent.
			Constants.TYPE = "1";
			Intent tblxtIntent = new Intent(getActivity(), ExpandableActivity.class);
			tblxtIntent.putExtra("type", "tblxt");
			tblxtIntent.putExtra("title", "同步练习题");
			startActivity(tblxtIntent);
			break;
		case R.id.rl_kmztbz://科目真题备战
			// A new chooser is built on each click, and its buttons go to itemsOnClick rather than
			// to this switch.
			menuWindow = new SelectPicPopupWindow(
					getActivity(), "请选择分类方式", itemsOnClick);
			// 显示窗口
			menuWindow.showAtLocation(parent, Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			break;
		case R.id.rl_mnks://模拟考试
			menuWindow_mnst = new SelectPicPopupWindow(
					getActivity(), "选择分类方式", mnstClick);
			// 显示窗口
			menuWindow_mnst.showAtLocation(parent, Gravity.BOTTOM
					| Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
			break;
		case R.id.rl_ztmk://真题模考
			Constants.TYPE = "6";
			Intent intent = new Intent(getActivity(), ListActivity.class);
			intent.putExtra("title", "真题模考");
			startActivity(intent);
			break;
		case R.id.rl_ksznlx:
			Constants.TYPE = "7";
			Intent intentx = new Intent(getActivity(), ChooesActivity.class);
			intentx.putExtra("type", "ksznlx");
			startActivity(intentx);
			break;
		case R.id.rl_zxznlx://专项智能练习
			Constants.TYPE = "8";
			Intent zxznlxIntent = new Intent(getActivity(), ExpandableActivity.class);
			zxznlxIntent.putExtra("type", "zxznlx");
			zxznlxIntent.putExtra("title", "专项智能练习");
			startActivity(zxznlxIntent);
			break;
		case R.id.rl_zjmk:
			Constants.TYPE = "9";
			Intent zjmkIntentx = new Intent(getActivity(), ChooesActivity.class);
			zjmkIntentx.putExtra("type", "zjmk");
			startActivity(zjmkIntentx);
			break;
		case R.id.rl_zxtk://专项题库
			Constants.TYPE = "10";
			Intent mkIntent = new Intent(getActivity(), ListActivity.class);
			mkIntent.putExtra("title", "专项题库科目分类");
			startActivity(mkIntent);
			break;
		case R.id.tv_juan1:
			tv_jun_number.setText("卷一");
			// Label and stored bookid change together, so the label restored in initView matches
			// the choice when the view is recreated.
			saveUtils.saveInfo("bookid", "1");
			popupWindow.dismiss();
			break;
		case R.id.tv_juan2:
			tv_jun_number.setText("卷二");
			saveUtils.saveInfo("bookid", "2");
			popupWindow.dismiss();
			break;
		case R.id.tv_juan3:
			tv_jun_number.setText("卷三");
			saveUtils.saveInfo("bookid", "3");
			popupWindow.dismiss();
			break;
		case R.id.rl_jun_number:
			showPop();
			break;
		default:
			break;
		}
	}

	
	private void initPopWindow() {
		View popView = View.inflate(getActivity(), R.layout.pop_juannumber,
				null);
		popupWindow = new PopupWindow(popView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// On older Android versions a PopupWindow closes on an outside touch only when it has a
		// background, so a transparent one is set.
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
		TextView tv_juan1 = (TextView) popView.findViewById(R.id.tv_juan1);
		TextView tv_juan2 = (TextView) popView.findViewById(R.id.tv_juan2);
		TextView tv_juan3 = (TextView) popView.findViewById(R.id.tv_juan3);
		
		tv_juan1.setOnClickListener(this);
		tv_juan2.setOnClickListener(this);
		tv_juan3.setOnClickListener(this);

	}

	public void showPop() {// 显示在指定的位置
		// x is the full display width and y is the title height plus 45 px; with a 96 px title the
		// popup sits 141 px from the top at the far right.
		popupWindow.showAtLocation(parent, Gravity.NO_GRAVITY, width, title.getHeight() + 45);// 第三个参数是调整x方向，第四个参数是调整y方向
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Focus and outside-touch settings are changed after the window is already showing, so
		// update() is needed to apply them.
		popupWindow.update();
	}
	
	/**
	 * 科目真题备战弹框按钮
	 */
	private OnClickListener itemsOnClick = new OnClickListener() {

		public void onClick(View v) {
			// Dismissed before the switch, so the chooser closes for either button and for any
			// other view id.
			menuWindow.dismiss();
			switch (v.getId()) {
			// Both choosers reuse the btn_take_photo and btn_pick_photo ids from the
			// SelectPicPopupWindow layout, so what a button does depends on which listener was
			// passed in.
			case R.id.btn_take_photo:
				// 按年份
				Constants.TYPE = "2";
				Intent tblxtIntent = new Intent(getActivity(), ExpandableActivity.class);
				tblxtIntent.putExtra("type", "kmztbz_nian");
				tblxtIntent.putExtra("title", "科目真题备战");
				startActivity(tblxtIntent);
				break;
			case R.id.btn_pick_photo:
				// 按章节
				Constants.TYPE = "3";
				Intent intent = new Intent(getActivity(), ExpandableActivity.class);
				intent.putExtra("type", "kmztbz_zhang");
				intent.putExtra("title", "科目真题备战");
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 模拟考试分类
	 */
	private OnClickListener mnstClick = new OnClickListener() {

		public void onClick(View v) {
			// Works like itemsOnClick but opens ListActivity with codes 4 and 5.
			menuWindow_mnst.dismiss();
			switch (v.getId()) {
			case R.id.btn_take_photo:
				// 科目分类
				Constants.TYPE = "4";
				Intent mkIntent = new Intent(getActivity(), ListActivity.class);
				mkIntent.putExtra("title", "模拟考试科目分类");
				startActivity(mkIntent);
				break;
			case R.id.btn_pick_photo:
				// 全真模考
				Constants.TYPE = "5";
				Intent intent = new Intent(getActivity(), ListActivity.class);
				intent.putExtra("title", "模拟考试全真模考");
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};
}

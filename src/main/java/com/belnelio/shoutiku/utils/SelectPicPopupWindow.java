/*
 * Popup that fills the screen width and shows a title, two option buttons and a cancel button. The
 * option labels depend on the exact title text. Both option buttons share the caller's listener,
 * which must tell them apart by view id. Cancel only dismisses the popup.
 */
package com.belnelio.shoutiku.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belnelio.shoutiku.R;

/**
 * 底部弹出的分类方式选择框
 */
public class SelectPicPopupWindow extends PopupWindow {

	public SelectPicPopupWindow(Activity context, String title, OnClickListener itemsOnClick) {
		super(context);
		View mMenuView = View.inflate(context, R.layout.pop_head, null);
		TextView tv_pop_title = (TextView) mMenuView.findViewById(R.id.tv_pop_title);
		Button btn_take_photo = (Button) mMenuView.findViewById(R.id.btn_take_photo);
		Button btn_pick_photo = (Button) mMenuView.findViewById(R.id.btn_pick_photo);
		Button btn_cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		tv_pop_title.setText(title);
		// Only this exact title gives the 按年份/按章节 labels; any other title gives 科目分类/全真模考. A null
		// title throws here.
		if (title.equals("请选择分类方式")) {// 科目真题备战
			btn_take_photo.setText("按年份");
			btn_pick_photo.setText("按章节");
		} else {// 模拟考试
			btn_take_photo.setText("科目分类");
			btn_pick_photo.setText("全真模考");
		}
		// The caller's listener receives clicks from both buttons and must check btn_take_photo
		// versus btn_pick_photo.
		btn_take_photo.setOnClickListener(itemsOnClick);
		btn_pick_photo.setOnClickListener(itemsOnClick);
		btn_cancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
		setContentView(mMenuView);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		// Focusable lets the popup receive the back key. The transparent background is a non-null
		// drawable, so outside touches can be handled without showing a visible frame.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}

/*
 * Holds one Dialog showing R.layout.bar.
 */
package com.belnelio.shoutiku.utils;

import android.app.Dialog;
import android.content.Context;

import com.belnelio.shoutiku.R;

/**
 * 网络请求时的等待框
 */
public class DialogUtils {

	private Dialog dialog;

	public DialogUtils(Context context) {
		dialog = new Dialog(context);
		dialog.setContentView(R.layout.bar);
		// The dialog cannot be cancelled, so only disMiss closes it, and the isShowing check makes
		// repeated calls harmless.
		dialog.setCancelable(false);
	}

	public void show() {
		dialog.show();
	}

	public void disMiss() {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}

/*
 * Screen that sends a typed address to the Constants.FINDPWD endpoint. The close icon finishes the
 * screen. The send button rejects empty input with a toast, and otherwise passes the text as the
 * single request parameter. The reply's message is always toasted, and the screen closes only when
 * the reply code is "1".
 */
package com.belnelio.shoutiku;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.belnelio.shoutiku.commom.Constants;
import com.belnelio.shoutiku.interf.VolleyResult;
import com.belnelio.shoutiku.utils.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回密码
 */
public class FindPasswordActivity extends Activity implements View.OnClickListener {
	private ImageView iv_cloes;
	private EditText et_username;
	private Button bt_send;
	private VolleyUtils volley;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_findpassword);
		volley = new VolleyUtils(this);
		iv_cloes = (ImageView) findViewById(R.id.iv_cloes);
		et_username = (EditText) findViewById(R.id.et_username);
		bt_send = (Button) findViewById(R.id.bt_send);
		iv_cloes.setOnClickListener(this);
		bt_send.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_cloes:
			finish();
			break;
		case R.id.bt_send:
			String email = et_username.getText().toString();
			// Only an exactly empty string is stopped here; input made only of spaces still goes
			// to the server.
			if (email.equals("")) {
				Toast.makeText(this, "请填写注册邮箱", Toast.LENGTH_SHORT).show();
				break;
			}
			// The single-element array is the request's parameter list, and the reply arrives
			// asynchronously in vr.success.
			volley.sendInfo(Constants.FINDPWD, new String[] { email }, vr);
			break;
		default:
			break;
		}
	}

	/**
	 * The callback is created with the activity object, so it exists before onCreate wires up the
	 * send button.
	 */
	VolleyResult vr = new VolleyResult() {

		@Override
		public void success(String result, String method) {
			try {
				JSONObject json = new JSONObject(result);
				// If the reply lacks "code" or "message", getString throws and the catch below
				// skips both the toast and finish.
				String code = json.getString("code");
				Toast.makeText(FindPasswordActivity.this, json.getString("message"), Toast.LENGTH_SHORT).show();
				// Any other code leaves the screen open, so the user can correct the address and
				// send again.
				if (code.equals("1")) {
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		@Override
		public void failure(String error, String method) {
		}
	};
}

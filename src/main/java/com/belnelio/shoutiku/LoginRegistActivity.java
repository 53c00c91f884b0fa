/*
 * One screen holds a login panel and a registration panel, switched by xsLogin and xsRegist, with
 * login state kept in SaveUtils under "userid", where an empty string means logged out. The login
 * button sends LOGIN with the typed credentials, or EXITLOGIN when a userid is stored;
 * registration checks its fields locally and sends REGIST. Every reply reaches the shared vr
 * callback, which reads "code" and "message": a code of "1" after REGIST saves the credentials and
 * at once sends LOGIN, after LOGIN stores the returned userid and leaves, and after EXITLOGIN
 * clears the userid. Back from the registration panel returns to login before leaving.
 */
package com.belnelio.shoutiku;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnelio.shoutiku.commom.Constants;
import com.belnelio.shoutiku.interf.VolleyResult;
import com.belnelio.shoutiku.utils.MyUtil;
import com.belnelio.shoutiku.utils.SaveUtils;
import com.belnelio.shoutiku.utils.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginRegistActivity extends Activity implements View.OnClickListener {
	private TextView tv_stk;
	private TextView tv_regist;
	private TextView tv_forget_passwrod;
	private ImageView iv_back;
	private LinearLayout ll_login;
	private LinearLayout ll_regist;
	private SaveUtils saveUtils;
	private EditText et_username;
	private EditText et_password;
	private Button bt_login;
	private VolleyUtils volley;
	/**
	 * Hold the credentials last submitted from either panel; the vr callback saves these fields,
	 * not the text boxes, so they must be set before each request.
	 */
	private String username;
	private String password;
	private EditText et_regist_username;
	private EditText et_regist_password;
	private EditText et_regist_repass;
	private Button bt_regist;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login_regist);
		volley = new VolleyUtils(this);
		saveUtils = SaveUtils.getInsetence(this);
		ll_login = (LinearLayout) findViewById(R.id.ll_login);
		ll_regist = (LinearLayout) findViewById(R.id.ll_regist);
		tv_stk = (TextView) findViewById(R.id.tv_stk);
		tv_regist = (TextView) findViewById(R.id.tv_regist);
		tv_forget_passwrod = (TextView) findViewById(R.id.tv_forget_passwrod);
		iv_back = (ImageView) findViewById(R.id.iv_back);
		// Needs ll_login, ll_regist, tv_stk, iv_back and saveUtils, so it must run after those are
		// assigned above.
		xsLogin();
		et_username = (EditText) findViewById(R.id.et_username);
		et_password = (EditText) findViewById(R.id.et_password);
		// Prefills the login form with credentials saved by an earlier registration or login.
		et_username.setText(saveUtils.getInfo("username"));
		et_password.setText(saveUtils.getInfo("password"));
		bt_login = (Button) findViewById(R.id.bt_login);
		bt_regist = (Button) findViewById(R.id.bt_regist);
		et_regist_username = (EditText) findViewById(R.id.et_regist_username);
		et_regist_password = (EditText) findViewById(R.id.et_regist_password);
		et_regist_repass = (EditText) findViewById(R.id.et_regist_repass);
		// An empty userid gives the login label and hides the back arrow; a stored one turns the
		// button into a logout button.
		if(saveUtils.getInfo("userid").equals("")){
			bt_login.setText("登                录");
			iv_back.setVisibility(View.GONE);
		}else{
			bt_login.setText("退出当前账号");
			iv_back.setVisibility(View.VISIBLE);
		}
		bt_login.setOnClickListener(this);
		bt_regist.setOnClickListener(this);
		iv_back.setOnClickListener(this);
		tv_regist.setOnClickListener(this);
		tv_forget_passwrod.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		
		case R.id.bt_login:
			// The same button logs in or out depending on whether a userid is stored.
			if(saveUtils.getInfo("userid").equals("")){
				username =et_username.getText().toString();
				password =et_password.getText().toString();
				// Login only checks that both fields are non-empty; the email or phone format
				// check runs only at registration.
				if(username.equals("")){
					Toast.makeText(this, "用户名请填写正确邮箱格式", Toast.LENGTH_SHORT).show();
					break;
				}if(password.equals("")){
					Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
					break;
				}
				volley.sendInfo(Constants.LOGIN, new String[]{username,password}, vr);
			}
			else{
				// Sends the username and password fields as last set in this activity, not the
				// text boxes.
				volley.sendInfo(Constants.EXITLOGIN, new String[]{username,password}, vr);
			}
			break;
		
		case R.id.tv_forget_passwrod:
			Intent findPassword = new Intent(this, FindPasswordActivity.class);
			startActivity(findPassword);
			break;
		case R.id.tv_regist:
			xsRegist();
			break;
		case R.id.bt_regist:
			username =et_regist_username.getText().toString();
			password =et_regist_password.getText().toString();
			String repass =et_regist_repass.getText().toString();
			if(username.equals("")){
				Toast.makeText(this, "用户名请填用户名", Toast.LENGTH_SHORT).show();
				break;
			}if(!MyUtil.checkEmail(username)&&!MyUtil.validateNumber(username)){
				Toast.makeText(this, "用户名请填写正确邮箱格式或手机号码", Toast.LENGTH_SHORT).show();
				break;
			}if(password.equals("")){
				Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
				break;
			}if(!password.equals(repass)){
				Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
				break;
			}
			volley.sendInfo(Constants.REGIST, new String[]{username,password}, vr);
			break;
		case R.id.iv_back:
			// isShown tells which panel is up: from registration the arrow returns to login,
			// otherwise it closes the screen.
			if(ll_regist.isShown())
				xsLogin();
			else {
				finish();
			}
			break;
		
		default:
			break;
		}
	}
	
	
	VolleyResult vr=new VolleyResult() {
		
		@SuppressWarnings("static-access")
		@Override
		public void success(String result, String method) {
			try {
				JSONObject json=new JSONObject(result);
				String code = json.getString("code");
				String message = json.getString("message");
				if(method.equals(Constants.REGIST)){
					// On success the new credentials are saved and a LOGIN is sent with the stored
					// values, so registering also logs the user in.
					if(code.equals("1")){
						saveUtils.saveInfo("username", username);
						saveUtils.saveInfo("password", password);
						xsLogin();
						// This reply comes back through vr into the LOGIN branch, which saves the
						// username and password fields, still holding the registration values.
						volley.sendInfo(Constants.LOGIN, new String[]{saveUtils.getInfo("username"),saveUtils.getInfo("password")}, vr);
					}
					
					}else
					if(method.equals(Constants.LOGIN)){
						if(code.equals("1")){
							saveUtils.saveInfo("username", username);
							saveUtils.saveInfo("password", password);
							String userid=json.getString("userid");
							saveUtils.saveInfo("userid", userid);
							System.out.println("username:"+saveUtils.getInfo("username")+
									"--userid:"+saveUtils.getInfo("userid"));
							// Constants.ISSPLASH decides where to go: when true, MainActivity
							// opens with position 2 before this screen finishes; otherwise the
							// screen just finishes.
							if(Constants.ISSPLASH){
							Intent i = new Intent(LoginRegistActivity.this,MainActivity.class);
							i.putExtra("position", 2);
							startActivity(i);
							finish();
							}else
								finish();
							
						};
					}else if(method.equals(Constants.EXITLOGIN)){
						if(code.equals("1")){
							// Setting userid back to the empty string is what the other checks
							// read as logged out; the label text is the same one onKeyDown
							// compares against.
							saveUtils.saveInfo("userid", "");
							bt_login.setText("登                录");
							iv_back.setVisibility(View.GONE);
						};
					}
				// Shown for every method and every code, so server messages for codes other than
				// "1" reach the user too.
				Toast.makeText(LoginRegistActivity.this, message, Toast.LENGTH_SHORT).show();
				
			} catch (JSONException e) {
				// If "code" or "message" is missing, the exception skips every branch and the
				// toast.
				e.printStackTrace();
			}
			// Logged whether or not parsing succeeded.
			System.out.println("method:"+method+"--result:"+result);
		}
		
		@Override
		public void failure(String error, String method) {
			// Network or request errors are shown as they come from VolleyUtils.
			Toast.makeText(LoginRegistActivity.this, error, Toast.LENGTH_SHORT).show();
		}
	};
	
	private void xsRegist(){
		ll_login.setVisibility(View.GONE);
		ll_regist.setVisibility(View.VISIBLE);
		tv_stk.setText("注册");
		iv_back.setVisibility(View.VISIBLE);
	}
	private void xsLogin(){
		ll_login.setVisibility(View.VISIBLE);
		ll_regist.setVisibility(View.GONE);
		tv_stk.setText("登录");
		// Ties the back arrow to login state, so a logged-out user on the login panel has no
		// arrow.
		if(saveUtils.getInfo("userid").equals("")){
			iv_back.setVisibility(View.GONE);
		}else{
			iv_back.setVisibility(View.VISIBLE);
		}
	}
	/*
	 * 弹出提示
	 * 确定退出软件
	 */
	void showTips() {
        // Confirming opens the home screen and then kills this app's process; cancelling just
        // closes the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("提醒")
                .setMessage("是否退出程序")
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    	Intent intent= new Intent(Intent.ACTION_MAIN);
                    	intent.addCategory(Intent.CATEGORY_HOME);
                    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    	LoginRegistActivity.this.startActivity(intent);
                    	android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                            int which) {
                    }
                }).create();// 创建
        // 显示对话框
        alertDialog.show();
 
    }
	//监听系统back按键
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Only the first press of a held key is handled and the event is consumed; the label
			// compared below must stay the exact string, spaces included, set when logged out.
			if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
				 if(ll_regist.isShown())
						xsLogin();
					else if(bt_login.getText().toString().equals("登                录"))
						showTips();
					else
						finish();
				
				
				return true;
			}
			return super.onKeyDown(keyCode, event);
		
		
		
	}
}

/*
 * Handles three account flows on one screen, chosen by the flag intent extra: registering,
 * requesting a password reset email, and completing a profile after authorization. initView shows
 * or hides the input rows and sets the title for the chosen flow, and onClick validates the inputs
 * for that same flow before starting a background task. RegisterTask and RequestEmailPasswordTask
 * call UserBusiness off the UI thread. Back on the UI thread they turn the returned status and
 * error codes into the shared error text and icons, or open the main activity after a successful
 * registration.
 */
package com.priroza.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priroza.business.UserBusiness;
import com.priroza.control.ActivityJumpControl;
import com.priroza.entity.User;

import java.util.ArrayList;

public class RegisterActivity extends Activity implements View.OnClickListener {
	TextView register_tv1,register_tv2;
	Button define_button;
	private ImageButton back_button,username_delete_ib1,
	            username_delete_ib2,username_delete_ib3;
	EditText register_emailet;
	EditText register_name_Et;
	EditText register_passwd;
	private ImageView error_imageview,right_mobile_imageview;
	private TextView error_textView,textview_title;
	private LinearLayout register_layout1,register_layout2,register_layout3;
	String userEmail;
	String userName;
	String userPassword;
	/**
	 * The phone number "0" marks registration by email; onCreate replaces this default with
	 * whatever the phoneNumber extra holds.
	 */
	String phoneNumber = "0";
	private int flag = 0;	//0注册,1为找回密码,2进行完善资料
	/**
	 * uid and siteFrom are only forwarded to registration exactly as they arrive in the intent.
	 */
	private String uid = "";
	private String siteFrom = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ui_register);
		Intent intent = this.getIntent();
		/**获取手机号码**/
		this.phoneNumber  = intent.getStringExtra("phoneNumber");
		this.flag = intent.getIntExtra("flag",0);
		this.uid = intent.getStringExtra("uid");
		this.siteFrom = intent.getStringExtra("siteFrom");
		this.initView();
	}
	private void initView() {
		register_tv1 = (TextView)findViewById(R.id.register_tv1);
		register_tv2 = (TextView)findViewById(R.id.register_tv2);
		define_button = (Button)findViewById(R.id.define_button);
		back_button = (ImageButton)findViewById(R.id.back_button);
		username_delete_ib1 = (ImageButton)findViewById(R.id.username_delete_ib1);
		username_delete_ib2 = (ImageButton)findViewById(R.id.username_delete_ib2);
		username_delete_ib3 = (ImageButton)findViewById(R.id.username_delete_ib3);
		register_emailet = (EditText)findViewById(R.id.register_emailet);
		register_name_Et = (EditText)findViewById(R.id.register_name_Et);
		register_passwd = (EditText)findViewById(R.id.register_passwd);
		error_textView = (TextView)findViewById(R.id.error_mobile_textview);
		 error_imageview = (ImageView)findViewById(R.id.error_mobile_imageview);
		 right_mobile_imageview = (ImageView)findViewById(R.id.right_mobile_imageview);
		 textview_title = (TextView)findViewById(R.id.textview_title);
		 register_layout1 = (LinearLayout)findViewById(R.id.register_layout1);
		 register_layout2 = (LinearLayout)findViewById(R.id.register_layout2);
		 register_layout3 = (LinearLayout)findViewById(R.id.register_layout3);
		
		 // With flag 0 the phoneNumber extra must be present, since trim() is called on it; "0"
		 // shows the email row, and any other number hides it and registers without asking for an
		 // email.
		 if (flag == 0) {
			if("0".equals(phoneNumber.trim())){
				register_tv1.setVisibility(View.GONE);
				register_tv2.setVisibility(View.GONE);
				register_layout1.setVisibility(View.VISIBLE);
				textview_title.setText("邮箱注册");
			}else{
				register_tv1.setVisibility(View.VISIBLE);
				register_tv2.setVisibility(View.VISIBLE);
				register_layout1.setVisibility(View.GONE);
				textview_title.setText("手机验证完善资料");
			}
		}else if (1 == flag) {
			// Password recovery needs only the email, so the name and password rows are hidden.
			register_tv1.setVisibility(View.GONE);
			register_tv2.setVisibility(View.GONE);
			register_layout1.setVisibility(View.VISIBLE);
			register_layout2.setVisibility(View.GONE);
			register_layout3.setVisibility(View.GONE);
			textview_title.setText("邮箱找回密码");
		}else if(2 == flag){
			register_tv1.setVisibility(View.GONE);
			register_tv2.setVisibility(View.VISIBLE);
			register_tv2.setText("授权成功,请完善资料");
			register_layout1.setVisibility(View.VISIBLE);
			register_layout3.setVisibility(View.GONE);
			textview_title.setText("完善资料");
		}
		// Error and confirmation markers and the clear buttons start hidden whatever the flag; the
		// watchers below show each clear button only while its field has text.
		error_imageview.setVisibility(View.GONE);
		right_mobile_imageview.setVisibility(View.GONE);
		username_delete_ib1.setVisibility(View.GONE);
		username_delete_ib2.setVisibility(View.GONE);
		username_delete_ib3.setVisibility(View.GONE);
		error_textView.setVisibility(View.GONE);
		define_button.setOnClickListener(this);
		username_delete_ib1.setOnClickListener(this);
		username_delete_ib2.setOnClickListener(this);
		username_delete_ib3.setOnClickListener(this);
		back_button.setOnClickListener(this);
		
		register_emailet.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					username_delete_ib1.setVisibility(View.VISIBLE);
				}else{
					username_delete_ib1.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		register_name_Et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					username_delete_ib2.setVisibility(View.VISIBLE);
				}else{
					username_delete_ib2.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		register_passwd.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					username_delete_ib3.setVisibility(View.VISIBLE);
				}else{
					username_delete_ib3.setVisibility(View.GONE);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			this.finish();
			break;
		case R.id.define_button:
			
			// Each branch checks its fields in a fixed order, shows only the first failure and
			// returns early; a valid form starts one task per tap.
			if (flag == 0) {
				 userName = register_name_Et.getText().toString();
				 userEmail = register_emailet.getText().toString();
				 userPassword = register_passwd.getText().toString();
				// For email registration the address must contain "@" and the name and password
				// must be non-empty; an address like "a@" passes this check, leaving further
				// checks to the server codes handled in RegisterTask.
				if("0".equals(phoneNumber)){
					if (userEmail.contains("@")&& (!"".equals(userName)) && (!"".equals(userPassword))) {
						
						new RegisterTask().execute(userName,userEmail,userPassword,phoneNumber,uid,siteFrom,"0");
					}else{
						if (!userEmail.contains("@")) {
							error_imageview.setVisibility(View.VISIBLE);
							error_textView.setVisibility(View.VISIBLE);
							error_textView.setText("邮箱名不合法");
							return;
						}
						if ("".equals(userName) ) {
							error_imageview.setVisibility(View.VISIBLE);
							error_textView.setVisibility(View.VISIBLE);
							error_textView.setText("请输入用户名");
							return;
						}
						if ("".equals(userPassword)) {
							error_imageview.setVisibility(View.VISIBLE);
							error_textView.setVisibility(View.VISIBLE);
							error_textView.setText("请输入密码");
							return;
						}
					}
				}else{
					// With a phone number the email field is not checked at all, since its row is
					// hidden; the final argument "0" matches the one sent on the email path.
					if ((!"".equals(userName)) && (!"".equals(userPassword))) {
						new RegisterTask().execute(userName,userEmail,userPassword,phoneNumber,uid,siteFrom,"0");
					}
					else{
						if ("".equals(userName) ) {
							error_imageview.setVisibility(View.VISIBLE);
							error_textView.setVisibility(View.VISIBLE);
							error_textView.setText("请输入用户名");
							return;
						}
						if ("".equals(userPassword)) {
							error_imageview.setVisibility(View.VISIBLE);
							error_textView.setVisibility(View.VISIBLE);
							error_textView.setText("请输入密码");
							return;
						}
					}
				}
			}else if (2 == flag) {
				 userName = register_name_Et.getText().toString();
				 userEmail = register_emailet.getText().toString();
				if (userEmail.contains("@")&& (!"".equals(userName)) ) {
					
					// Profile completion sends an empty password and "1" as the last argument,
					// distinguishing it from the "0" sent by plain registration.
					new RegisterTask().execute(userName,userEmail,"",phoneNumber,uid,siteFrom,"1");
				}else{
					if (!userEmail.contains("@")) {
						error_imageview.setVisibility(View.VISIBLE);
						error_textView.setVisibility(View.VISIBLE);
						error_textView.setText("邮箱名不合法");
						return;
					}
					if ("".equals(userName) ) {
						error_imageview.setVisibility(View.VISIBLE);
						error_textView.setVisibility(View.VISIBLE);
						error_textView.setText("请输入用户名");
						return;
					}
				}
			}
			else{
				 // Any flag other than 0 or 2, including 1, requests a reset email and needs only
				 // an address containing "@".
				 userEmail = register_emailet.getText().toString();
				 if (userEmail.contains("@")) {
					 new RequestEmailPasswordTask().execute(userEmail);
				}else{
					error_imageview.setVisibility(View.VISIBLE);
					error_textView.setVisibility(View.VISIBLE);
					error_textView.setText("邮箱名不合法");
					return;
				}
			}
			
			break;
		// Each clear button empties its own field, which fires that field's watcher and hides the
		// button again.
		case R.id.username_delete_ib1:
			register_emailet.setText("");
			break;
		case R.id.username_delete_ib2:
			register_name_Et.setText("");
			break;
		case R.id.username_delete_ib3:
			register_passwd.setText("");
		default:
			break;
		}
	}
	/**
	 * Passes the seven form values to UserBusiness.RegisterBusiness in the order name, email,
	 * password, phone, uid, siteFrom, mode, matching the execute calls in onClick.
	 */
	public class RegisterTask extends AsyncTask<String, String, User>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected User doInBackground(String... params) {
			
			UserBusiness login = new UserBusiness(RegisterActivity.this);
			User user = null;
			// Any exception is swallowed and leaves user null, which onPostExecute reports as a
			// plain registration failure.
			try {
				user = login.RegisterBusiness(params[0],params[1],params[2],params[3]
						,params[4],params[5],params[6]);
				if (user == null) {
					user = null;
				}
			} catch (Exception e) {
			}
			return user;
		}

		@Override
		protected void onPostExecute(User result) {
			super.onPostExecute(result);
			if (result != null) {
				// Status 1 means success; any other status carries a list of error codes to
				// translate.
				if(result.getResultStatus().getStatus()!=1)
				{
					error_textView.setVisibility(View.VISIBLE);
					error_imageview.setVisibility(View.VISIBLE);
					ArrayList<Integer> errorList = result.getResultStatus().getErrorList();
					String error_text = "";
					// Messages are appended in list order, but -1001 replaces the text gathered so
					// far, and the first unknown code appends a system error and stops. For codes
					// [-1005, -1008] the text is the email-taken message followed by the
					// password-length message; for [-1008, -1001] only the username-taken message
					// remains.
					for (int i = 0; i < errorList.size(); i++) {
							if (errorList.get(i)==-1001) {
								error_text = "用户名已经被注册~";
							}else if ((errorList.get(i)==-1005)||(errorList.get(i)==-1010)) {
								error_text += "邮箱已经被注册~";
							}
							else if ((errorList.get(i)==-1006)) {
								error_text += "用户名不合法~";
							}
							else if (errorList.get(i)==-1008) {
								error_text += "密码长度应为6-16个字符~";
							}
							else if ((errorList.get(i)==-1009)) {
								error_text += "邮箱名不合法~";
							}
							else if (errorList.get(i)==-1038) {
								error_text += "昵称少于2个字符~";
							}
							else if (errorList.get(i)==-1037) {
								error_text += "昵称大于16个字符~";
							}
							else if (errorList.get(i)==-1048) {
								error_text += "昵称不能以数字开头~";
							}
							else{
								error_text += "系统错误~";
								break;
							}
					}
					error_textView.setText(error_text);
				}else{
					Toast.makeText(RegisterActivity.this, "注册成功~",Toast.LENGTH_LONG).show();
					// On success the returned User is handed to ActivityJumpControl to open the
					// main screen.
					ActivityJumpControl.getInstance(RegisterActivity.this).gotoMainActivity(result,true);
				}
			}else{
				error_textView.setVisibility(View.VISIBLE);
				error_imageview.setVisibility(View.VISIBLE);
				error_textView.setText("注册失败");
			}
		}
		
	}
	/**
	 * Asks UserBusiness to send a temporary password to the given address; only params[0] is read.
	 */
	public class RequestEmailPasswordTask extends AsyncTask<String, String, User>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected User doInBackground(String... params) {
			
			UserBusiness login = new UserBusiness(RegisterActivity.this);
			User user = null;
			try {
				user = login.RequestEmailPassword(params[0]);
				if (user == null) {
					user = null;
				}
			} catch (Exception e) {
			}
			return user;
		}

		@Override
		protected void onPostExecute(User result) {
			super.onPostExecute(result);
			// A null result and a non-1 status take the same error path; with a null result the
			// message stays empty, so only the error icon signals the failure.
			if (result == null || result.getResultStatus().getStatus()!=1)
			{
				right_mobile_imageview.setVisibility(View.GONE);
				error_textView.setVisibility(View.VISIBLE);
				error_imageview.setVisibility(View.VISIBLE);
				String error_text = "";
				// a failed request yields no result and therefore no error codes
				if (result != null) {
					ArrayList<Integer> errorList = result.getResultStatus().getErrorList();
					// Both known codes replace the text, so the last one in the list wins; any
					// other code appends a failure message and ends the loop.
					for (int i = 0; i < errorList.size(); i++) {
							if (errorList.get(i)==-1051) {
								error_text = "邮箱没有注册过(检查邮箱格式)";
							}else if (errorList.get(i)==-1015) {
								error_text = "检查邮箱格式";
							}
							else{
								error_text += "修改密码失败~";
								break;
							}
					}
				}
				error_textView.setText(error_text);
			}else{
				// Success swaps the error icon for the confirmation icon and reuses the error text
				// view for the sent-password message.
				right_mobile_imageview.setVisibility(View.VISIBLE);
				error_imageview.setVisibility(View.GONE);
				error_textView.setVisibility(View.VISIBLE);
				error_textView.setText("临时密码已发送到您的邮箱,请及时查收~");
				
			}
		}
		
	}
	
}

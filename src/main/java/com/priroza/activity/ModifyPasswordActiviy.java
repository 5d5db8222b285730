/*
 * Lets the user set a new password. Two entry fields are checked on the UI thread for a length of
 * 6 to 16 and for equality. Only then does ModifyPhoneTask send the phone number from the
 * launching intent and both entries, URL-encoded, through UserBusiness.requestMobilePassword off
 * the main thread. A status of 1 shows a toast and closes the screen, and anything else fills the
 * shared error text and icon. Each field's clear button shows only while that field holds text,
 * and onClick empties the matching field.
 */
package com.priroza.activity;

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

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.business.UserBusiness;
import com.priroza.entity.User;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * <pre>
 * 作用描述:用户修改密码界面
 * </pre>
 * 
 */
public class ModifyPasswordActiviy extends BaseActivity implements
		View.OnClickListener {
	private TextView error_textView;
	private TextView textview_title;
	private ImageView error_imageview;
	private Button modify_button;
	private ImageButton user_delete_ib1;
	private ImageButton user_delete_ib2;
	private ImageButton user_delete_ib3;
	private LinearLayout name_password_layout;
	EditText modify_passwd1;
	EditText modify_passwd2;
	EditText name_passwor_et;
	/**
	 * Starts as "0", but onCreate overwrites it with the "phoneNumber" intent extra, which becomes
	 * the first request parameter.
	 */
	String phoneNumber="0";
	/**
	 * These hold the field text captured on the last button press, and the task receives them as
	 * its second and third parameters.
	 */
	String modifyPasswd1;
	String modifyPasswd2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_modifypassword);
		Intent intent = getIntent();
		phoneNumber = intent.getStringExtra("phoneNumber");
		// Runs after setContentView, because initView looks up every view in that layout.
		initView();
	}

	private void initView() {
		error_textView = (TextView) findViewById(R.id.error_textview);
		textview_title = (TextView) findViewById(R.id.textview_title);
		error_imageview = (ImageView) findViewById(R.id.error_imageview);
		user_delete_ib1 = (ImageButton) findViewById(R.id.user_delete_ib1);
		user_delete_ib2 = (ImageButton) findViewById(R.id.user_delete_ib2);
		user_delete_ib3 = (ImageButton) findViewById(R.id.user_delete_ib3);

		modify_passwd1 = (EditText) findViewById(R.id.modify_passwd1);
		modify_passwd2 = (EditText) findViewById(R.id.modify_passwd2);

		name_passwor_et = (EditText) findViewById(R.id.name_passwor_et);
		name_password_layout = (LinearLayout) findViewById(R.id.name_password_layout);
		modify_button = (Button) findViewById(R.id.modify_button);
		error_textView.setVisibility(View.GONE);
		error_imageview.setVisibility(View.GONE);
		user_delete_ib1.setVisibility(View.GONE);
		user_delete_ib2.setVisibility(View.GONE);
		user_delete_ib3.setVisibility(View.GONE);
		// The row holding name_passwor_et stays hidden, though its watcher and clear button are
		// still set up below.
		name_password_layout.setVisibility(View.GONE);
		textview_title.setText("修改密码");
		// The activity handles clicks for the submit button and all three clear buttons, and
		// onClick tells them apart by view id.
		modify_button.setOnClickListener(this);
		user_delete_ib1.setOnClickListener(this);
		user_delete_ib2.setOnClickListener(this);
		user_delete_ib3.setOnClickListener(this);
		name_passwor_et.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Pairs name_passwor_et with user_delete_ib1; the next two watchers pair
				// modify_passwd1 with ib2 and modify_passwd2 with ib3 the same way.
				if (s.length() > 0) {
					user_delete_ib1.setVisibility(View.VISIBLE);
				} else {
					user_delete_ib1.setVisibility(View.GONE);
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
		modify_passwd1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					user_delete_ib2.setVisibility(View.VISIBLE);
				} else {
					user_delete_ib2.setVisibility(View.GONE);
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
		modify_passwd2.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					user_delete_ib3.setVisibility(View.VISIBLE);
				} else {
					user_delete_ib3.setVisibility(View.GONE);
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
		case R.id.user_delete_ib1:
			// Emptying a field also fires its watcher, which hides this clear button again.
			name_passwor_et.setText("");
			break;
		case R.id.user_delete_ib2:
			modify_passwd1.setText("");
			break;
		case R.id.user_delete_ib3:
			modify_passwd2.setText("");
			break;
		case R.id.modify_button:
			modifyPasswd1 = modify_passwd1.getText().toString();
			modifyPasswd2 = modify_passwd2.getText().toString();
			// Length is checked first, so an empty field already fails here because 0 is less than
			// 6. For example "abc12" (5 characters) or a 17-character entry shows the length
			// message and goes no further.
			if(modify_passwd1.length()<6||modify_passwd2.length()<6||modify_passwd1.length()>16||modify_passwd2.length()>16){
				error_textView.setVisibility(View.VISIBLE);
				error_imageview.setVisibility(View.VISIBLE);
				error_textView.setText("密码长度应为6-16个字符~");
				break;
			}
			if("".equals(modifyPasswd1)||"".equals(modifyPasswd2)){
				error_textView.setVisibility(View.VISIBLE);
				error_imageview.setVisibility(View.VISIBLE);
				error_textView.setText("密码不能为空~");
				break;
			}
			// Equality is tested only after both entries pass the length checks; for example
			// "abc123" against "abc124" stops here.
			if (!modifyPasswd1.equals(modifyPasswd2)) {
				error_textView.setVisibility(View.VISIBLE);
				error_imageview.setVisibility(View.VISIBLE);
				error_textView.setText("两次密码不一样~");
				break;
			}
			
			// Parameter order matters: doInBackground reads params[0] as the phone number and
			// params[1] and params[2] as the two password entries.
			new ModifyPhoneTask().execute(phoneNumber,modifyPasswd1,modifyPasswd2);
			break;
		default:
			break;
		}
	}

	/**
	 * Same request and result handling as ModifyPhoneTask below; onClick starts only
	 * ModifyPhoneTask.
	 */
	public class ModifyUidTask extends AsyncTask<String, String, User> {

		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * 与服务器交互
		 */
		@Override
		protected User doInBackground(String... params) {
			UserBusiness login = new UserBusiness(ModifyPasswordActiviy.this);
			User user=null;
			try {
				user = login.requestMobilePassword(URLEncoder.encode(params[0],
						"utf-8"), URLEncoder.encode(params[1], "utf-8"),URLEncoder.encode(params[2], "utf-8"));
				if (user == null) {
					user = null;
					return user;
				}
			} catch (UnsupportedEncodingException e) {
			}
			return user;
		}

		@Override
		protected void onPostExecute(User result) {
			super.onPostExecute(result);
			if (result != null
					&& result.getResultStatus().getStatus() == 1) {
				Toast.makeText(ModifyPasswordActiviy.this, "密码修改成功,请您重新登录~", Toast.LENGTH_LONG).show();
				ModifyPasswordActiviy.this.finish();
			} else {
				error_textView.setVisibility(View.VISIBLE);
				error_imageview.setVisibility(View.VISIBLE);
				String message = "";
				if (result != null) {
					ArrayList<Integer> errorlist = result.getResultStatus()
							.getErrorList();
					// 循环生成错误信息
					for (int i = 0; i < errorlist.size(); i++) {

						if (errorlist.get(i) == -1001) {
							// 用户存在
							message = "用户名已经被注册~";
						} else if (errorlist.get(i) == -1005 || errorlist.get(i) == -1010) {
							// 邮箱存在
							message += "邮箱已经被注册~";
						} else if (errorlist.get(i) == -1006) {
							// 用户名不合法
							message += "用户名不合法~";
						} else if (errorlist.get(i) == -1008) {
							message += "密码不合格~";
						} else if (errorlist.get(i) == -1009) {
							message += "邮箱名不合法~";
						} else {
							message += "系统错误~";
							break;
						}
					}
				}
				error_textView.setText(message);
			}
		}
	}
	
	/**
	 * Runs the password request on a worker thread and turns the returned User into a toast or
	 * into error text on the UI thread.
	 */
	public class ModifyPhoneTask extends AsyncTask<String, String, User> {

		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * 与服务器交互
		 */
		@Override
		protected User doInBackground(String... params) {
			UserBusiness login = new UserBusiness(ModifyPasswordActiviy.this);
			User user=null;
			// Each value is URL-encoded as UTF-8 before the call. If encoding throws, the
			// exception is swallowed and null is returned, which onPostExecute shows as an error
			// with empty text.
			try {
				user = login.requestMobilePassword(URLEncoder.encode(params[0],
						"utf-8"), URLEncoder.encode(params[1], "utf-8"),URLEncoder.encode(params[2], "utf-8"));
				if (user == null) {
					user = null;
					return user;
				}
			} catch (UnsupportedEncodingException e) {
			}
			return user;
		}

		@Override
		protected void onPostExecute(User result) {
			super.onPostExecute(result);
			// Status 1 is the only value treated as success; any other status, or a null result,
			// takes the error path.
			if (result != null
					&& result.getResultStatus().getStatus() == 1) {
				Toast.makeText(ModifyPasswordActiviy.this, "密码修改成功,请您重新登录~", Toast.LENGTH_LONG).show();
				ModifyPasswordActiviy.this.finish();
			} else {
				// A null result skips the loop below, so the error icon appears with empty text.
				error_textView.setVisibility(View.VISIBLE);
				error_imageview.setVisibility(View.VISIBLE);
				String message = "";
				if (result != null) {
					ArrayList<Integer> errorlist = result.getResultStatus()
							.getErrorList();
					// 循环生成错误信息
					for (int i = 0; i < errorlist.size(); i++) {

						// Codes are read in list order. -1001 replaces any text built so far, the
						// other listed codes append their message, and the first unrecognised code
						// appends a generic system message and ends the loop. For example [-1008,
						// -1009] yields both messages joined, while [-1008, -1001] yields only the
						// -1001 message.
						if (errorlist.get(i) == -1001) {
							// 用户存在
							message = "用户名已经被注册~";
						} else if (errorlist.get(i) == -1005 || errorlist.get(i) == -1010) {
							// 邮箱存在
							message += "邮箱已经被注册~";
						} else if (errorlist.get(i) == -1006) {
							// 用户名不合法
							message += "用户名不合法~";
						} else if (errorlist.get(i) == -1008) {
							message += "密码不合格~";
						} else if (errorlist.get(i) == -1009) {
							message += "邮箱名不合法~";
						} else {
							message += "系统错误~";
							break;
						}
					}
				}
				error_textView.setText(message);
			}
		}
	}

}

/*
 * Logs a user in with a username and password, or sends them on to registration, password recovery
 * or a third-party login. Each text field has a delete button that is shown only while the field
 * holds text. The login button checks for empty input, hides the keyboard and starts LoginTask.
 * LoginTask sends the credentials off the main thread, then either opens the main screen with the
 * "remember" choice or shows a message for the first error code returned. The shared progress
 * field links the task's start and end steps.
 */
package com.priroza.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.business.UserBusiness;
import com.priroza.control.ActivityJumpControl;
import com.priroza.entity.User;
import com.priroza.util.AlertProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 登录页面
 */
 public class LoginActivity extends BaseActivity implements View.OnClickListener{
private EditText userEditText;
private EditText passwordEditText;
private ImageButton username_delete_ib,userpassword_delete_ib;
private TextView error_textView;
private ImageView error_imageview;
private CheckBox checkbox_remember; 
private ImageButton sina_imageview,qq_imageview,try_imageview,register_button;
/**
 * Replaced in onPreExecute on every login run. onPostExecute dismisses whichever dialog the field
 * holds at that moment.
 */
AlertProgressDialog progress = new AlertProgressDialog(LoginActivity.this);
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
	setContentView(R.layout.ui_login);
	initView();
}
private void initView(){
	userEditText = (EditText) findViewById(R.id.l_userName);
	passwordEditText = (EditText) findViewById(R.id.l_passwd);
	error_textView = (TextView) findViewById(R.id.error_textview);
	error_imageview = (ImageView) findViewById(R.id.error_imageview);
	qq_imageview = (ImageButton) findViewById(R.id.qq_imageview);
	try_imageview = (ImageButton) findViewById(R.id.try_imageview);
	username_delete_ib = (ImageButton) findViewById(R.id.username_delete_ib);
	userpassword_delete_ib = (ImageButton) findViewById(R.id.userpassword_delete_ib);
	sina_imageview = (ImageButton) findViewById(R.id.sina_imageview);
	register_button = (ImageButton) findViewById(R.id.register_button);
	checkbox_remember = (CheckBox) findViewById(R.id.checkbox_remember);
	ImageButton login=(ImageButton) findViewById(R.id.login_button);
	Button find_password_button = (Button) findViewById(R.id.find_password_button);
	
	login.setOnClickListener(this);
	find_password_button.setOnClickListener(this);
	
	register_button.setOnClickListener(this);
	qq_imageview.setOnClickListener(this);
	sina_imageview.setOnClickListener(this);
	try_imageview.setOnClickListener(this);
	username_delete_ib.setOnClickListener(this);
	userpassword_delete_ib.setOnClickListener(this);
	
	// Both delete buttons start hidden. The text watchers below show a button once its field has
	// at least one character and hide it again when the field is empty.
	username_delete_ib.setVisibility(View.GONE);
	userpassword_delete_ib.setVisibility(View.GONE);
	userEditText.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(s.length()>0){
				username_delete_ib.setVisibility(View.VISIBLE);
			}else{
				username_delete_ib.setVisibility(View.GONE);
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	});
	passwordEditText.addTextChangedListener(new TextWatcher() {
		
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if(s.length()>0){
				userpassword_delete_ib.setVisibility(View.VISIBLE);
			}else{
				userpassword_delete_ib.setVisibility(View.GONE);
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			
		}
		@Override
		public void afterTextChanged(Editable s) {
			
		}
	});
	
}
@Override
public void onClick(View v) {
	switch(v.getId()){
	case R.id.username_delete_ib:
		userEditText.setText("");
		break;
	case R.id.userpassword_delete_ib:
		passwordEditText.setText("");
		break;
	case R.id.find_password_button:
		// Opens the same mobile register screen as the register button, but passes 1 where that
		// button passes 0.
		ActivityJumpControl.getInstance(this).gotoMobileRegister(1);
		break;
	case R.id.login_button:
		String userString = userEditText.getText().toString().trim();
		String passwordString = passwordEditText.getText().toString().trim();
		// "".endsWith(userString) is true only when userString is empty, so both tests check for
		// empty input after trimming. For example, a username of "  " trims to "" and is rejected.
		if("".endsWith(userString) || "".equals(passwordString)){
			error_imageview.setVisibility(View.VISIBLE);
			error_textView.setVisibility(View.VISIBLE);
			error_textView.setText("用户名和密码不能为空");
		}else{
			//隐藏键盘
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			// Hides the keyboard using each field's window token, so it closes whichever field had
			// focus.
			imm.hideSoftInputFromWindow(passwordEditText.getWindowToken(),0);
			imm.hideSoftInputFromWindow(userEditText.getWindowToken(), 0);
			User login = new User();
			login.setUsername(userString);
			login.setUserpassword(passwordString);
			
			LoginTask loginTask = new LoginTask();
			// A new task is created on each click, because an AsyncTask instance can be executed
			// only once.
			loginTask.execute(login);
		}
		break;
	case R.id.register_button:
		ActivityJumpControl.getInstance(this).gotoMobileRegister(0);
		break;
	case R.id.qq_imageview:
		ActivityJumpControl.getInstance(LoginActivity.this).gotoQQLogin();
		break;
	case R.id.sina_imageview:
		ActivityJumpControl.getInstance(LoginActivity.this).gotoSinaLogin();
		break;
	case R.id.try_imageview:
		// Just closes this screen and returns to the previous one, without logging in.
		finish();
        break;
	}
}

/**
 * Runs the login request. doInBackground returns null when encoding fails or the business call
 * returns null. onPostExecute then acts on the result's status: 1 means success and 0 means
 * failure with error codes.
 */
public class LoginTask extends AsyncTask<User, String, User>{

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progress = new AlertProgressDialog(LoginActivity.this);
		progress.showProgress();
	}
	@Override
	protected User doInBackground(User... params) {
		User user = null;
		User loginUser = params[0];
		UserBusiness login = new UserBusiness(LoginActivity.this);
		String uid,pwd;
		try {
			uid = loginUser.getUsername();
			// Only the password is URL-encoded as UTF-8; the username is passed as typed. UTF-8 is
			// a charset every Java platform must support.
			pwd = URLEncoder.encode(loginUser.getUserpassword(),"utf-8");
			loginUser = login.getLoginResult(uid, pwd);
			if(loginUser != null){
				user = loginUser;
			}
        } catch (UnsupportedEncodingException e) {

        }
		return user;
	}
	
	@Override
	protected void onPostExecute(User result) {
		super.onPostExecute(result);
		progress.dismissProgress();
		// A null result, or a status other than 1 or 0, only dismisses the progress dialog and
		// shows no message.
		if(result != null && result.getResultStatus().getStatus() == 1){
			ActivityJumpControl.getInstance(LoginActivity.this).gotoMainActivity(result,checkbox_remember.isChecked());
		}else if(result !=null && result.getResultStatus().getStatus() == 0){
			error_imageview.setVisibility(View.VISIBLE);
			error_textView.setVisibility(View.VISIBLE);
			String message = "";
			ArrayList<Integer> errorList = result.getResultStatus().getErrorList();
			// only the first reported error is shown
			int i = 0;
			// With an empty error list the icons are shown but the message stays empty. Codes
			// -1015, -1016, -1008 and -9999 each map to their own text; any other code gives the
			// general failure text.
			if(i<errorList.size()){
				if(errorList.get(i).intValue() == -1015){
					message = "用户名不存在.";
				}else if(errorList.get(i).intValue() == -1016){
					message += "密码错误.";				
				}else if(errorList.get(i).intValue() == -1008){
					message += "用户名或密码错误.";				
				}else if(errorList.get(i).intValue() == -9999){
					message += "系统错误.";			
				}else{
					message += "登录失败.";				
				}
			}
			error_textView.setText(message) ;	
		}
	}
	
}

}

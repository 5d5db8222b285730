/*
 * Runs a two-step phone check used for registration (flag 0) or for password recovery (any other
 * flag). In the first step the define button accepts an 11-character number and requests a code.
 * On success the task starts a 60-second resend countdown, shows the hidden code fields and
 * switches phone_mark so the same button verifies a 6-character code instead. Verification passes
 * the stored phoneNumber on to the registration screen or the change-password screen. Both network
 * calls run as AsyncTasks, and their results update the shared error views.
 */
package com.priroza.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.business.UserBusiness;
import com.priroza.control.ActivityJumpControl;
import com.priroza.entity.User;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * 手机号注册  flag = 0 注册        flag = 1 找回密码
 *
 */
public class MobileRegisterActivity extends BaseActivity implements View.OnClickListener {
	EditText phone_number,captcha_et;
	ImageButton define_button;
	private ImageButton back_button,phone_delete_ib;
	TextView captcha_time;
	private ImageView error_imageview;
	private TextView error_textView;
	private TextView textview_title;
	private Button right_button;
	RelativeLayout captcha_layout;
	private LinearLayout layout1,layout2;
	String phoneNumber;
	/**
	 * Read from the intent and defaults to 0. It also goes to getPhoneIDCode and to the email-form
	 * jump, so all steps stay in one mode.
	 */
	private int flag ;
	/**
	 * Stays 1 until a code request succeeds, then becomes 0 and is never reset, so the define
	 * button verifies from then on.
	 */
	private int phone_mark = 1;
	/**
	 * Created on the main thread, so the countdown runnable runs on the UI thread and can update
	 * captcha_time directly.
	 */
	Handler handler = new Handler();
	Intent mIntent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_mobile_register);
		
		mIntent = getIntent();
		flag = mIntent.getIntExtra("flag", 0);
		initView();
	}

	@Override
	protected void onDestroy() {
		// Removes any pending tick so the countdown stops posting to a destroyed screen.
		handler.removeCallbacks(runnable);
		super.onDestroy();
	}

	/**
	 * Seconds left before a resend. The runnable decrements it before displaying, so the first
	 * tick, one second in, shows 59.
	 */
	int time_s = 60;
	private void initView() {
		phone_number = (EditText)findViewById(R.id.phone_number);
		captcha_et = (EditText)findViewById(R.id.captcha_et);
		define_button = (ImageButton)findViewById(R.id.define_button);
		back_button = (ImageButton)findViewById(R.id.back_button);
		phone_delete_ib = (ImageButton)findViewById(R.id.phone_delete_ib);
		right_button = (Button)findViewById(R.id.right_button);
		right_button.setText("邮箱注册");
		right_button.setVisibility(View.VISIBLE);
		captcha_time = (TextView)findViewById(R.id.captcha_time);
		error_textView = (TextView)findViewById(R.id.error_mobile_textview);
		error_imageview = (ImageView)findViewById(R.id.error_mobile_imageview);
		textview_title = (TextView)findViewById(R.id.textview_title);
		captcha_layout = (RelativeLayout)findViewById(R.id.captcha_layout);
		layout1 = (LinearLayout)findViewById(R.id.linear1);
		layout2 = (LinearLayout)findViewById(R.id.linear2);
		// The code input rows stay hidden until a code request succeeds.
		layout1.setVisibility(View.GONE);
		layout2.setVisibility(View.GONE);
		phone_delete_ib.setVisibility(View.GONE);
		define_button.setOnClickListener(this);
		captcha_layout.setOnClickListener(this);
		back_button.setOnClickListener(this);
		phone_delete_ib.setOnClickListener(this);
		right_button.setOnClickListener(this);
		if(flag == 0){
			textview_title.setText("手机号注册");
		}else{
			textview_title.setText("手机号找回密码");
			right_button.setText("邮箱找回");
		}
	
		phone_number.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(s.length()>0){
					phone_delete_ib.setVisibility(View.VISIBLE);
				}else{
					phone_delete_ib.setVisibility(View.GONE);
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
		case R.id.back_button:
			finish();
			break;
		case R.id.right_button:
			// Switches to the email form in the same mode, passing "0" and empty strings as its
			// other arguments.
			ActivityJumpControl.getInstance(MobileRegisterActivity.this).gotoRegister("0",flag,"","");
			break;
		case R.id.phone_delete_ib:
			phone_number.setText("");
			break;
		case R.id.captcha_layout: {
			GetPhoneIDCodeTask getPhoneIDCodeTask = new GetPhoneIDCodeTask();
			// Sends the raw field text without the 11-character check; phoneNumber follows it, so
			// the number verified next is the one handed on.
			phoneNumber = phone_number.getText().toString();
			getPhoneIDCodeTask.execute(phoneNumber);
			break;
		}
		case R.id.define_button:
			if(phone_mark == 1){
				String phone = phone_number.getText().toString();
				// Only the length is checked: any 11 characters pass and are URL-encoded before
				// sending.
				if(phone.length() == 11){
					error_textView.setVisibility(View.GONE);
					error_imageview.setVisibility(View.GONE);
					phoneNumber = phone;
					GetPhoneIDCodeTask getPhoneIDCodeTask = new GetPhoneIDCodeTask();
					getPhoneIDCodeTask.execute(phoneNumber);
				}else{
					error_textView.setVisibility(View.VISIBLE);
					error_imageview.setVisibility(View.VISIBLE);
					error_textView.setText("请检查手机号.");
				}
				
			}else{
				String code = captcha_et.getText().toString();
				// The code must be exactly 6 characters long.
				if(code != null && !("".equals(code)) && code.length() == 6){
					error_textView.setVisibility(View.GONE);
					error_imageview.setVisibility(View.GONE);
					CheckPhoneIDCodeTask checkPhoneIDCodeTask = new CheckPhoneIDCodeTask();
					checkPhoneIDCodeTask.execute(phone_number.getText().toString(),code);
				}else{
					error_textView.setVisibility(View.VISIBLE);
					error_imageview.setVisibility(View.VISIBLE);
					error_textView.setText("请检查验证码.");
				}
			}
			break;
		}
	}
	
	/**
	 * Each run lowers time_s by one and updates the label. It posts itself again after 1000 ms
	 * until time_s reaches 0, then shows the resend text and sets time_s back to 60 for the next
	 * request. From 60, that takes 60 ticks, about one minute.
	 */
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			time_s = time_s - 1;
			captcha_time.setText("重新发送("+time_s+")");
			if(time_s == 0){
				captcha_time.setText("重新获取验证码");
				handler.removeCallbacks(runnable);
				time_s = 60;
			}else{
				handler.postDelayed(this, 1000);
			}
		}
	};
	
	/**
	 * Requests a code for the URL-encoded number. It sends flag along, so the server can tell
	 * registration from recovery.
	 */
	public class GetPhoneIDCodeTask extends  AsyncTask<String ,String,User>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected User doInBackground(String... params) {
			String numberPhone = params[0];
			UserBusiness login = new UserBusiness(MobileRegisterActivity.this);
			String encodedPhone;
			User user = null;
			try {
				encodedPhone = URLEncoder.encode(numberPhone,"utf-8");
				user = login.getPhoneIDCode(encodedPhone,flag);
				if(user == null){
					user = null;
				}
            } catch (UnsupportedEncodingException e) {  

            }
			return user;
		}
		
		@Override
		protected void onPostExecute(User result) {
			super.onPostExecute(result);
			// Failure covers a null result or any status other than 1. Codes -1045 and -1015
			// replace the message, while any other code appends the general error and ends the
			// loop. For example, [-1045, another code] shows "手机已经被注册~系统错误~". A null result gives
			// an empty list and an empty message.
			if(result == null || result.getResultStatus().getStatus() != 1){
				error_textView.setVisibility(View.VISIBLE);
				error_imageview.setVisibility(View.VISIBLE);
				String message = "";
				ArrayList<Integer> errorList = result != null ? result.getResultStatus().getErrorList() : new ArrayList<Integer>();
				for(int i = 0;i<errorList.size();i++){
					if(errorList.get(i).intValue() == -1045){
						message = "手机已经被注册~";
					}else if(errorList.get(i).intValue() == -1015){
						message = "手机号码未被注册~";
					}else{
						message += "系统错误~";	
						break;
					}
				}
				error_textView.setText(message);	
				return;
			}
			// Removing before posting keeps a single chain of ticks. time_s is not reset here, so
			// a repeat request during a countdown continues from the current value.
			handler.removeCallbacks(runnable);
			handler.postDelayed(runnable, 1000);
			// From now on the define button runs the verification branch, and the code rows become
			// visible.
			phone_mark = 0;
			layout1.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.VISIBLE);
		}
		
	}
	
	/**
	 * Verifies the code: params[0] is the phone number, which is URL-encoded, and params[1] is the
	 * code, which is sent as is.
	 */
	public class CheckPhoneIDCodeTask extends  AsyncTask<String ,String,User>{
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected User doInBackground(String... params) {
			String numberPhone = params[0];
			String idcode = params[1];
			UserBusiness login = new UserBusiness(MobileRegisterActivity.this);
			String encodedPhone;
			User user = null;
			try {
				encodedPhone = URLEncoder.encode(numberPhone,"utf-8");
				user = login.checkPhoneIDCode(encodedPhone,idcode);
				if(user == null){
					user = null;
				}
            } catch (UnsupportedEncodingException e) {  

            }
			return user;
		}
		
		@Override
		protected void onPostExecute(User result) {
			super.onPostExecute(result);
			// Code -1047 sets the wrong-code message, while any other code appends the general
			// failure text and stops the loop. An empty or absent list leaves the message empty.
			if(result == null || result.getResultStatus().getStatus() != 1){
				error_textView.setVisibility(View.VISIBLE);
				error_imageview.setVisibility(View.VISIBLE);
				String message = "";
				ArrayList<Integer> errorList = result != null ? result.getResultStatus().getErrorList() : new ArrayList<Integer>();
				for(int i = 0;i<errorList.size();i++){
					if(errorList.get(i).intValue() == -1047){
						message = "手机验证码错误~";
					}else{
						message += "验证失败~";	
						break;
					}
				}
				error_textView.setText(message);	
				return;
			}
			// Hands on phoneNumber, the number from the last code request, not the current field
			// text.
			if(flag == 0){
				ActivityJumpControl.getInstance(MobileRegisterActivity.this).gotoRegister(phoneNumber, flag,"","");
			}else{
				//直接进入修改密码界面
				ActivityJumpControl.getInstance(MobileRegisterActivity.this).gotoModifyPasswordActiviy(phoneNumber);
			}
		}
		
	}
}

/*
 * Shows the launch logo for a fixed delay, then opens either the first-launch screen or the main
 * screen. A background thread waits, and then startActivity reads a boolean flag from the "ceshi"
 * preferences file. ActivityJumpControl does the actual navigation.
 */
package com.priroza.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.control.ActivityJumpControl;

/**
 * 开始界面.
 */
public class StartMainLogoActivity extends BaseActivity {

	/**
	 * Delay in milliseconds, because it is passed straight to Thread.sleep.
	 */
	public static final int LOGO_INTERVAL = 1500;		//开始界面显示的时间间隔.

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, or the call
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.ui_main);
		// The wait runs on a separate thread so the main thread stays free to draw the logo.
		new Thread(){
			@Override
			public void run(){
				try{
					sleep(LOGO_INTERVAL);
					// Nothing opens once the user has left the logo during the delay.
					if (!isFinishing()) {
						startActivity();
					}
				}catch (InterruptedException e){
					// If the thread is interrupted, navigation is skipped and the logo stays on
					// screen.
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * 判断是否是第一次启动APP, 并跳转到对应界面.
	 */
	private void startActivity(){
		SharedPreferences sharedPreferences = getSharedPreferences("ceshi",MODE_PRIVATE);		//用于标记是否是第一次启动APP
		// Defaults to true, so a missing key counts as a first launch.
		boolean isFirst = sharedPreferences.getBoolean("isFirstOpen",true);
		if(isFirst){
			ActivityJumpControl.getInstance(this).gotoFirstBootLoad();
		}else {
			ActivityJumpControl.getInstance(this).gotoMainActivity();
		}
	}
}

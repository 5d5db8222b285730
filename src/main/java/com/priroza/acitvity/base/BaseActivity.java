/*
 * Registers every page with ActivityJumpControl when it is created and removes it when it is
 * destroyed, so the control's list holds only live pages.
 */
package com.priroza.acitvity.base;

import android.app.Activity;
import android.os.Bundle;

import com.priroza.control.ActivityJumpControl;

/**
 * 普通页面的基类. 页面登记在 ActivityJumpControl 中, 退出应用时由 popAllActivity 一并关闭.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration happens after super.onCreate, so the page is already a fully created
		// activity when the control records it.
		ActivityJumpControl.getInstance(this).pushActivity(this);
	}

	@Override
	protected void onDestroy() {
		// The page leaves the list before super.onDestroy runs, so a later popAllActivity never
		// reaches a page that is already torn down.
		ActivityJumpControl.getInstance(this).popActivity(this);
		super.onDestroy();
	}
}

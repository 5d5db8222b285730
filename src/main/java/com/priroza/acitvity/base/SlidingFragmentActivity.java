/*
 * Puts the page's own layout inside a SlidingMenu and makes that SlidingMenu the window content.
 * Both setContentView and setBehindContentView send their views into the one mSlidingMenu. The
 * open, close and toggle calls pass straight through to it. mSlidingMenu is only created in
 * onCreate, so subclasses must call super.onCreate before any setContentView or
 * setBehindContentView.
 */
package com.priroza.acitvity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.priroza.slidingmenu.SlidingMenu;

/**
 * 带侧边菜单的 FragmentActivity. setContentView 的布局成为 SlidingMenu 的内容, SlidingMenu 本身
 * 作为窗口的内容; 因此 findViewById 同时能找到内容和菜单里的控件.
 */
public class SlidingFragmentActivity extends FragmentActivity implements SlidingActivityBase {

	/**
	 * Null until onCreate runs, and the same instance for the page's whole life; content and menu
	 * views are both children of it.
	 */
	private SlidingMenu mSlidingMenu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		// Passing mSlidingMenu as the root with attachToRoot false gives the layout's root the
		// parent's layout params without adding it yet; setContent adds it.
		setContentView(getLayoutInflater().inflate(layoutResID, mSlidingMenu, false));
	}

	@Override
	public void setContentView(View view) {
		setContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setContentView(View view, LayoutParams params) {
		view.setLayoutParams(params);
		mSlidingMenu.setContent(view);
		// Only the first call installs the SlidingMenu in the window. Later calls just swap the
		// content inside it, so calling setContentView again never adds the menu a second time.
		if (mSlidingMenu.getParent() == null) {
			super.setContentView(mSlidingMenu, new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
		}
	}

	@Override
	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams) {
		view.setLayoutParams(layoutParams);
		mSlidingMenu.setMenu(view);
	}

	@Override
	public void setBehindContentView(View view) {
		setBehindContentView(view, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	@Override
	public void setBehindContentView(int layoutResID) {
		// This overload keeps the layout params from inflation and does not force MATCH_PARENT,
		// unlike the View overloads.
		mSlidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, mSlidingMenu, false));
	}

	@Override
	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	@Override
	public void toggle() {
		mSlidingMenu.toggle();
	}

	@Override
	public void showContent() {
		mSlidingMenu.showContent();
	}

	@Override
	public void showMenu() {
		mSlidingMenu.showMenu();
	}

	/** 只有一个菜单, 次菜单即此菜单. */
	@Override
	public void showSecondaryMenu() {
		mSlidingMenu.showMenu();
	}

	/** 标题栏在窗口里, 不在 SlidingMenu 中, 始终不随内容滑动; 本应用的页面都不显示标题栏. */
	@Override
	public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled) {
	}
}

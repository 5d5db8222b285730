/*
 * Declares what an activity offers to host a SlidingMenu: setting the view behind the content from
 * a View, with or without layout params, or from a layout resource; reaching the menu; and
 * switching between the content, the primary menu and the secondary menu.
 */
package com.priroza.acitvity.base;

import android.view.View;
import android.view.ViewGroup;

import com.priroza.slidingmenu.SlidingMenu;

public interface SlidingActivityBase {
	public void setBehindContentView(View view, ViewGroup.LayoutParams layoutParams);

	public void setBehindContentView(View view);

	public void setBehindContentView(int layoutResID);

	public SlidingMenu getSlidingMenu();

	public void toggle();

	public void showContent();

	public void showMenu();

	public void showSecondaryMenu();

	public void setSlidingActionBarEnabled(boolean slidingActionBarEnabled);
		
}

/*
 * Serves the fragments of a fixed list to a ViewPager; position n is the list's nth fragment.
 */
package com.priroza.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager页卡适配器，页卡顺序即列表顺序
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

	/**
	 * Holds the list passed in, not a copy; the pager's page count follows its size.
	 */
	private ArrayList<Fragment> fragmentsList;

	public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragmentsList = fragments;
	}

	@Override
	public int getCount() {
		return fragmentsList.size();
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the same instance each time; FragmentPagerAdapter only asks again when it has no
		// fragment for that position.
		return fragmentsList.get(position);
	}
}

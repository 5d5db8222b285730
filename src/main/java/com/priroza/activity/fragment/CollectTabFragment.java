/*
 * Loads a collection list from the database each time the tab resumes and rebuilds its ListView.
 * Subclasses supply only load, the adapter and what a tap opens.
 */
package com.priroza.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.priroza.activity.R;

import java.util.ArrayList;

/**
 * 收藏页卡
 */
public abstract class CollectTabFragment<T> extends ListTabFragment<T> {

	/**
	 * Kept from onCreateView so onResume can find the list, since onResume runs after the view
	 * exists.
	 */
	private View view;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.ui_sheet_subject, container, false);
		return view;
	}

	/**
	 * 每次回到本页重新读取，详情页里取消的收藏随之消失
	 */
	@Override
	public void onResume() {
		// load must run before initList, because initList builds the adapter from mArrayList right
		// away.
		mArrayList = load();
		initList((ListView) view.findViewById(R.id.CollectSubjectLv));
		super.onResume();
	}

	/**
	 * Called on the main thread at every resume; the result becomes the list that both the adapter
	 * and click positions read.
	 */
	protected abstract ArrayList<T> load();
}

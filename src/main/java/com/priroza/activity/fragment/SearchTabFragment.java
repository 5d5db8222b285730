/*
 * Search tab base: shows a text box, a button and a list, runs the subclass search on a button
 * press and shows the result. The list is bound once when the view is created, empty at first, and
 * each search replaces mArrayList and then rebuilds the adapter.
 */
package com.priroza.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.priroza.activity.R;

import java.util.ArrayList;

/**
 * 搜索页卡
 */
public abstract class SearchTabFragment<T> extends ListTabFragment<T> implements View.OnClickListener {

	/**
	 * Set in onCreateView; onClick reads it, so clicks can only arrive after the view exists.
	 */
	private EditText search_et;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ui_search_fragment, container, false);
		search_et = (EditText) view.findViewById(R.id.search_et);
		view.findViewById(R.id.search_button).setOnClickListener(this);
		// Binds the list while mArrayList is still empty, so the tab first shows no rows.
		initList((ListView) view.findViewById(R.id.search_lv));
		return view;
	}

	@Override
	public void onClick(View v) {
		// trim means a key made only of spaces counts as empty.
		String key = search_et.getText().toString().trim();
		// An empty key shows a hint and leaves both the keyboard and the current results
		// unchanged.
		if ("".equals(key)) {
			Toast.makeText(getActivity(), "请输入关键字", Toast.LENGTH_SHORT).show();
			return;
		}
		((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
		// The search runs on the main thread; its result replaces the list before showList builds
		// the new adapter from it.
		mArrayList = search(key);
		showList();
	}

	protected abstract ArrayList<T> search(String key);
}

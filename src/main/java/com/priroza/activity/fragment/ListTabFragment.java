/*
 * Holds the data list, the law_name argument and the ListView shared by the collection and search
 * tabs. initList sets the view and the first adapter; showList builds a fresh adapter each time
 * mArrayList is replaced. Clicks look up mArrayList when they happen, so the list shown and the
 * item opened stay in step.
 */
package com.priroza.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * 收藏和搜索页卡共用：law_name参数，列表和点击
 */
public abstract class ListTabFragment<T> extends Fragment {

	/**
	 * Starts empty so an adapter built before any load or search shows zero rows instead of
	 * failing.
	 */
	protected ArrayList<T> mArrayList = new ArrayList<T>();
	/**
	 * Stays null when the fragment has no arguments, for example in subclasses whose constructor
	 * never calls putLawName.
	 */
	protected String law_name;
	private ListView mListView;

	/**
	 * law_name放在arguments里，界面重建时由系统用空构造函数恢复
	 */
	protected void putLawName(String law_name) {
		// Each call replaces any earlier arguments; setArguments must be called before the
		// fragment is attached.
		Bundle bundle = new Bundle();
		bundle.putString("law_name", law_name);
		setArguments(bundle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reads the value back in every onCreate, including after recreation, so law_name is set
		// before any view or adapter uses it.
		if (getArguments() != null) {
			law_name = getArguments().getString("law_name");
		}
	}

	protected void initList(ListView listView) {
		mListView = listView;
		showList();
		// Reads mArrayList at click time, so after a search replaces the list and showList runs,
		// position 2 opens the new list's third item.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				open(mArrayList.get(position));
			}
		});
	}

	protected void showList() {
		// A new adapter is built on every call, so a replaced mArrayList is shown even though the
		// adapters keep the list they were given.
		mListView.setAdapter(newAdapter());
	}

	protected abstract ListAdapter newAdapter();

	protected abstract void open(T item);
}

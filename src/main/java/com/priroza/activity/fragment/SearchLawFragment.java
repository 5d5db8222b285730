/*
 * Search tab for law articles; matches come from the offline database and each opens its own
 * search result page.
 */
package com.priroza.activity.fragment;

import android.widget.ListAdapter;

import com.priroza.adapter.LawitemListAdapter;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.LawItemArticleEntity;

import java.util.ArrayList;

/**
 * 搜索法条
 */
public class SearchLawFragment extends SearchTabFragment<LawItemArticleEntity> {

	/**
	 * Used for recreation; neither constructor stores law_name.
	 */
	public SearchLawFragment() {
	}

	/**
	 * law_name与其他页卡同样传入，本页不使用
	 */
	public SearchLawFragment(String law_name) {
	}

	@Override
	protected ArrayList<LawItemArticleEntity> search(String key) {
		// Called only with a trimmed, non-empty key from SearchTabFragment.onClick.
		return new offlineDataBase(getActivity()).getSearchAllLawItemArticleEntity(key);
	}

	// 章名为空：列表中只显示条文和条号
	@Override
	protected ListAdapter newAdapter() {
		return new LawitemListAdapter(getActivity(), mArrayList, "", 1);
	}

	@Override
	protected void open(LawItemArticleEntity item) {
		// The matched article is passed on whole, with no further lookup.
		ActivityJumpControl.getInstance(getActivity()).gotoLawSearchResultActivity(item);
	}
}

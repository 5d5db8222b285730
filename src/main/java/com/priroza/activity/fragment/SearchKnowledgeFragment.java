/*
 * Search tab for knowledge points: matches come from the offline database and each row shows only
 * the item's title.
 */
package com.priroza.activity.fragment;

import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.priroza.control.ActivityJumpControl;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.KnowledgeItemEntity;

import java.util.ArrayList;

/**
 * 搜索知识点
 */
public class SearchKnowledgeFragment extends SearchTabFragment<KnowledgeItemEntity> {

	/**
	 * The system uses this constructor for recreation; both constructors leave law_name unset.
	 */
	public SearchKnowledgeFragment() {
	}

	/**
	 * law_name与其他页卡同样传入，本页不使用
	 */
	public SearchKnowledgeFragment(String law_name) {
	}

	@Override
	protected ArrayList<KnowledgeItemEntity> search(String key) {
		// The key arrives already trimmed and never empty, because SearchTabFragment.onClick
		// checks it first.
		return new offlineDataBase(getActivity()).getAllSearchKnowledge(key);
	}

	// 每条显示知识点标题
	@Override
	protected ListAdapter newAdapter() {
		// titles is built in the same order as mArrayList, so row i shows the title of the item
		// that a click at position i opens.
		ArrayList<String> titles = new ArrayList<String>();
		for (int i = 0; i < mArrayList.size(); i++) {
			titles.add(mArrayList.get(i).getKnowledgeTitle());
		}
		// An empty result gives an ArrayAdapter with no rows.
		return new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles);
	}

	@Override
	protected void open(KnowledgeItemEntity item) {
		ActivityJumpControl.getInstance(getActivity()).gotoKnowledgeSearchResultActivity(item);
	}
}

/*
 * Collection tab for knowledge points, read from the user database on every resume and opened
 * through the first-level knowledge entry.
 */
package com.priroza.activity.fragment;

import android.widget.ListAdapter;

import com.priroza.adapter.CollentKnowledgeAdapter;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.UserDataBase;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.KnowledgeItemEntity;
import com.priroza.entity.KnowledgeListBigEntity;

import java.util.ArrayList;

/**
 * 收藏的知识点
 */
public class CollectKnowledgeFragment extends CollectTabFragment<KnowledgeItemEntity> {

	/**
	 * Used when the system recreates the fragment; law_name then comes back from the arguments set
	 * by putLawName.
	 */
	public CollectKnowledgeFragment() {
	}

	public CollectKnowledgeFragment(String law_name) {
		putLawName(law_name);
	}

	@Override
	protected ArrayList<KnowledgeItemEntity> load() {
		// A new UserDataBase is created for each load; the list it returns replaces mArrayList in
		// CollectTabFragment.onResume.
		return new UserDataBase(getActivity()).getAllCollectKnowledge();
	}

	@Override
	protected ListAdapter newAdapter() {
		return new CollentKnowledgeAdapter(getActivity(), mArrayList);
	}

	@Override
	protected void open(KnowledgeItemEntity item) {
		// 收藏里存有一级知识点的id和标题，以及所在二级知识点的序号
		KnowledgeListBigEntity big = new offlineDataBase(getActivity())
				.getOneKnowledegeEntity(item.getFatherFatherId(), item.getFatherTitle());
		// The first-level entry looked up above and the saved position are passed on unchanged,
		// together with law_name.
		ActivityJumpControl.getInstance(getActivity())
				.gotoKnowitemActivityFromCollec(big, law_name, item.getPosition());
	}
}

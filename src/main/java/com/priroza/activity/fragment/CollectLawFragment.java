/*
 * Collection tab for law articles; each item is opened straight into its article page with the
 * tab's law_name.
 */
package com.priroza.activity.fragment;

import android.widget.ListAdapter;

import com.priroza.adapter.CollentLawAdapter;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.UserDataBase;
import com.priroza.entity.LawBriefEntity;

import java.util.ArrayList;

/**
 * 收藏的法条
 */
public class CollectLawFragment extends CollectTabFragment<LawBriefEntity> {

	/**
	 * Needed for recreation by the system; law_name is then restored from the arguments.
	 */
	public CollectLawFragment() {
	}

	public CollectLawFragment(String law_name) {
		putLawName(law_name);
	}

	@Override
	protected ArrayList<LawBriefEntity> load() {
		return new UserDataBase(getActivity()).getAllCollectLawBriefEntity();
	}

	@Override
	protected ListAdapter newAdapter() {
		return new CollentLawAdapter(getActivity(), mArrayList);
	}

	@Override
	protected void open(LawBriefEntity item) {
		// The collected entity itself is passed on, so no database lookup is needed before
		// opening.
		ActivityJumpControl.getInstance(getActivity()).gotoLawarticleitemActivity(item, law_name);
	}
}

/*
 * Search tab for questions, the only search tab that keeps law_name, which its row adapter
 * receives.
 */
package com.priroza.activity.fragment;

import android.widget.ListAdapter;

import com.priroza.adapter.SearchSubjectAdapter;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.QuestionEntity;

import java.util.ArrayList;

/**
 * 搜索题目
 */
public class SearchSubjectFragment extends SearchTabFragment<QuestionEntity> {

	public SearchSubjectFragment() {
	}

	/**
	 * Unlike the other search tabs, this one stores law_name in the arguments so it survives
	 * recreation.
	 */
	public SearchSubjectFragment(String law_name) {
		putLawName(law_name);
	}

	@Override
	protected ArrayList<QuestionEntity> search(String key) {
		// A new offlineDataBase is created for each search; the key is trimmed and not empty.
		return new offlineDataBase(getActivity()).getSearchAllQuestionEntity(key);
	}

	@Override
	protected ListAdapter newAdapter() {
		// law_name is null here if the fragment was created with the empty constructor.
		return new SearchSubjectAdapter(getActivity(), mArrayList, law_name);
	}

	@Override
	protected void open(QuestionEntity item) {
		// flag 2：单题，标题为"题目搜索结果"
		ActivityJumpControl.getInstance(getActivity())
				.gotoQuestionDetailActivityFromOneQuestion(item.getQuestionId(), 2);
	}
}

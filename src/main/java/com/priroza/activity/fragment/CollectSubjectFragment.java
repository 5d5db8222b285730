/*
 * Collection tab for questions; rows are drawn with law_name and a tap opens one question by its
 * id.
 */
package com.priroza.activity.fragment;

import android.widget.ListAdapter;

import com.priroza.adapter.CollentSubjectAdapter;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.UserDataBase;
import com.priroza.entity.QuestionEntity;

import java.util.ArrayList;

/**
 * 收藏的题目
 */
public class CollectSubjectFragment extends CollectTabFragment<QuestionEntity> {

	public CollectSubjectFragment() {
	}

	public CollectSubjectFragment(String law_name) {
		putLawName(law_name);
	}

	@Override
	protected ArrayList<QuestionEntity> load() {
		return new UserDataBase(getActivity()).getAllCollectQuestionEntity();
	}

	@Override
	protected ListAdapter newAdapter() {
		// law_name goes to the adapter as well, unlike the knowledge and law collection adapters.
		return new CollentSubjectAdapter(getActivity(), mArrayList, law_name);
	}

	@Override
	protected void open(QuestionEntity item) {
		// Flag 1 here is the collection case; the search tab opens the same page with flag 2.
		ActivityJumpControl.getInstance(getActivity())
				.gotoQuestionDetailActivityFromOneQuestion(item.getQuestionId(), 1);
	}
}

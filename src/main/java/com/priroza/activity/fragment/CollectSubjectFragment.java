package com.priroza.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.priroza.activity.R;
import com.priroza.adapter.CollentSubjectAdapter;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.UserDataBase;
import com.priroza.entity.QuestionEntity;

import java.util.ArrayList;

/**
 * 收藏的题目
 */
public class CollectSubjectFragment extends Fragment {

	private ArrayList<QuestionEntity> mArrayList = new ArrayList<QuestionEntity>();
	private ListView mListView;
	private View view;
	private String law_name;

	public CollectSubjectFragment() {
	}

	/**
	 * law_name放在arguments里，界面重建时由系统用空构造函数恢复
	 */
	public CollectSubjectFragment(String law_name) {
		Bundle bundle = new Bundle();
		bundle.putString("law_name", law_name);
		setArguments(bundle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			law_name = getArguments().getString("law_name");
		}
	}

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
		mArrayList = new UserDataBase(getActivity()).getAllCollectQuestionEntity();
		initView(view);
		super.onResume();
	}

	private void initView(View rootView) {
		mListView = (ListView) rootView.findViewById(R.id.CollectSubjectLv);
		mListView.setAdapter(new CollentSubjectAdapter(getActivity(), mArrayList, law_name));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ActivityJumpControl.getInstance(getActivity())
						.gotoQuestionDetailActivityFromOneQuestion(mArrayList.get(position).getQuestionId(), 1);
			}
		});
	}
}

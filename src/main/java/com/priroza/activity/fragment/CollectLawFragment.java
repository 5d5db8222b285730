package com.priroza.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.priroza.activity.R;
import com.priroza.adapter.CollentLawAdapter;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.UserDataBase;
import com.priroza.entity.LawBriefEntity;

import java.util.ArrayList;

/**
 * 收藏的法条
 */
public class CollectLawFragment extends Fragment {

	private ArrayList<LawBriefEntity> mArrayList = new ArrayList<LawBriefEntity>();
	private ListView mListView;
	private View view;
	private String law_name;

	public CollectLawFragment() {
	}

	public CollectLawFragment(String law_name) {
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

	@Override
	public void onResume() {
		mArrayList = new UserDataBase(getActivity()).getAllCollectLawBriefEntity();
		initView(view);
		super.onResume();
	}

	private void initView(View rootView) {
		mListView = (ListView) rootView.findViewById(R.id.CollectSubjectLv);
		mListView.setAdapter(new CollentLawAdapter(getActivity(), mArrayList));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ActivityJumpControl.getInstance(getActivity())
						.gotoLawarticleitemActivity(mArrayList.get(position), law_name);
			}
		});
	}
}

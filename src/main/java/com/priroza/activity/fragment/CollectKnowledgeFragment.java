package com.priroza.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.priroza.activity.R;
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
public class CollectKnowledgeFragment extends Fragment {

	private ArrayList<KnowledgeItemEntity> mArrayList = new ArrayList<KnowledgeItemEntity>();
	private ListView mListView;
	private View view;
	private String law_name;

	public CollectKnowledgeFragment() {
	}

	public CollectKnowledgeFragment(String law_name) {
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
		mArrayList = new UserDataBase(getActivity()).getAllCollectKnowledge();
		initView(view);
		super.onResume();
	}

	private void initView(View rootView) {
		mListView = (ListView) rootView.findViewById(R.id.CollectSubjectLv);
		mListView.setAdapter(new CollentKnowledgeAdapter(getActivity(), mArrayList));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 收藏里存有一级知识点的id和标题，以及所在二级知识点的序号
				KnowledgeItemEntity kie = mArrayList.get(position);
				KnowledgeListBigEntity big = new offlineDataBase(getActivity())
						.getOneKnowledegeEntity(kie.getFatherFatherId(), kie.getFatherTitle());
				ActivityJumpControl.getInstance(getActivity())
						.gotoKnowitemActivityFromCollec(big, law_name, kie.getPosition());
			}
		});
	}
}

/*
 * Works like the finished-sheet list, but reads exam records with sheet type id "0". On each
 * resume it fetches records from UserDataBase and maps them to sheet entities through
 * offlineDataBase. It then binds a new SheetIsHaveAdapter to the list in the root view, which
 * onCreateView stores for this purpose.
 */
package com.priroza.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.priroza.activity.R;
import com.priroza.adapter.SheetIsHaveAdapter;
import com.priroza.db.UserDataBase;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.QuestionExamRecordEntity;
import com.priroza.entity.QuestionSheetEntity;

import java.util.ArrayList;

/**
 * 试卷未完成界面
 */
public class SheetIsFinishFragment extends Fragment{

	/**
	 * Backing list for the adapter, replaced by the database result on each resume.
	 */
	private ArrayList<QuestionSheetEntity> mArrayList = new ArrayList<QuestionSheetEntity>();
	private ListView mListView;
	private View view;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 view = inflater.inflate(R.layout.ui_sheet_subject, container, false);
		return view;
	}
	
	@Override
	public void onResume() {
		
		String sheet_type_id = "0";
		ArrayList<QuestionExamRecordEntity> questionExamRecordList = null;
		questionExamRecordList = new UserDataBase(getActivity()).getAllQuestionExamRecordEntityBySheetID(sheet_type_id);
		mArrayList = new offlineDataBase(getActivity()).getAllQuestionSheetEntity(questionExamRecordList);
		// Rebinding on each resume keeps the list in step with records saved elsewhere.
		initView(view);
		super.onResume();
	}
	
	private void initView(View rootView) {
		mListView = (ListView) rootView.findViewById(R.id.CollectSubjectLv);
		mListView.setAdapter(new SheetIsHaveAdapter(getActivity(), mArrayList));
	}
}

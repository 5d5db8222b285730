/*
 * Shows a list of exam sheets and rebuilds it on every resume. onCreateView inflates the shared
 * sheet layout and keeps its root view. onResume then reads exam records with sheet type id "1"
 * from UserDataBase and turns them into sheet entities through offlineDataBase. initView binds a
 * fresh SheetIsHaveAdapter over the result. The stored root view links the two callbacks, and the
 * platform runs onCreateView before onResume.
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
 * 试卷已完成界面
 */
public class SheetHaveFinishFragment extends Fragment{

	/**
	 * Backing list handed to the adapter; it is replaced by the database result or cleared on each
	 * resume.
	 */
	private ArrayList<QuestionSheetEntity> mArrayList  = new ArrayList<QuestionSheetEntity>();
	private ListView mListView;
	private View view;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		 // Kept in a field because initView looks up the list inside it during onResume.
		 view = inflater.inflate(R.layout.ui_sheet_subject, container, false);
		return view;
	}
	
	@Override
	public void onResume() {
		
		//从数据库中提取已完成的试卷
		String sheet_type_id = "1";
		ArrayList<QuestionExamRecordEntity> questionExamRecordList = null;
		questionExamRecordList = new UserDataBase(getActivity()).getAllQuestionExamRecordEntityBySheetID(sheet_type_id);
		// An empty record list skips the sheet lookup and empties mArrayList.
		if(questionExamRecordList.size() > 0){
			mArrayList = new offlineDataBase(getActivity()).getAllQuestionSheetEntity(questionExamRecordList);
		}else{
			mArrayList.clear();
		}
		// A new adapter is set on every resume, so the list shows records saved while the fragment
		// was hidden.
		initView(view);
		super.onResume();
	}
	
	//初始化控件
	private void initView(View rootView) {
		mListView = (ListView) rootView.findViewById(R.id.CollectSubjectLv);
		mListView.setAdapter(new SheetIsHaveAdapter(getActivity(), mArrayList));
	}
}

/*
 * Lists the questions returned by UserDataBase.getAllErrorQuestionEntity in a ListView and opens
 * the detail screen for the tapped one through ActivityJumpControl. The header back button
 * finishes the activity.
 */
package com.priroza.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.adapter.ErrorQuestionAdapter;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.UserDataBase;
import com.priroza.entity.QuestionEntity;

import java.util.ArrayList;

/**
 * 我的错题
 */
public class ErrorQuestionActivity extends BaseActivity implements View.OnClickListener{
	private ListView mListView;
	private ArrayList<QuestionEntity> mArrayList;
	private ImageButton back_button;
	private TextView textview_title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_error_question);
		back_button = (ImageButton) findViewById(R.id.back_button);
		back_button.setOnClickListener(this);
		textview_title = (TextView) findViewById(R.id.textview_title);
		textview_title.setText("错题本");
		// 获得全部的错题
		UserDataBase mUserDataBase = new UserDataBase(this);
		// Loaded in onCreate before initView so the adapter is built with a filled list; the query
		// runs on the main thread.
		mArrayList = mUserDataBase.getAllErrorQuestionEntity();
		initView();
	}
	/**
	 * 初始化控件
	 */
	private void initView() {
		mListView = (ListView) findViewById(R.id.CollectSubjectLv);
		ErrorQuestionAdapter mAdapter = new ErrorQuestionAdapter(this, mArrayList, "");
		mListView.setAdapter(mAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position indexes mArrayList directly, which is valid because the adapter was
				// built from that same list. The question id and 1 are passed on unchanged.
				ActivityJumpControl.getInstance(ErrorQuestionActivity.this).gotoQuestionDetailActivityFromOneQuestion(mArrayList.get(position).getQuestionId(), 1);
			}
		});
	}
	@Override
	public void onClick(View v) {
		// Any id other than back_button is ignored.
		switch (v.getId()) {
		case  R.id.back_button:{
			finish();
			break;
		}
		default:
			break;
		}
	} 
}

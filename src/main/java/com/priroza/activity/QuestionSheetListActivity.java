/*
 * Shows the question sheets for one law, loaded from the local offline database using the
 * law_subject and law_name intent extras, and lets the user toggle between two kinds of sheet.
 * onCreate reads the extras and does the first load before initView binds the list, so the adapter
 * always receives the loaded list. Each toggle in onClick flips is_real_sheet, relabels the right
 * button and reloads the list through changeList.
 */
package com.priroza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.adapter.QuestionSheetListAdapter;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.QuestionSheetEntity;

import java.util.ArrayList;

public class QuestionSheetListActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton back_button;
	private Button right_button;
	private ListView mListView;
	private ArrayList<QuestionSheetEntity> mArrayList;
	private TextView lawarticle_tv;
	/**
	 * Selects which kind of sheet is queried; it starts true, and the right button's label names
	 * the kind a tap will switch to.
	 */
	private boolean is_real_sheet = true;
	private String subject;
	private Intent mIntent;
	private TextView textview_title;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_lawarticle_list);
		mIntent = getIntent();
		subject = mIntent.getStringExtra("law_subject");
		mArrayList = new offlineDataBase(this).getAllQuestionSheetEntity(subject,mIntent.getStringExtra("law_name"),is_real_sheet);
		initView();
	}
	
	private void initView() {
		mListView = (ListView)findViewById(R.id.behind_list_show);
		lawarticle_tv = (TextView)findViewById(R.id.lawarticle_tv);
		textview_title = (TextView)findViewById(R.id.textview_title);
		back_button = (ImageButton)findViewById(R.id.back_button);
		right_button = (Button)findViewById(R.id.right_button);
		mListView.setAdapter(new QuestionSheetListAdapter(this, mArrayList));
		lawarticle_tv.setText(mIntent.getStringExtra("law_name"));
		textview_title.setText("全部练习册");
		right_button.setText("模拟");
		right_button.setVisibility(View.VISIBLE);
		back_button.setOnClickListener(this);
		right_button.setOnClickListener(this);
	}
	/**
	 * Queries with the current is_real_sheet field, so onClick must flip the field before calling;
	 * a fresh adapter replaces the old one rather than updating it.
	 */
	private void changeList(boolean is_real) {
		mArrayList = new offlineDataBase(this).getAllQuestionSheetEntity(subject,mIntent.getStringExtra("law_name"),is_real_sheet);
		mListView.setAdapter(new QuestionSheetListAdapter(this, mArrayList));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			this.finish();
			break;
		case R.id.right_button:
			if (is_real_sheet) {
				is_real_sheet = false;
				right_button.setText("真题");
				changeList(is_real_sheet);
			}else{
				right_button.setText("模拟");
				is_real_sheet = true;
				changeList(is_real_sheet);
			}
			break;
		default:
			break;
		}
	}
}

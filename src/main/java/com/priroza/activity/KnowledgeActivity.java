/*
 * Shows a knowledge-point catalog as an expandable list. onCreate loads the group entries from
 * offlineDataBase using the "law_subject" extra. initView then binds those entries to an
 * ExpandableTreeListAdapter and shows the "law_name" extra as the header text. Tapping a child row
 * passes the tapped group entry, the law name and the child index to ActivityJumpControl, and the
 * back button finishes the activity.
 */
package com.priroza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.adapter.ExpandableTreeListAdapter;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.KnowledgeListBigEntity;

import java.util.ArrayList;

/**
 * @category 知识点介绍
 */
public class KnowledgeActivity extends BaseActivity implements
		View.OnClickListener {
	private ImageButton back_button;
	private TextView textview_title;
	private TextView lawarticle_tv;
	private Button collect_button;
	private ExpandableTreeListAdapter etlAdapter = null;
	private ExpandableListView bookCatalogListView = null;

	private Intent mIntent;

	private ArrayList<KnowledgeListBigEntity> mKnowBigList = new ArrayList<KnowledgeListBigEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_knowledge);
		mIntent = getIntent();
		// The list must be loaded before initView runs, because both the adapter and the
		// child-click handler read mKnowBigList. This call replaces the empty list from the field
		// initializer.
		mKnowBigList = new offlineDataBase(this)
				.getAllKnowledgeListBigEntity(mIntent
						.getStringExtra("law_subject"));
		initView();
	}

	private void initView() {
		textview_title = (TextView) findViewById(R.id.textview_title);
		lawarticle_tv = (TextView) findViewById(R.id.lawarticle_tv);
		back_button = (ImageButton) findViewById(R.id.back_button);
		back_button.setOnClickListener(this);
		lawarticle_tv.setText(mIntent
				.getStringExtra("law_name"));
		textview_title.setText("知识点");
		bookCatalogListView = (ExpandableListView) findViewById(R.id.bookCatalogListView);
		// The adapter gets the same list object that onChildClick indexes, so groupPosition picks
		// the matching entry of mKnowBigList.
		etlAdapter = new ExpandableTreeListAdapter(this, mKnowBigList);
		bookCatalogListView.setAdapter(etlAdapter);

		bookCatalogListView
				.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

					@Override
					public boolean onChildClick(ExpandableListView parent,
												View v, int groupPosition, int childPosition, long id) {
						ActivityJumpControl.getInstance(KnowledgeActivity.this).
						gotoKnowitemActivity(mKnowBigList.get(groupPosition), mIntent.getStringExtra("law_name"),childPosition);
						// Returning true marks the child click as consumed.
						return true;
					}

				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back_button:
				finish();
				break;
		}

	}
}

/*
 * Lists the law briefs for one subject and opens a chosen brief. onCreate loads all briefs for the
 * intent's "law_subject" from the local offline database. initView hands that list to the adapter
 * and shows "law_name" as the heading. A tap passes the matching brief and the same law name to
 * the item screen.
 */
package com.priroza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.adapter.LawBriefListAdapter;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.LawBriefEntity;

import java.util.ArrayList;

public class LawarticleListActivity extends BaseActivity implements View.OnClickListener {

	private TextView lawarticle_tv,textview_title;
	private ImageButton back_button;
	private ListView mListView;
	private ArrayList<LawBriefEntity> mArrayList;
	private Intent mIntent;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_lawarticle_list);
		
		mIntent = getIntent();
		
		// The query runs on the main thread before the views exist. The list is kept in a field so
		// the click handler can index the same data the adapter was given.
		mArrayList = new offlineDataBase(this).getAllLawBriefEntity(mIntent.getStringExtra("law_subject")); 
		
		initView();
	}
	private void initView(){
		
		mListView = (ListView) findViewById(R.id.behind_list_show);
		lawarticle_tv=(TextView) findViewById(R.id.lawarticle_tv);
		textview_title = (TextView)findViewById(R.id.textview_title);
		back_button = (ImageButton) findViewById(R.id.back_button);
		
		mListView.setAdapter(new LawBriefListAdapter(this, mArrayList));
		lawarticle_tv.setText(mIntent.getStringExtra("law_name"));
		textview_title.setText("法条");
		back_button.setOnClickListener(this);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// position is used directly as an index into mArrayList, the list passed to the
				// adapter.
				ActivityJumpControl.getInstance(LawarticleListActivity.this)
				.gotoLawarticleitemActivity(mArrayList.get(position),mIntent.getStringExtra("law_name"));
			}
			
		});
		
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_button:
			finish();
			break;
		}
	}

}

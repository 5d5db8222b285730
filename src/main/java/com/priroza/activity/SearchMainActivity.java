/*
 * Hosts three search pages for one law in a swipeable pager, each fragment built with the law_name
 * extra, and keeps a row of three tab indicators in step with the page shown. Tapping a tab layout
 * only moves the pager, and the page-change listener then updates the indicators, so taps and
 * swipes share one path. currIndex holds the last selected page, which lets the listener clear
 * just the previous indicator.
 */
package com.priroza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.priroza.activity.fragment.SearchKnowledgeFragment;
import com.priroza.activity.fragment.SearchLawFragment;
import com.priroza.activity.fragment.SearchSubjectFragment;
import com.priroza.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

public class SearchMainActivity extends FragmentActivity implements
		View.OnClickListener {
	ImageView collectSubjectImageview, collectLawImageview,
			collectKnowledgeImageview;
	RelativeLayout collectSubjectLayout, collectLawLayout,
			collectKnowledgeLayout;
	LinearLayout bottom_layout;
	public ViewPager mPager;// 页卡内容
	private ArrayList<Fragment> fragmentsList;// Tab页面列表
	int currIndex = 0;// 当前页卡编号

	TabHost tabHost;
	TabWidget tabWidget;

	private ImageButton back_button;

	SearchSubjectFragment mSearchSubjectFragment;
	SearchLawFragment mSearchLawFragment;
	SearchKnowledgeFragment mSearchKnowledgeFragment;
	private String law_name;
	private Intent mIntent;
	private TextView textview_title;
	/**
	 * Returns false in both cases, so it never consumes the touch event.
	 */
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		public boolean onTouch(View v, MotionEvent event) {
			if (currIndex == 0) {

			} else {

			}
			return false;
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_collect_main);
		mIntent = getIntent();
		law_name = mIntent.getStringExtra("law_name");
		InitView();
		InitViewPager();
	}

	private void InitView() {

		textview_title = (TextView) findViewById(R.id.textview_title);
		textview_title.setText("搜索");
		back_button = (ImageButton) findViewById(R.id.back_button);
		back_button.setOnClickListener(this);
		collectSubjectImageview = (ImageView) findViewById(R.id.collectSubjectImageview);
		collectLawImageview = (ImageView) findViewById(R.id.collectLawImageview);// 选项底下的下划线
																					// 用来区分颜色选中那个就突出哪个的
		collectKnowledgeImageview = (ImageView) findViewById(R.id.collectKnowledgeImageview);
		collectKnowledgeLayout = (RelativeLayout) findViewById(R.id.collectKnowledgeLayout);
		collectLawLayout = (RelativeLayout) findViewById(R.id.collectLawLayout);
		collectSubjectLayout = (RelativeLayout) findViewById(R.id.collectSubjectLayout);

		// Each tab is bound to the pager position of its fragment, which must match the order in
		// which InitViewPager fills fragmentsList: 0 subject, 1 law, 2 knowledge.
		collectSubjectLayout.setOnClickListener(new MyOnClickListener(0));
		collectLawLayout.setOnClickListener(new MyOnClickListener(1));
		collectKnowledgeLayout.setOnClickListener(new MyOnClickListener(2));

		// Marks the first indicator by hand because the pager starts on page 0 without firing
		// onPageSelected.
		collectSubjectImageview.setSelected(true);
	}

	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		fragmentsList = new ArrayList<Fragment>();
		mSearchSubjectFragment = new SearchSubjectFragment(law_name);
		mSearchLawFragment = new SearchLawFragment(law_name);
		mSearchKnowledgeFragment = new SearchKnowledgeFragment(law_name);
		fragmentsList.add(mSearchSubjectFragment);
		fragmentsList.add(mSearchLawFragment);
		fragmentsList.add(mSearchKnowledgeFragment);

		// The adapter receives the list built here, so its order fixes which fragment sits at each
		// position.
		mPager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragmentsList));
		mPager.setCurrentItem(0);
		// The listener is attached after setCurrentItem(0), so that initial call triggers no
		// onPageSelected; currIndex already starts at 0 to match.
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Stores a fixed page index per tab so one class serves all three layouts.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int position) {
			index = position;
		}

		public void onClick(View v) {
			mPager.setCurrentItem(index);
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		/**
		 * Clears only the indicator at currIndex, then selects the new one, keeping a single
		 * indicator selected. Moving from page 2 to 0 clears the knowledge indicator, selects the
		 * subject one and sets currIndex to 0; reselecting the current page just selects it again.
		 */
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				if (currIndex == 1) {
					collectLawImageview.setSelected(false);
				} else if (currIndex == 2) {
					collectKnowledgeImageview.setSelected(false);
				}
				collectSubjectImageview.setSelected(true);
				break;
			case 1:
				if (currIndex == 0) {
					collectSubjectImageview.setSelected(false);
				} else if (currIndex == 2) {
					collectKnowledgeImageview.setSelected(false);
				}
				collectLawImageview.setSelected(true);
				break;
			case 2:
				if (currIndex == 0) {
					collectSubjectImageview.setSelected(false);
				} else if (currIndex == 1) {
					collectLawImageview.setSelected(false);
				}
				collectKnowledgeImageview.setSelected(true);
				break;
			default:
				break;
			}
			// Must be updated last, after the old indicator has been cleared using the previous
			// value.
			currIndex = position;
		}

		public void onPageScrollStateChanged(int arg0) {
		}

	}

}

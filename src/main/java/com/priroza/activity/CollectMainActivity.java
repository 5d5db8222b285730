/*
 * Shows the user's collection in three swipeable pages, CollectSubjectFragment, CollectLawFragment
 * and CollectKnowledgeFragment, and each is built with the law_name extra from the launching
 * intent. That extra is read in onCreate before InitViewPager so the fragment constructors receive
 * it. Clicking a tab header only moves the ViewPager. MyOnPageChangeListener then clears the
 * previous tab image found through currIndex and selects the new one, so clicks and swipes update
 * the tab images the same way.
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

import com.priroza.activity.fragment.CollectKnowledgeFragment;
import com.priroza.activity.fragment.CollectLawFragment;
import com.priroza.activity.fragment.CollectSubjectFragment;
import com.priroza.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

/**
 * @Description (我的收藏主界面)
 */
public class CollectMainActivity extends FragmentActivity implements View.OnClickListener{
	LinearLayout bottom_layout;
	RelativeLayout collectSubjectLayout;
	RelativeLayout collectLawLayout;
	RelativeLayout collectKnowledgeLayout;
	ImageView collectSubjectImageview;
	ImageView collectLawImageview;
	ImageView collectKnowledgeImageview;
	TabHost tabHost;
	TabWidget tabWidget;
	CollectSubjectFragment mCollectSubjectFragment;
	CollectLawFragment mCollectLawFragment;
	CollectKnowledgeFragment mCollectKnowledgeFragment;
	public ViewPager mPager;//页卡内容
	private ArrayList<Fragment> fragmentsList;
	/**
	 * Index of the page whose tab image is selected. It starts at 0 to match the subject image
	 * selected in InitView and setCurrentItem(0).
	 */
	int currIndex = 0;//当前页卡编号
	private ImageButton back_button;
	private TextView textview_title;
	private String law_name;
	private Intent mIntent;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_collect_main);
		mIntent = getIntent();
		// getStringExtra returns null when the extra is absent, and each fragment then receives
		// that null.
		law_name = mIntent.getStringExtra("law_name");
		InitView();
		InitViewPager();
	}
	
	/**
	 * 初始化控件
	 */
	private void InitView() {
		textview_title = (TextView) findViewById(R.id.textview_title);
		textview_title.setText("我的收藏");
		back_button = (ImageButton) findViewById(R.id.back_button);
		back_button.setOnClickListener(this);
		collectSubjectImageview = (ImageView) findViewById(R.id.collectSubjectImageview);
		collectLawImageview = (ImageView) findViewById(R.id.collectLawImageview);
		collectKnowledgeImageview = (ImageView) findViewById(R.id.collectKnowledgeImageview);
		collectKnowledgeLayout = (RelativeLayout) findViewById(R.id.collectKnowledgeLayout);
		collectLawLayout = (RelativeLayout) findViewById(R.id.collectLawLayout);
		collectSubjectLayout = (RelativeLayout) findViewById(R.id.collectSubjectLayout);
		// Indices 0, 1 and 2 must match the order in which fragments are added to fragmentsList,
		// so a tab keeps the same number in both places.
		collectSubjectLayout.setOnClickListener(new MyOnClickListener(0));
		collectLawLayout.setOnClickListener(new MyOnClickListener(1));
		collectKnowledgeLayout.setOnClickListener(new MyOnClickListener(2));
		collectSubjectImageview.setSelected(true);
	}
	
	/**
	 * 初始化ViewPager
	 */
	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		fragmentsList = new ArrayList<Fragment>();
		mCollectSubjectFragment = new CollectSubjectFragment(law_name);
		mCollectLawFragment = new CollectLawFragment(law_name);
		mCollectKnowledgeFragment = new CollectKnowledgeFragment(law_name);
		fragmentsList.add(mCollectSubjectFragment);
		fragmentsList.add(mCollectLawFragment);
		fragmentsList.add(mCollectKnowledgeFragment);
		// The adapter serves pages from fragmentsList in insertion order.
		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	 /**
	 * 自定义ViewPager调度器
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;
		public MyOnClickListener(int position) {
			index = position;
		}
		public void onClick(View v) {
			// Only switches the page; MyOnPageChangeListener updates the tab images once the pager
			// reports the new page.
			mPager.setCurrentItem(index);
		}

	};
	/**
	 * 自定义ViewPager页面切换监听器
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageSelected(int position) {
			// Deselects only the previously selected image, found from currIndex, then selects the
			// new one. For example, moving from page 2 to 0 clears collectKnowledgeImageview and
			// selects collectSubjectImageview.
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
			}
			// Stored last so the next call knows which image to clear; updating it before the
			// switch would clear the wrong image.
			currIndex = position;
		}
	}

	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (currIndex != 0) {
			}
			return false;
		}
	};

	@Override
	public void onClick(View v) {
		// Only back_button is registered with this listener; the tab headers use MyOnClickListener
		// instead.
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

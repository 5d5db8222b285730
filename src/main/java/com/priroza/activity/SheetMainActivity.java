/*
 * Shows two tabs, unfinished and finished papers, in a ViewPager. A tap on a tab header only moves
 * the pager. The pager's page-change callback then switches which header image is selected, so
 * taps and swipes share one path for updating the header. The header images are set by hand at
 * start because the callback is attached after the first page is chosen.
 */
package com.priroza.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priroza.activity.fragment.SheetHaveFinishFragment;
import com.priroza.activity.fragment.SheetIsFinishFragment;
import com.priroza.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;

/**
 * @Description (我的试卷主界面) 两个页卡：0 未完成，1 已完成
 */
public class SheetMainActivity extends FragmentActivity implements View.OnClickListener {
	/**
	 * Header areas and their selection images for tab 0 (unfinished) and tab 1 (finished); the
	 * layout ids they are found under are shared with other layouts.
	 */
	RelativeLayout sheetIsFinishLayout;
	RelativeLayout sheetHaveFinishLayout;
	ImageView sheetIsFinishImageview;
	ImageView sheetHaveFinishImageview;
	/**
	 * Created once in InitViewPager and handed to the pager adapter, which serves them in list
	 * order.
	 */
	SheetIsFinishFragment mSheetIsFinishFragment;
	SheetHaveFinishFragment mSheetHaveFinishFragment;
	public ViewPager mPager;//页卡内容
	private ArrayList<Fragment> fragmentsList;
	int currIndex = 0;//当前页卡编号
	private ImageButton back_button;
	private TextView textview_title;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_sheet_main);
		// InitView runs first so the header images exist before the pager can report a page
		// change.
		InitView();
		InitViewPager();
	}

	/**
	 * 初始化控件
	 */
	private void InitView() {
		textview_title = (TextView) findViewById(R.id.textview_title);
		textview_title.setText("我的试卷");
		back_button = (ImageButton) findViewById(R.id.back_button);
		back_button.setOnClickListener(this);
		sheetIsFinishImageview = (ImageView) findViewById(R.id.collectSubjectImageview);
		sheetHaveFinishImageview = (ImageView) findViewById(R.id.collectLawImageview);
		sheetIsFinishLayout = (RelativeLayout) findViewById(R.id.collectSubjectLayout);
		sheetHaveFinishLayout = (RelativeLayout) findViewById(R.id.collectLawLayout);
		// The index passed to each listener is the pager position: 0 for unfinished and 1 for
		// finished.
		sheetIsFinishLayout.setOnClickListener(new MyOnClickListener(0));
		sheetHaveFinishLayout.setOnClickListener(new MyOnClickListener(1));
		// Matches setCurrentItem(0) below, which runs before the page listener exists and so does
		// not update the header.
		sheetIsFinishImageview.setSelected(true);
	}

	/**
	 * 初始化ViewPager
	 */
	private void InitViewPager() {
		mPager = (ViewPager) findViewById(R.id.vPager);
		fragmentsList = new ArrayList<Fragment>();
		mSheetIsFinishFragment = new SheetIsFinishFragment();
		mSheetHaveFinishFragment = new SheetHaveFinishFragment();
		fragmentsList.add(mSheetIsFinishFragment);
		fragmentsList.add(mSheetHaveFinishFragment);
		// The list order fixes the positions: index 0 is SheetIsFinishFragment and index 1 is
		// SheetHaveFinishFragment.
		mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
		mPager.setCurrentItem(0);
		mPager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int position) {
			index = position;
		}

		public void onClick(View v) {
			// Selecting a page that is already showing may not trigger onPageSelected, but the
			// header is already right in that case.
			mPager.setCurrentItem(index);
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageScrollStateChanged(int arg0) {
		}

		/**
		 * Only positions 0 and 1 change the header images; any other position leaves them as they
		 * are.
		 */
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				sheetHaveFinishImageview.setSelected(false);
				sheetIsFinishImageview.setSelected(true);
				break;
			case 1:
				sheetIsFinishImageview.setSelected(false);
				sheetHaveFinishImageview.setSelected(true);
				break;
			}
			currIndex = position;
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back button closes the page; the tab headers use their own listeners.
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;
		default:
			break;
		}
	}
}

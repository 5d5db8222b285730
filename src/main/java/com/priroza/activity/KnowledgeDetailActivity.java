/*
 * Shows the knowledge items under one group entry as swipeable pages, one ListView page per item.
 * onCreate reads the saved text size, the group entry, the law name and the starting page, then
 * starts GetKnowledgeItemEntityTask. The task fills mKnowledgeItemEntityList off the main thread,
 * and onPostExecute calls initView only if items were found. initView builds every page up front
 * in mListViews, which MyPagerAdapter hands to the ViewPager. The shared index item tracks the
 * current page and drives the favourite button, breadcrumb, next button, seek bar and text-size
 * changes.
 */
package com.priroza.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.adapter.KnowledgeitemListAdapter;
import com.priroza.db.UserDataBase;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.KnowledgeItemEntity;
import com.priroza.entity.KnowledgeListBigEntity;
import com.priroza.entity.KnowledgeListSmallEntity;
import com.priroza.myview.MySeekBar;
import com.priroza.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 知识点详情
 */
public class KnowledgeDetailActivity extends BaseActivity implements
		View.OnClickListener {
	String law_name;
	private ImageButton back_button;
	private TextView textview_title;
	private TextView lawarticle_tv;
	private Button collect_button;// 取消,收藏按钮
	private Button textsize_button,// 字号大小按钮
			textsize_big_button, // 大按钮
			textsize_middle_button, // 中按钮
			textsize_small_button; // 小按钮
	private Button next_button;// 下一节

	private LinearLayout textsize_layout;
	private View item_listview = null;

	/**
	 * Index of the current page in both mKnowledgeItemEntityList and mListViews. It starts from
	 * the "position" extra and is updated in onPageSelected.
	 */
	private int item = 0;
	/**
	 * Text size code passed to KnowledgeitemListAdapter: 0 small, 1 middle, 2 big, as set by the
	 * three size buttons. 1 is the fallback when nothing is stored under "text_size".
	 */
	private int size = 1;
	/**
	 * Filled once in inititemPage and never rebuilt, so its size is the page count that
	 * MyPagerAdapter.getCount reports.
	 */
	private List<View> mListViews; //viewpage 上 listview 集合
	private MyPagerAdapter myAdapter;
	private LayoutInflater mInflater;

	private ViewPager myViewPager;
	private MySeekBar mySeekBar;
	private View view1;

	private Intent mIntent;
	private KnowledgeListBigEntity mKnowledgeListBigEntity;
	private ArrayList<KnowledgeItemEntity> mKnowledgeItemEntityList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_knowledge_detail);

		// view1 is shown while loading and is hidden in onPostExecute only when items were found.
		view1 = findViewById(R.id.view1);
		view1.setVisibility(View.VISIBLE);
		// Restores the size last picked with a size button, falling back to the current value 1.
		size = SharedPreferencesUtil.getInstance(this).getInt("text_size",
				size);

		mIntent = getIntent();
		mKnowledgeListBigEntity = (KnowledgeListBigEntity) mIntent
				.getSerializableExtra("KnowledgeListBigEntity");
		textview_title = (TextView) findViewById(R.id.textview_title);
		textview_title.setText("知识点详情");
		law_name = mIntent
				.getStringExtra("law_name");
		item = mIntent.getIntExtra("position", 0);
		// 其他操作放异步去操作
		new GetKnowledgeItemEntityTask().execute(mKnowledgeListBigEntity);

	}

	/**
	 * Runs only from onPostExecute after a non-empty load, because the favourite check and page
	 * building both index mKnowledgeItemEntityList, which is still null before the task runs.
	 */
	private void initView() {

		myViewPager = (ViewPager) findViewById(R.id.viewpager);
		mySeekBar = (MySeekBar) findViewById(R.id.pro_seekbar);
		lawarticle_tv = (TextView) findViewById(R.id.lawarticle_tv);
		collect_button = (Button) findViewById(R.id.collect_button);
		collect_button.setOnClickListener(this);
		back_button = (ImageButton) findViewById(R.id.back_button);
		collect_button = (Button) findViewById(R.id.collect_button);
		// The favourite state of the starting page decides the initial background:
		// collect_button_bg for a stored favourite, collect_button otherwise. onPageSelected and
		// onClick keep the same mapping.
		if (new UserDataBase(this)
				.isHaveFavouriteKnowledgeData(mKnowledgeItemEntityList
						.get(item))) {
			collect_button
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.collect_button_bg));
		} else {
			collect_button.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.collect_button));
		}
		next_button = (Button) findViewById(R.id.next_button);
		textsize_button = (Button) findViewById(R.id.textsize_button);
		textsize_big_button = (Button) findViewById(R.id.textsize_big_button);
		textsize_middle_button = (Button) findViewById(R.id.textsize_middle_button);
		textsize_small_button = (Button) findViewById(R.id.textsize_small_button);
		textsize_layout = (LinearLayout) findViewById(R.id.textsize_layout);

		// Applies the "_press" drawable to the button matching the stored size. Any other value
		// leaves all three backgrounds as the layout defines them.
		switch (size) {
			case 0:
				textsize_big_button.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.textsize_big));
				textsize_middle_button.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.textsize_middle));
				textsize_small_button.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.textsize_small_press));
				break;
			case 1:
				textsize_big_button.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.textsize_big));
				textsize_middle_button.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.textsize_middle_press));
				textsize_small_button.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.textsize_small));
				break;
			case 2:
				textsize_big_button.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.textsize_big_press));
				textsize_middle_button.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.textsize_middle));
				textsize_small_button.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.textsize_small));
				break;
		}

		lawarticle_tv.setText(mIntent.getStringExtra("law_name"));
		collect_button.setOnClickListener(this);
		back_button.setOnClickListener(this);
		next_button.setOnClickListener(this);
		textsize_button.setOnClickListener(this);
		textsize_big_button.setOnClickListener(this);
		textsize_middle_button.setOnClickListener(this);
		textsize_small_button.setOnClickListener(this);

		textsize_layout.setVisibility(View.GONE);

		// The list must exist before the adapter is attached, because getCount reads it.
		// inititemPage then fills it.
		mListViews = new ArrayList<View>();
        // 绑定数据
        myAdapter = new MyPagerAdapter();
        myViewPager.setAdapter(myAdapter);
        //初始化viewpager中的data
        mInflater = getLayoutInflater();
        item_listview = mInflater.inflate(R.layout.item_listview, null);
        // Pages are inflated here, and only after that does the pager jump to item, so it has
        // pages to show.
        inititemPage(mInflater, mKnowledgeItemEntityList);
        myViewPager.setCurrentItem(item);
        // The seek bar counts pages from 1. With 5 pages, max is 5 and page index 4 shows progress
        // 5, which is also when the next button switches to the last-section label.
        mySeekBar.setMax(mListViews.size());
        mySeekBar.setProgress(item + 1);
        if (item + 1  == mListViews.size()) {
        	next_button.setText("最后一节");
        	next_button.setTextColor(getResources().getColor(R.color.color_c3));
        } 
        // 为ViewPager添加事件监听
        myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
				// Any page change closes the size panel and re-reads the favourite state for the
				// item now shown.
				textsize_layout.setVisibility(View.GONE);
				if(new UserDataBase(KnowledgeDetailActivity.this).
						isHaveFavouriteKnowledgeData(mKnowledgeItemEntityList.
								get(position))){
					collect_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_button_bg));
				} else{
					collect_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_button));
				}
                item = position;
                Log.d("k", "onPageSelected - " + position);
				// The page index also indexes getKnowsmallList here, so the breadcrumb reads law
				// name > group content > content of the small entry at that index.
				lawarticle_tv.setText(law_name + " > "
						+ mKnowledgeListBigEntity.getContent() + " > "
						+ mKnowledgeListBigEntity.getKnowsmallList().get(item).getContent());
				if (item + 1  == mListViews.size()) {
					next_button.setText("最后一节");
					next_button.setTextColor(getResources().getColor(R.color.color_c3));
				}else{
					next_button.setText("下一节");
					next_button.setTextColor(getResources().getColor(R.color.color_c1));
				}
				// Rebinds the selected page with the current size. A size chosen on another page
				// therefore reaches this page when it is shown, since the size buttons only rebind
				// the page on screen.
				ListView behind_list_show = (ListView) mListViews.get(item).findViewById(
						R.id.behind_list_show);
				behind_list_show.setAdapter(
						new KnowledgeitemListAdapter(KnowledgeDetailActivity.this,
								mKnowledgeItemEntityList.get(item), size));
                mySeekBar.setProgress(position + 1);
            }

            @Override
			public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                Log.d("k", "onPageScrolled - " + position);
            }

            @Override
			public void onPageScrollStateChanged(int state) {
                Log.d("k", "onPageScrollStateChanged - " + state);
            }
        });

	}

	/**
	 * 初始化viewpage的数据
	 * 
	 * @param mInflater
	 * @param knowledgeItemEntityList
	 */
	private void inititemPage(LayoutInflater mInflater,
			ArrayList<KnowledgeItemEntity> knowledgeItemEntityList) {
		// The page-change listener is attached after setCurrentItem, so the starting page's
		// breadcrumb is set here rather than in onPageSelected.
		lawarticle_tv.setText(law_name + " > "
				+ mKnowledgeListBigEntity.getContent() + " > "
				+ mKnowledgeListBigEntity.getKnowsmallList().get(item).getContent());
		// Inflates one item_listview per item in list order, so page i shows
		// mKnowledgeItemEntityList.get(i). All pages stay in memory in mListViews.
		for (int i = 0; i < knowledgeItemEntityList.size(); i++) {
			item_listview = mInflater.inflate(R.layout.item_listview, null);
			ListView behind_list_show = (ListView) item_listview.findViewById(R.id.behind_list_show);
			behind_list_show.setAdapter(new KnowledgeitemListAdapter(this, knowledgeItemEntityList.get(i),size));
			mListViews.add(item_listview);
		}
	}

	@Override
	public void onClick(View v) {
		boolean is_collect;
		boolean collectSuccess;
		View view_listview;
		ListView behind_list_show;
		switch (v.getId()) {
		case R.id.back_button:
			finish();
			break;

		case R.id.next_button:
			// On the last page, item+1 is past the end, and ViewPager clamps the index so the page
			// stays where it is.
			myViewPager.setCurrentItem(item+1);
			break;
		case R.id.textsize_button:

			if (textsize_layout.isShown()) {
				textsize_layout.setVisibility(View.GONE);
			} else {
				textsize_layout.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.textsize_big_button:
			textsize_layout.setVisibility(View.GONE);
			// The size buttons change only the current page's list and persist the choice. Other
			// pages pick up the new size in onPageSelected.
			view_listview = mListViews
					.get(item);
			behind_list_show = (ListView) view_listview
					.findViewById(R.id.behind_list_show);
			size = 2;
			SharedPreferencesUtil.getInstance(this).putIntValue("text_size",
					size);
			behind_list_show.setAdapter(new KnowledgeitemListAdapter(this,
					mKnowledgeItemEntityList.get(item), 2));
			textsize_big_button
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.textsize_big_press));
			textsize_middle_button.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.textsize_middle));
			textsize_small_button.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.textsize_small));
			break;
		case R.id.textsize_middle_button:
			textsize_layout.setVisibility(View.GONE);
			view_listview = mListViews
					.get(item);
			behind_list_show = (ListView) view_listview
					.findViewById(R.id.behind_list_show);
			size = 1;
			SharedPreferencesUtil.getInstance(this).putIntValue("text_size",
					size);
			behind_list_show.setAdapter(new KnowledgeitemListAdapter(this,
					mKnowledgeItemEntityList.get(item), 1));
			textsize_big_button.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.textsize_big));
			textsize_middle_button
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.textsize_middle_press));
			textsize_small_button.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.textsize_small));
			break;
		case R.id.textsize_small_button:
			textsize_layout.setVisibility(View.GONE);
			view_listview = mListViews
					.get(item);
			behind_list_show = (ListView) view_listview
					.findViewById(R.id.behind_list_show);
			size = 0;
			SharedPreferencesUtil.getInstance(this).putIntValue("text_size",
					size);
			behind_list_show.setAdapter(new KnowledgeitemListAdapter(this,
					mKnowledgeItemEntityList.get(item), 0));
			textsize_big_button.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.textsize_big));
			textsize_middle_button.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.textsize_middle));
			textsize_small_button
					.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.textsize_small_press));
			break;
		case R.id.collect_button:
			// Reads the stored favourite state on each click instead of caching it, then removes
			// or inserts the current item. If the operation fails, the background is set back to
			// how it was before the click.
			is_collect = new UserDataBase(this).
					isHaveFavouriteKnowledgeData(
							mKnowledgeItemEntityList.get(item));
			if (is_collect) {
				collectSuccess = new UserDataBase(this)
						.causeFavouriteKnowledgeData(mKnowledgeItemEntityList.get(item));
				if (collectSuccess) {
					Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
					collect_button.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.collect_button));
				} else {
					Toast.makeText(this, "取消收藏失败", Toast.LENGTH_SHORT).show();
					collect_button.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.collect_button_bg));
				}
			} else {
				collectSuccess = new UserDataBase(this)
						.insertFavouriteKnowledgeData(mKnowledgeItemEntityList.get(item));
				if (collectSuccess) {
					Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
					collect_button.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.collect_button_bg));
				} else {
					Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
					collect_button.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.collect_button));
				}
			}
			break;
		}

	}



	/**
	 * Serves the prebuilt views from mListViews. instantiateItem adds the view at position to the
	 * container and returns that view as its key, and isViewFromObject compares by identity.
	 * destroyItem only detaches the view, so the same view can be added again later.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public void destroyItem(View container, int position, Object object) {
			Log.d("k", "destroyItem");
			((ViewPager) container).removeView(mListViews.get(position));
		}

        @Override
		public void finishUpdate(View container) {
            Log.d("k", "finishUpdate");
        }

        @Override
		public int getCount() {
            Log.d("k", "getCount");
			return mListViews.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			Log.d("k", "instantiateItem");
			((ViewPager) container).addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			Log.d("k", "isViewFromObject");
			return view == object;
		}

        @Override
		public void restoreState(Parcelable state, ClassLoader loader) {
            Log.d("k", "restoreState");
        }

        @Override
		public Parcelable saveState() {
            Log.d("k", "saveState");
            return null;
        }

        @Override
		public void startUpdate(View container) {
            Log.d("k", "startUpdate");
        }
	}

	public class GetKnowledgeItemEntityTask extends
			AsyncTask<KnowledgeListBigEntity, String, ArrayList<KnowledgeItemEntity>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Queries offlineDataBase once per small entry of the group, passing that entry's parent,
		 * the group's content and parent, and the index i. The rows are appended in order. For
		 * example, 3 small entries returning 2, 1 and 2 rows give 5 items and so 5 pages. The list
		 * is also stored in the field that initView reads.
		 */
		@Override
		protected ArrayList<KnowledgeItemEntity> doInBackground(
				KnowledgeListBigEntity... params) {
			mKnowledgeItemEntityList = new ArrayList<KnowledgeItemEntity>();
			for (int i = 0; i < params[0].getKnowsmallList().size(); i++){
				ArrayList<KnowledgeItemEntity> knowledgeItemEntityList = new offlineDataBase(KnowledgeDetailActivity.this).getAllKnowledgeEntity(
						params[0].getKnowsmallList().get(i).getParent(), 
						params[0].getContent(), 
						params[0].getParent(),
						i);
				mKnowledgeItemEntityList.addAll(knowledgeItemEntityList);
			}
			return mKnowledgeItemEntityList;
		}

		@Override
		protected void onPostExecute(ArrayList<KnowledgeItemEntity> result) {
			// With no items, initView is skipped: view1 stays visible and only the back button is
			// wired, so the user can still leave.
			if (result.size() > 0){
				view1.setVisibility(View.GONE);
				initView();
			} else {
				findViewById(R.id.back_button).setOnClickListener(KnowledgeDetailActivity.this);
			}
			super.onPostExecute(result);
		}

	}
}

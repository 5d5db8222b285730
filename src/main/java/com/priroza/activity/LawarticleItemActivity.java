/*
 * Shows one law's chapters as pages you swipe sideways, with a breadcrumb, a progress bar, a
 * related-questions list, a favourite toggle and a three-step text size setting. onCreate reads
 * the LawBriefEntity and law name from the Intent and fills the header. It then starts
 * GetLawItemChapterListTask to load the chapter list off the UI thread. Only when that list is
 * non-empty does onPostExecute hide the placeholder view and call initView, which binds the
 * remaining controls and builds one page per chapter. The page-change listener and onClick share
 * the current page index (item), the text size (size) and the chapter list, so both rebuild the
 * current page's adapter from the same state.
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
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.adapter.LawitemListAdapter;
import com.priroza.adapter.ReferQuestionListAdapter;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.UserDataBase;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.LawBriefEntity;
import com.priroza.entity.LawItemArticleEntity;
import com.priroza.entity.LawItemChapterEntity;
import com.priroza.entity.LawItemFestivalEntity;
import com.priroza.entity.QuestionEntity;
import com.priroza.myview.MySeekBar;
import com.priroza.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 法条详情界面结构:
 * 
 * @1 上面栏 标题
 * @2 二级分类 > 三级分类 >TextView [具体拓展,可隐藏]
 * @3 Viewpager 左右换页
 * @4 底部栏 下一章 相关真题  收藏 字体大小
 *
 */
public class LawarticleItemActivity extends BaseActivity implements View.OnClickListener{
	
	private Button collect_button,next_button,textsize_button,textsize_big_button,
	textsize_middle_button,textsize_small_button,/**相关真题按钮*/rightButton;
	 private ImageButton back_button;
	private TextView textview_title,expansion_textview_outline,lawarticle_tv,
	expansion_textview_intro,textView_progress1,textView_progress2;
	
	private LinearLayout textsize_layout;
	private View view_line_1,view_line_2,
	law_layout1,/**进入界面时假的背景*/view1;
	private ImageView expansion_imageview_outline;
	private RelativeLayout layout_expansion;
	private ListView referquestion_listview;
	/**
	 * Pre-inflated page views, one per chapter in chapter order; the pager adapter adds and
	 * removes these same instances, so index i here matches chapter i in
	 * mLawItemChapterEntityList.
	 */
	private List<View> mListViews;
	private ArrayList<LawItemArticleEntity> items;
	/**
	 * Index of the page on screen, updated in onPageSelected; onClick uses it to pick the chapter
	 * to re-render on a text size change and the page that follows on "next".
	 */
	private int item = 0;
	/**
	 * Read from and written back to SharedPreferences under "text_size", and passed to every
	 * LawitemListAdapter built here.
	 */
	private int size = 1;/**0小,1中,2大*/
	private MyPagerAdapter myAdapter;
	private ArrayList<LawItemChapterEntity> mLawItemChapterEntityList;
	private Intent mIntent;
	String law_name;
    private ViewPager myViewPager;
	private MySeekBar mySeekBar;
	private LayoutInflater mInflater;
	/**
	 * Holder reused while building pages: each loop iteration in inititemPage overwrites it with a
	 * fresh inflation, so after setup it points at the last page.
	 */
	private View item_listview = null;
	LawBriefEntity mLawBriefEntity = null;

	private Boolean is_open_outline = false;
	/**
	 * True while the related-question list is expanded; onPageSelected forces it back to false and
	 * hides the list, so each chapter starts collapsed.
	 */
	private Boolean is_open_referQuestion = false;
	/**
	 * Related questions of the current chapter; it starts empty so that initView's size check
	 * queries the database for the first chapter shown.
	 */
	private ArrayList<QuestionEntity> qArrayList = new ArrayList<QuestionEntity>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_lawarticle_item);
		view1 = findViewById(R.id.view1);
		view1.setVisibility(View.VISIBLE);
		/**从SharedPreferences读取设定 获取字体大小 默认1中*/
		size = SharedPreferencesUtil.getInstance(this).getInt("text_size", size);
		mIntent = getIntent();
		// The brief is dereferenced just below without a null check, so callers must supply this
		// extra.
		mLawBriefEntity = (LawBriefEntity) mIntent.getSerializableExtra("LawBriefEntity");
		textview_title = (TextView) findViewById(R.id.textview_title);
		expansion_textview_outline = (TextView) findViewById(R.id.expansion_textview_outline);
		textView_progress1 = (TextView) findViewById(R.id.textView_progress1);
		textView_progress2 = (TextView) findViewById(R.id.textView_progress2);
		expansion_textview_intro = (TextView) findViewById(R.id.expansion_textview_intro);
		// The intro starts hidden; the layout_expansion click toggles it together with
		// view_line_2.
		expansion_textview_intro.setVisibility(View.GONE);
		expansion_imageview_outline = (ImageView) findViewById(R.id.expansion_imageview_outline);
		layout_expansion = (RelativeLayout) findViewById(R.id.layout_expansion);
		layout_expansion.setOnClickListener(this);
		textview_title.setText("法条详情");
		back_button = (ImageButton) findViewById(R.id.back_button);
		back_button.setOnClickListener(this);

		law_name = mIntent.getStringExtra("law_name");
		expansion_textview_outline.setText(mLawBriefEntity.getLawBriefTitle());
		expansion_textview_intro.setText(mLawBriefEntity.getIntrotitle());
		// Chapters load in the background, keyed by the brief id; every view set up in initView
		// depends on that list, so initView is not called here.
		new GetLawItemChapterListTask().execute(mLawBriefEntity.getId());
	}

	private void initView() {
		myViewPager = (ViewPager) findViewById(R.id.viewpager);
		mySeekBar = (MySeekBar) findViewById(R.id.pro_seekbar);
		lawarticle_tv = (TextView) findViewById(R.id.lawarticle_tv);
		rightButton  = (Button) findViewById(R.id.right_button);
		view_line_1 = findViewById(R.id.view_line_1);
		view_line_2 = findViewById(R.id.view_line_2);
		view_line_2.setVisibility(View.GONE);
		/**没有真题,则不显示真题入口按钮*/
		if(mLawBriefEntity.getReferQuestionNumber()>0){
			// Initial visibility comes from the brief's question count; it is overridden a few
			// lines below once the first chapter's own questions are queried.
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText("相关真题");
		}else{
			rightButton.setVisibility(View.GONE);
		}

		referquestion_listview = (ListView) findViewById(R.id.referquestion_listview);
		collect_button = (Button) findViewById(R.id.collect_button);
		/**判断是否收藏过该法条*/
		boolean is_colllect = new UserDataBase(this).isHaveFavouriteLawData(mLawBriefEntity);
		if(is_colllect){
			collect_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_button_bg));
		}else{
			collect_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_button));
		}
		law_layout1 = findViewById(R.id.law_layout1);
		next_button = (Button) findViewById(R.id.next_button);
		textsize_button = (Button) findViewById(R.id.textsize_button);
		textsize_big_button = (Button) findViewById(R.id.textsize_big_button);
		textsize_middle_button = (Button) findViewById(R.id.textsize_middle_button);
		textsize_small_button = (Button) findViewById(R.id.textsize_small_button);

		textsize_layout = (LinearLayout) findViewById(R.id.textsize_layout);

		/**从SharedPreferences读取设定 初始化字体大小*/
		switch (size) {
		// Marks the pressed state for the saved size: 0 highlights small, 1 middle, 2 big; any
		// other stored value leaves all three backgrounds untouched.
		case 0:
			textsize_big_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_big));
			textsize_middle_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_middle));
			textsize_small_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_small_press));
			break;
		case 1:
			textsize_big_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_big));
			textsize_middle_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_middle_press));
			textsize_small_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_small));
			break;
		case 2:
			textsize_big_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_big_press));
			textsize_middle_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_middle));
			textsize_small_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_small));
			break;
		default:
			break;
		}

		lawarticle_tv.setText(mIntent.getStringExtra("law_name"));

		collect_button.setOnClickListener(this);
		next_button.setOnClickListener(this);
		textsize_button.setOnClickListener(this);
		textsize_big_button.setOnClickListener(this);
		textsize_middle_button.setOnClickListener(this);
		textsize_small_button.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		textsize_layout.setVisibility(View.GONE);

		// inititemPage appends to mListViews, which the adapter reads through getCount.
		mListViews = new ArrayList<View>();
		myAdapter = new MyPagerAdapter();
		myViewPager.setAdapter(myAdapter);
		mInflater = getLayoutInflater();
		item_listview = mInflater.inflate(R.layout.item_listview, null);
		inititemPage(mInflater,mLawItemChapterEntityList); 
		myViewPager.setCurrentItem(item);
		
		// qArrayList is empty on first entry, so this looks up the questions of chapter item (0 at
		// this point) and shows the button only if that chapter has any.
		if(qArrayList.size()==0){
			qArrayList = new offlineDataBase(
					LawarticleItemActivity.this).getAllQuestionEntitybyLawItemChapter(mLawItemChapterEntityList.get(item));
			/**还是没有某法条下的真题*/
			if(qArrayList.size()==0){
				rightButton.setVisibility(View.GONE);
			}else{
				rightButton.setVisibility(View.VISIBLE);
			}
		}
	
		// Progress is 1-based: with 5 chapters the bar runs to 5 and the labels start as "1" and
		// "/5".
		mySeekBar.setMax(mListViews.size()); 
		mySeekBar.setProgress(1);
		textView_progress1.setText("1"); 
		textView_progress2.setText("/"+mListViews.size()); 
		myViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// Keeps item in step with the pager before anything below uses it; onClick reads
				// it later.
				item=position;
				textView_progress1.setText(item+1+"");
				// Clearing first makes the size check below always true, so each page change
				// re-queries the questions of the newly selected chapter.
				qArrayList.clear();
				referquestion_listview.setVisibility(View.GONE);
				is_open_referQuestion  = false;
				/**重新读取当前章的相关真题*/
				if(qArrayList.size()==0){
					qArrayList = new offlineDataBase(
							LawarticleItemActivity.this).getAllQuestionEntitybyLawItemChapter(mLawItemChapterEntityList.get(item));
							if(qArrayList.size()==0){
								rightButton.setVisibility(View.GONE);
							}else{
								rightButton.setText("相关真题");
								rightButton.setTextColor(getResources().getColor(R.color.title_color));
								rightButton.setVisibility(View.VISIBLE);
							}
					
				}
				
				Log.d("k", "onPageSelected - " + position);
				textsize_layout.setVisibility(View.GONE);
				// On the last page the next button switches to the end label, e.g. with 5 chapters
				// position 4 gives 4+1==5.
				if(item+1==mListViews.size()){
					next_button.setText("最后一章");
					next_button.setTextColor(getResources().getColor(R.color.color_tenghuang));
				}else{
					next_button.setText("下一章");
					next_button.setTextColor(getResources().getColor(R.color.color_c1));
				}
				// Rebuilds the selected page's adapter each time, which also applies the current
				// size. Pages past the first three were inflated without an adapter; with 6
				// chapters, swiping to position 3 is the first time that page gets content.
				ListView behind_list_show = (ListView)mListViews.get(position).findViewById(R.id.behind_list_show);
				items = getLawItemArticleEntityList(mLawItemChapterEntityList.get(position));

				// The breadcrumb is law name, brief alias, then chapter number and content;
				// chapter seq_no 3 gives "...> 第3章:" followed by that chapter's content.
				lawarticle_tv.setText(law_name+" > "+mLawBriefEntity.getAlias()+"> 第"+mLawItemChapterEntityList.get(position).getSeq_no()+"章:"+mLawItemChapterEntityList.get(position).getContent());
				behind_list_show.setAdapter(new LawitemListAdapter(LawarticleItemActivity.this,items,"第"+mLawItemChapterEntityList.get(position).getSeq_no()+"章:"+mLawItemChapterEntityList.get(position).getContent(),size));
				/**设置进度条显示*/
				mySeekBar.setProgress(position+1);
				
			}

			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {
				Log.d("k", "onPageScrolled - " + position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				Log.d("k", "onPageScrollStateChanged - " + state);
			}
		});
	}

	/**初始化一级标题界面*/
	private void inititemPage(
			LayoutInflater mInflater, ArrayList<LawItemChapterEntity> lawItemChapterEntityList) {
		// Always reads chapter 0, matching the page shown first; the caller only runs this when
		// the list is non-empty.
		lawarticle_tv.setText(law_name+" > "+mLawBriefEntity.getAlias()+"> 第"+mLawItemChapterEntityList.get(0).getSeq_no()+"章:"+mLawItemChapterEntityList.get(0).getContent());
		/**判断是否只有1个元素*/
		if (lawItemChapterEntityList.size() == 1) {
			// A single chapter needs no paging controls, so law_layout1 and its divider are
			// hidden.
			law_layout1.setVisibility(View.GONE);
			view_line_1.setVisibility(View.GONE);
		} else {
			view_line_1.setVisibility(View.VISIBLE);
			law_layout1.setVisibility(View.VISIBLE);
		}
		for (int i = 0; i < lawItemChapterEntityList.size(); i++) {
			LawItemChapterEntity lawItemChapterEntity = null;
			ArrayList<LawItemArticleEntity> item=null;
			// Each chapter gets its own inflated page; the views are kept in mListViews and reused
			// by the pager.
			item_listview = mInflater.inflate(R.layout.item_listview, null);
			ListView behind_list_show = (ListView)item_listview.findViewById(R.id.behind_list_show);

			/**如果数据大于2个,则只先填充前3页的数据*/
			if (lawItemChapterEntityList.size() > 2) {
				// With more than two chapters, only indexes 0, 1 and 2 get an adapter now, which
				// limits the work done up front; the rest stay empty until onPageSelected fills
				// them. With one or two chapters, every page is filled here.
				if (i==1 || i==2 || i==0) {
					lawItemChapterEntity = lawItemChapterEntityList.get(i);
					item = getLawItemArticleEntityList(lawItemChapterEntity);

					behind_list_show.setAdapter(new LawitemListAdapter(LawarticleItemActivity.this,item,"第"+lawItemChapterEntity.getSeq_no()+"章:"+lawItemChapterEntity.getContent(),size));
				}
			} else {
				lawItemChapterEntity = lawItemChapterEntityList.get(i);
				item = getLawItemArticleEntityList(lawItemChapterEntity);
				behind_list_show.setAdapter(new LawitemListAdapter(LawarticleItemActivity.this,item,"第"+lawItemChapterEntity.getSeq_no()+"章:"+lawItemChapterEntity.getContent(),size));
			}
			/**添加到页面列表*/
			mListViews.add(item_listview);
		}
	}

	/**
	 * 获取某章下的法条列表,有节时把各节的条依次展开
	 */
	private ArrayList<LawItemArticleEntity> getLawItemArticleEntityList(
			LawItemChapterEntity lawItemChapterEntity) {
		// Flattens a chapter into one ordered article list for LawitemListAdapter.
		ArrayList<LawItemArticleEntity> item = new ArrayList<LawItemArticleEntity>();
		/**判断是否只有节而没有直接的条*/
		if (lawItemChapterEntity.getLawItemFestivalList() != null
				&& lawItemChapterEntity.getLawItemFestivalList().size() > 0
				&& lawItemChapterEntity.getLawItemArticleList().size() == 0) {
			// Handles a chapter that has sections but no direct articles: articles are taken
			// section by section, in section order and then article order.
			for (int j = 0; j < lawItemChapterEntity.getLawItemFestivalList()
					.size(); j++) {
				LawItemFestivalEntity lawItemFestivalEntity = lawItemChapterEntity
						.getLawItemFestivalList().get(j);
				for (int k = 0; k < lawItemFestivalEntity.getLawItemArticleList()
						.size(); k++) {
					LawItemArticleEntity lawItemArticleEntity = lawItemFestivalEntity.getLawItemArticleList().get(k);
					/**判断是否是本节的第1条*/
					if(k==0){
						// The first article of each section is flagged, and every one carries its
						// section number and name, so the adapter can show section headings. These
						// setters change the entity objects themselves, and repeated calls set the
						// same values again.
						lawItemArticleEntity.setIs_first_festival(true);
					}
					lawItemArticleEntity.setFestival_no(lawItemFestivalEntity.getSeq_no());
					lawItemArticleEntity.setFestival_name(lawItemFestivalEntity.getContent());
					item.add(lawItemArticleEntity);
				}
			}
		} else if (lawItemChapterEntity.getLawItemArticleList().size() > 0
				&& lawItemChapterEntity.getLawItemFestivalList().size() == 0) {
			// Both remaining branches return whatever getLawItemArticleList gives, unflattened;
			// the new list created above is used only in the section case.
			item = lawItemChapterEntity
					.getLawItemArticleList();
		} else {
			item = lawItemChapterEntity
					.getLawItemArticleList();
		}
		return item;
	}

	
	/**
	 * Loads the brief's chapter list from the offline database for params[0], the brief id passed
	 * from onCreate.
	 */
	public class GetLawItemChapterListTask extends
	AsyncTask<String, String, ArrayList<LawItemChapterEntity>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ArrayList<LawItemChapterEntity> doInBackground(
				String... params) {
			// Stores the list in the activity field as well as returning it; initView and the page
			// listener read the field, and onPostExecute runs on the UI thread after this
			// finishes.
			mLawItemChapterEntityList = new offlineDataBase(
					LawarticleItemActivity.this).getAllLawItemChapterEntity(params[0]);

			return mLawItemChapterEntityList;
		}

		@Override
		protected void onPostExecute(ArrayList<LawItemChapterEntity> result) {
			// With no chapters, the placeholder stays visible and initView never runs, so the
			// pager, seek bar and bottom buttons stay unbound.
			if (result.size() > 0) {
				view1.setVisibility(View.GONE);
				initView();
			}
			super.onPostExecute(result);
		}

	}

	/**
	 * Serves the pre-built views in mListViews; pages are never inflated here.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		/** 
		 *  滑动切换的时候销毁当前的组件 
		 */ 
		@Override
		public void destroyItem(View container, int position, Object arg2) {
			// Only detaches the view from the pager; it stays in mListViews, so instantiateItem
			// can add the same instance back later with its adapter intact.
			Log.d("k", "destroyItem");
			((ViewPager) container).removeView(mListViews.get(position));
		}

		/** 
		 *  每次滑动结束后会调用该方法 
		 *   
		 */ 
		@Override
		public void finishUpdate(View arg0) {
			Log.d("k", "finishUpdate");
		}

		/** 
		 *  获取当前窗体界面数 
		 */  
		@Override
		public int getCount() {
			Log.d("k", "getCount");
			return mListViews.size();
		}

		/** 
		 *  初始化position位置的界面 
		 */ 
		@Override
		public Object instantiateItem(View container, int position) {
			// Returns the view itself as the page key, which isViewFromObject compares by
			// identity.
			Log.d("k", "instantiateItem");
			((ViewPager) container).addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		/** 
		 *  判断是否由对象生成界面 
		 */ 
		@Override
		public boolean isViewFromObject(View view, Object object) {
			Log.d("k", "isViewFromObject");
			// An identity match works because instantiateItem returns the page view as its key.
			return (view == object);
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
			Log.d("k", "restoreState");
		}

		@Override
		public Parcelable saveState() {
			Log.d("k", "saveState");
			// Returning null means the adapter saves nothing for the pager to hand back to
			// restoreState.
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
			Log.d("k", "startUpdate");
		}

	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view id; back and layout_expansion are bound in onCreate, the
		// rest only in initView.
		switch (v.getId()) {
		/**返回按钮	*/
		case R.id.back_button:
			finish();
			break;
		case R.id.right_button:
			// Opening rebuilds the adapter from qArrayList, the list loaded for the current
			// chapter; the item click opens the question at the same position in that list.
			if (!is_open_referQuestion) {
				referquestion_listview.setVisibility(View.VISIBLE);
				referquestion_listview.setAdapter(new ReferQuestionListAdapter(
						LawarticleItemActivity.this, qArrayList));
				referquestion_listview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {
						/**从相关真题中 跳转到真题详情界面*/
						ActivityJumpControl.getInstance(LawarticleItemActivity.this)
						.gotoQuestionDetailActivityFromOneQuestion(qArrayList.get(position).getQuestionId(),2);
					}
				});
				rightButton.setText("收起真题");
				rightButton.setTextColor(getResources().getColor(R.color.color_tenghuang));
				is_open_referQuestion = true;
			} else {
				rightButton.setText("相关真题");
				referquestion_listview.setVisibility(View.GONE);
				rightButton.setTextColor(getResources().getColor(R.color.title_color));
				is_open_referQuestion = false;
			}
			break;
			/**法条简介	*/
		case R.id.layout_expansion:
			// Toggles the intro text, its divider and the arrow drawable together; is_open_outline
			// records which state is on screen.
			if (!is_open_outline) {
				expansion_textview_intro.setVisibility(View.VISIBLE);
				view_line_2.setVisibility(View.VISIBLE);
				expansion_imageview_outline.setBackgroundDrawable(getResources().getDrawable(R.drawable.synopsis_press));
				is_open_outline = true;
			} else {
				expansion_textview_intro.setVisibility(View.GONE);
				view_line_2.setVisibility(View.GONE);
				expansion_imageview_outline.setBackgroundDrawable(getResources().getDrawable(R.drawable.synopsis_press_bg));
				is_open_outline = false;
			}
			break;
			/**字体大	*/
		case R.id.textsize_big_button:
			// Each size button closes the size menu, re-renders only the current page's list with
			// the new size and saves the choice. Other pages pick it up when selected, because
			// onPageSelected rebuilds their adapter with size.
			textsize_layout.setVisibility(View.GONE);
			ListView behind_list_show = (ListView)mListViews.get(item).findViewById(R.id.behind_list_show);
			items = getLawItemArticleEntityList(mLawItemChapterEntityList.get(item));
			/**大号2 中号1 小号0*/
			size = 2;
			behind_list_show.setAdapter(new LawitemListAdapter(LawarticleItemActivity.this,items,"第"+mLawItemChapterEntityList.get(item).getSeq_no()+"章:"+mLawItemChapterEntityList.get(item).getContent(),size));
			/**保存至SharedPreferences*/
			SharedPreferencesUtil.getInstance(this).putIntValue("text_size", size);
			textsize_big_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_big_press));
			textsize_middle_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_middle));
			textsize_small_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_small));
			break;
			/**字体中	*/
		case R.id.textsize_middle_button:
			textsize_layout.setVisibility(View.GONE);
			behind_list_show = (ListView)mListViews.get(item).findViewById(R.id.behind_list_show);
			items = getLawItemArticleEntityList(mLawItemChapterEntityList.get(item));
			/**大号2 中号1 小号0*/
			size = 1;
			/**保存至SharedPreferences*/
			SharedPreferencesUtil.getInstance(this).putIntValue("text_size", size);
			// Passes the literal 1, equal to the size set just above.
			behind_list_show.setAdapter(new LawitemListAdapter(LawarticleItemActivity.this,items,"第"+mLawItemChapterEntityList.get(item).getSeq_no()+"章:"+mLawItemChapterEntityList.get(item).getContent(),1));
			textsize_big_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_big));
			textsize_middle_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_middle_press));
			textsize_small_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_small));
			break;
			/**字体小	*/
		case R.id.textsize_small_button:
			textsize_layout.setVisibility(View.GONE);
			behind_list_show = (ListView)mListViews.get(item).findViewById(R.id.behind_list_show);
			items = getLawItemArticleEntityList(mLawItemChapterEntityList.get(item));
			/**大号2 中号1 小号0*/
			size = 0;
			/**保存至SharedPreferences*/
			SharedPreferencesUtil.getInstance(this).putIntValue("text_size", size);
			// Passes the literal 0, equal to the size set just above.
			behind_list_show.setAdapter(new LawitemListAdapter(LawarticleItemActivity.this,items,"第"+mLawItemChapterEntityList.get(item).getSeq_no()+"章:"+mLawItemChapterEntityList.get(item).getContent(),0));
			textsize_big_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_big));
			textsize_middle_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_middle));
			textsize_small_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.textsize_small_press));
			break;
			/**收藏	*/
		case R.id.collect_button:
			// The state is read fresh from the database rather than from the icon, so the button
			// acts as a toggle: remove if stored, insert otherwise.
			boolean is_colllect = new UserDataBase(this).isHaveFavouriteLawData(mLawBriefEntity);
			boolean collectSuccess ;
			/**如果被收藏过,则取消收藏*/
			if(is_colllect){
				// On failure the icon is reset to the state that still holds: still a favourite
				// after a failed removal, not one after a failed insert.
				collectSuccess = new UserDataBase(this).causeFavouriteLawData(mLawBriefEntity);
				if(collectSuccess){
					Toast.makeText(this, "取消收藏成功", Toast.LENGTH_SHORT).show();
					collect_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_button));
				}else{
					Toast.makeText(this, "取消收藏失败", Toast.LENGTH_SHORT).show();
					collect_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_button_bg));
				}
				/**如果未被收藏过,则开始收藏*/
			}else{
				collectSuccess = new UserDataBase(this).insertFavouriteLawData(mLawBriefEntity);
				if(collectSuccess){
					Toast.makeText(this, "收藏成功", Toast.LENGTH_SHORT).show();
					collect_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_button_bg));
				}else{
					Toast.makeText(this, "收藏失败", Toast.LENGTH_SHORT).show();
					collect_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.collect_button));
				}
			}
			break;
			/**下一章	*/
		case R.id.next_button:
			// Moves one page ahead, and the page listener then updates item, the labels and the
			// content. ViewPager clamps an index past the end to the last page.
			myViewPager.setCurrentItem(item+1);
			break;
		case R.id.textsize_button:
			// Shows or hides the size menu; selecting a page or a size also hides it.
			if (textsize_layout.isShown()) {
				textsize_layout.setVisibility(View.GONE);
			} else {
				textsize_layout.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}

	}

}

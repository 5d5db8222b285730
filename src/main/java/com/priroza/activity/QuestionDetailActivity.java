/*
 * Shows a list of exam questions one per ViewPager page and lets the user answer them, reveal the
 * stored answer and explanation, bookmark them and change the text size. It also records the
 * answers in the local user database and can upload them. onCreate picks where the questions come
 * from by the intent's "flag" extra: a sheet loaded by GetQuestionListTask (flags 0 and 4, and 5
 * when the sheet carries no questions), a list of ids loaded by GetQuestionListTask1 (flag 3), or
 * a single question read on the spot (flag 2 and any other value). Once mQuestionEntityList is
 * filled, inititemPage builds one page per question with initLayout1 or initLayout2, and only then
 * may initView wire the buttons and the page listener, since it indexes both lists. The fields
 * item, item_big and continue_item hold the shown page, the furthest page reached and the resume
 * position, and saveQuestion reads them on back or on submit to store answers, update the exam
 * record and build the upload string.
 */
package com.priroza.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priroza.activity.R;
import com.priroza.acitvity.base.BaseActivity;
import com.priroza.business.UserBusiness;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.UserDataBase;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.QuestionEntity;
import com.priroza.entity.QuestionExamRecordEntity;
import com.priroza.entity.QuestionItemEntity;
import com.priroza.entity.QuestionResultEntity;
import com.priroza.entity.QuestionSheetEntity;
import com.priroza.util.DateUtils;
import com.priroza.util.SharedPreferencesUtil;
import com.priroza.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;

/**
 * Acts as its own click listener for the back, bookmark, next and text-size buttons; onClick
 * dispatches on the view id.
 */
public class QuestionDetailActivity extends BaseActivity implements
		OnClickListener {

	private TextView textview_title;
	private ImageButton back_button;
	/**
	 * The three size buttons set size to 2, 1 or 0, which checkTextSize maps to point sizes;
	 * textsize_button only shows or hides their panel.
	 */
	private Button collect_button, next_button, textsize_button,
			textsize_big_button, textsize_middle_button, textsize_small_button;

	private ViewPager myViewPager;
	private MyPagerAdapter myAdapter;
	/**
	 * Pages in question order: index i holds the page built for mQuestionEntityList.get(i), and
	 * MyPagerAdapter hands out these same View objects.
	 */
	private List<View> mListViews;
	/**
	 * Placeholder that stays visible until a non-empty question list has been turned into pages.
	 */
	private View view1;
	/**
	 * Inflated once in onCreate so inititemPage can reuse them for page 0; later pages get fresh
	 * inflations, and these fields then point at the last one inflated of each kind.
	 */
	private View layout1 = null, layout2 = null;
	private LinearLayout textsize_layout;
	private LayoutInflater mInflater;
	/**
	 * Text-size index from 0 to 2, default 1, replaced in onCreate by the stored text_size
	 * preference before any page is built.
	 */
	private int size = 1;
	/**
	 * item is the page shown; continue_item is the start position for flag 4 and stays 0 for other
	 * flags; item_big is the highest page index reached, which saveQuestion turns into a count.
	 */
	private int item = 0, continue_item = 0, item_big = 0;
	/**
	 * Null until a load path fills it, either on a task's worker thread or directly in onCreate.
	 */
	private ArrayList<QuestionEntity> mQuestionEntityList = null;
	/**
	 * One flag for every page's explanation toggle; initLayout1/2 set it true whenever they replay
	 * a saved result.
	 */
	boolean is_open_answer = false;

	/**
	 * Cleared on each page change.
	 */
	private ArrayList<QuestionItemEntity> mAnswerList = new ArrayList<QuestionItemEntity>();

	/**
	 * Mode from the intent: it selects the load path in onCreate, whether back saves (0, 3 and 4)
	 * and the label shown on the last page.
	 */
	private int flag = 0;
	/**
	 * Read from the ceshi preferences; 0 makes saveQuestion store nothing and show a login toast
	 * instead.
	 */
	private int uid = 0;
	private Intent mIntent;
	/**
	 * The sheet passed in for flags 0, 4 and 5; for flag 3 it is first set inside saveQuestion,
	 * which builds one for the result screen.
	 */
	private QuestionSheetEntity mQuestionSheetEntity;

	/**
	 * Passed to getAllQuestionEntity together with the sheet's id and subject name.
	 */
	private String subject;

	/**
	 * Stored record for this sheet, loaded for flags 4 and 5. When present, pages replay saved
	 * answers locked, and saveQuestion reuses its examID and adds to its totals instead of
	 * inserting a new record.
	 */
	private QuestionExamRecordEntity mQuestionExamRecordEntity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_question_detail);

		// uid and the text size are read before any page is built, because initLayout1/2 apply
		// size through checkTextSize.
		SharedPreferences preferences = getSharedPreferences("ceshi",
				Context.MODE_PRIVATE);
		uid = preferences.getInt("uid", 0);
		view1 = findViewById(R.id.view1);
		// The placeholder shows while questions load; each path that builds pages hides it.
		view1.setVisibility(View.VISIBLE);
		size = SharedPreferencesUtil.getInstance(QuestionDetailActivity.this)
				.getInt("text_size", size);

		mIntent = getIntent();
		flag = mIntent.getIntExtra("flag", 0);
		textview_title = (TextView) findViewById(R.id.textview_title);
		back_button = (ImageButton) findViewById(R.id.back_button);
		back_button.setOnClickListener(this);

		// The adapter reads mListViews on every call, so it serves whatever pages inititemPage
		// later adds to the list created below.
		myAdapter = new MyPagerAdapter();
		myViewPager = (ViewPager) findViewById(R.id.viewpager);
		myViewPager.setAdapter(myAdapter);

		mListViews = new ArrayList<View>();
		mInflater = getLayoutInflater();
		// Pre-inflated so page 0 can reuse these views.
		layout1 = mInflater.inflate(R.layout.ui_question_layout1, null);
		layout2 = mInflater.inflate(R.layout.ui_question_layout2, null);
		// Flag 0: the sheet comes from the intent, paging starts at the given position and
		// questions load in the background.
		if (flag == 0) {
			mQuestionSheetEntity = (QuestionSheetEntity) mIntent
					.getSerializableExtra("QuestionSheetEntity");
			textview_title.setText(mQuestionSheetEntity
					.getQuestionSheetTitle());
			item = mIntent.getIntExtra("position", 0);
			subject = mIntent.getStringExtra("subject");
			new GetQuestionListTask().execute(mQuestionSheetEntity);
		} else if (flag == 2) {
			// Flag 2: one question looked up by id and built synchronously under a fixed title.
			mQuestionEntityList = new offlineDataBase(
					QuestionDetailActivity.this).getOneQuestionEntity(mIntent
					.getStringExtra("question_id"));
			textview_title.setText("题目搜索结果");
			inititemPage(mInflater);
			view1.setVisibility(View.GONE);
			initView();
		} else if (flag == 3) {
			// Flag 3: a list of question ids fetched by GetQuestionListTask1; the title comes from
			// the questionFlag extra.
			ArrayList<String> mStrList = mIntent
					.getStringArrayListExtra("questionList");
			textview_title.setText(mIntent.getStringExtra("questionFlag"));
			new GetQuestionListTask1().execute(mStrList);
		} else if (flag == 4) {
			mQuestionSheetEntity = (QuestionSheetEntity) mIntent
					.getSerializableExtra("QuestionSheetEntity");
			textview_title.setText(mQuestionSheetEntity
					.getQuestionSheetTitle());
			item = mIntent.getIntExtra("position", 0);
			// Only flag 4 sets continue_item, so while its pages are built item equals
			// continue_item and single-choice pages replay the stored choice.
			continue_item = item;
			subject = mIntent.getStringExtra("subject");
			// Loaded synchronously before the task starts, since initLayout1/2 read this record
			// while building pages.
			mQuestionExamRecordEntity = new UserDataBase(
					QuestionDetailActivity.this)
					.getQuestionExamRecordEntityBySheetID(
							mQuestionSheetEntity.getExamID(),
							mQuestionSheetEntity.getQuestionSheetId());
			new GetQuestionListTask().execute(mQuestionSheetEntity);
		} else if (flag == 5) {
			mQuestionSheetEntity = (QuestionSheetEntity) mIntent
					.getSerializableExtra("QuestionSheetEntity");
			textview_title.setText(mQuestionSheetEntity
					.getQuestionSheetTitle());
			item = mIntent.getIntExtra("position", 0);
			subject = mIntent.getStringExtra("subject");
			mQuestionExamRecordEntity = new UserDataBase(
					QuestionDetailActivity.this)
					.getQuestionExamRecordEntityBySheetID(
							mQuestionSheetEntity.getExamID(),
							mQuestionSheetEntity.getQuestionSheetId());

			// Flag 5 reuses the questions already on the sheet entity when it carries any, and
			// otherwise loads them like flag 0.
			if (mQuestionSheetEntity.getQuestionList().size() > 0) {
				mQuestionEntityList = mQuestionSheetEntity.getQuestionList();
				textview_title.setText("题目详情");
				inititemPage(mInflater);
				view1.setVisibility(View.GONE);
				initView();
			} else {
				new GetQuestionListTask().execute(mQuestionSheetEntity);
			}
		} else {
			// Any other flag, 1 included: one question by id, as for flag 2 but under a different
			// fixed title.
			mQuestionEntityList = new offlineDataBase(
					QuestionDetailActivity.this).getOneQuestionEntity(mIntent
					.getStringExtra("question_id"));
			textview_title.setText("题目详情");
			inititemPage(mInflater);
			view1.setVisibility(View.GONE);
			initView();
		}
	}

	/**
	 * Loads the sheet's questions off the main thread. onPostExecute builds and shows their pages
	 * only for a non-empty list; otherwise the view1 placeholder stays visible.
	 */
	public class GetQuestionListTask extends
			AsyncTask<QuestionSheetEntity, String, ArrayList<QuestionEntity>> {
		/**
		 * Takes no arguments; the sheet arrives through execute.
		 */
		public GetQuestionListTask() {

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ArrayList<QuestionEntity> doInBackground(
				QuestionSheetEntity... params) {
			// Runs on a worker thread and writes the activity field directly; onPostExecute then
			// builds pages from that same field.
			mQuestionEntityList = new offlineDataBase(
					QuestionDetailActivity.this).getAllQuestionEntity(
					params[0].getQuestionSheetId(), subject,
					params[0].getSubjectName());
			// A null from the database becomes a null result, so onPostExecute leaves the
			// placeholder showing.
			if (mQuestionEntityList == null) {
				return null;
			}
			return mQuestionEntityList;
		}

		protected void onPostExecute(ArrayList<QuestionEntity> result) {
			if (result != null && result.size() > 0) {
				inititemPage(mInflater);
				view1.setVisibility(View.GONE);
				initView();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Loads questions for a list of ids (flag 3) in the background, appending each id's lookup in
	 * order and skipping ids that return null.
	 */
	public class GetQuestionListTask1 extends
			AsyncTask<ArrayList<String>, String, ArrayList<QuestionEntity>> {
		public GetQuestionListTask1() {

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected ArrayList<QuestionEntity> doInBackground(
				ArrayList<String>... params) {
			// Starts from a fresh list; if no id matches, the list stays empty and onPostExecute
			// builds nothing.
			mQuestionEntityList = new ArrayList<QuestionEntity>();
			for (int i = 0; i < params[0].size(); i++) {
				ArrayList<QuestionEntity> mEntityList = new offlineDataBase(
						QuestionDetailActivity.this)
						.getOneQuestionEntity(params[0].get(i));
				if (mEntityList != null) {
					mQuestionEntityList.addAll(mEntityList);
				}
			}

			if (mQuestionEntityList == null) {
				return null;
			}
			return mQuestionEntityList;
		}

		protected void onPostExecute(ArrayList<QuestionEntity> result) {
			// Pages are built and shown only for a non-empty result, as in GetQuestionListTask.
			if (result != null && result.size() > 0) {
				inititemPage(mInflater);
				view1.setVisibility(View.GONE);
				initView();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Binds the toolbar buttons, marks the stored text size, moves to the start page and installs
	 * the page listener; it indexes mQuestionEntityList and mListViews, so it must run after
	 * inititemPage.
	 */
	private void initView() {
		collect_button = (Button) findViewById(R.id.collect_button);
		next_button = (Button) findViewById(R.id.next_button);
		textsize_button = (Button) findViewById(R.id.textsize_button);
		textsize_big_button = (Button) findViewById(R.id.textsize_big_button);
		textsize_middle_button = (Button) findViewById(R.id.textsize_middle_button);
		textsize_small_button = (Button) findViewById(R.id.textsize_small_button);
		textsize_layout = (LinearLayout) findViewById(R.id.textsize_layout);
		// Middle is marked by default; the switch below resets all three backgrounds for sizes 0
		// to 2, so any other value keeps this default.
		textsize_middle_button.setBackgroundDrawable(getResources()
				.getDrawable(R.drawable.textsize_middle_press));
		textsize_layout.setVisibility(View.GONE);
		collect_button.setOnClickListener(this);
		next_button.setOnClickListener(this);
		textsize_button.setOnClickListener(this);
		textsize_big_button.setOnClickListener(this);
		textsize_middle_button.setOnClickListener(this);
		textsize_small_button.setOnClickListener(this);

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

		// item is already within range here because inititemPage clamps it, and the page listener
		// is installed only after this call.
		myViewPager.setCurrentItem(item);
		// Only the last-page case changes the label here. For example, with 10 questions and start
		// position 9, item + 1 equals 10, so flags 5, 1 and 2 get the color_c3 end label and the
		// other flags get the submit label.
		if ((item + 1) == mListViews.size()) {
			if (flag == 5 || flag == 1 || flag == 2) {
				next_button.setText("最后一题");
				next_button.setTextColor(getResources().getColor(
						R.color.color_c3));
			} else {
				next_button.setText("提交并查看结果");
				next_button.setTextColor(getResources().getColor(
						R.color.color_tenghuang));
			}
		}

		// The bookmark background reflects whether the start question is already in the favourites
		// table.
		if (new UserDataBase(QuestionDetailActivity.this)
				.isHaveFavouriteQuestionData(mQuestionEntityList.get(item))) {
			collect_button.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.collect_button_bg));
		} else {
			collect_button.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.collect_button));
		}
		myViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Re-reads the bookmark state for each newly selected question, since the button
				// is shared by all pages.
				if (new UserDataBase(QuestionDetailActivity.this)
						.isHaveFavouriteQuestionData(mQuestionEntityList
								.get(position))) {
					collect_button
							.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.collect_button_bg));
				} else {
					collect_button.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.collect_button));
				}

				textsize_layout.setVisibility(View.GONE);
				// Stamps the time this page was entered; saveQuestion takes the gap between
				// consecutive stamps as the time spent on each question.
				mAnswerList.clear();
				mQuestionEntityList.get(position).setRecordTime(
						DateUtils.getNowDate());

				item = position;
				// Here only flag 5 gets the end label, whereas initView and next_button also give
				// it to flags 1 and 2; any other page resets the label to the next-question text.
				if ((item + 1) == mListViews.size()) {
					if (flag == 5) {
						next_button.setText("最后一题");
						next_button.setTextColor(getResources().getColor(
								R.color.color_c3));
					} else {
						next_button.setText("提交并查看结果");
						next_button.setTextColor(getResources().getColor(
								R.color.color_tenghuang));
					}
				} else {
					next_button.setText("下一题");
					next_button.setTextColor(getResources().getColor(
							R.color.color_c1));
				}

				// Never lowered when paging back: visiting pages 0, 1, 2 and then 1 leaves
				// item_big at 2.
				if (item_big < item) {
					item_big = item;
				}

				Log.d("k", "onPageSelected - " + position);
				View v_layout = mListViews.get(position);
				// The text-size buttons restyle only the current page, so each page re-applies the
				// current size when it is selected.
				checkTextSize(mListViews.get(item), size);
				TextView textView_progress1 = (TextView) v_layout
						.findViewById(R.id.textView_progress1);
				TextView textView_progress2 = (TextView) v_layout
						.findViewById(R.id.textView_progress2);
				// Rewrites the progress text, which initLayout1/2 fill from each page's own index.
				textView_progress1.setText((item + 1) + "");
				textView_progress2.setText("/" + mListViews.size());
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	/**
	 * Builds one page per question in list order, using the radio layout when the type name equals
	 * the literal below and the check-box layout otherwise. Page 0 reuses the views inflated in
	 * onCreate, and later pages inflate fresh ones.
	 */
	private void inititemPage(LayoutInflater mInflater) {
		for (int i = 0; i < mQuestionEntityList.size(); i++) {
			if (i == 0) {
				if ("单选题".equals(mQuestionEntityList.get(i)
						.getQuestionOptionTypeName())) {
					mListViews.add(layout1);
					initLayout1(layout1, i);
				} else {
					mListViews.add(layout2);
					initLayout2(layout2, i);
				}
			} else {
				if ("单选题".equals(mQuestionEntityList.get(i)
						.getQuestionOptionTypeName())) {
					layout1 = mInflater.inflate(R.layout.ui_question_layout1,
							null);
					mListViews.add(layout1);
					initLayout1(layout1, i);
				} else {
					layout2 = mInflater.inflate(R.layout.ui_question_layout2,
							null);
					mListViews.add(layout2);
					initLayout2(layout2, i);
				}
			}
		}
		// Clamps a start position outside 0 to size-1 back to 0: position 7 with 5 questions gives
		// 8 > 5, so item becomes 0.
		if (item + 1 > mQuestionEntityList.size() || item < 0) {
			item = 0;
		}
		// The starting page is stamped and counted as reached here because onPageSelected never
		// fires for it.
		mQuestionEntityList.get(item).setRecordTime(DateUtils.getNowDate());
		item_big = item;
	}

	/**
	 * Fills a radio-button page for question i with the progress text, source badge, title, right
	 * answer and explanation. If an exam record exists it replays the saved result, then it wires
	 * the explanation toggle and the choice listener.
	 */
	private void initLayout1(View layout1, final int i) {

		TextView textView_progress1 = (TextView) layout1
				.findViewById(R.id.textView_progress1);
		TextView textView_progress2 = (TextView) layout1
				.findViewById(R.id.textView_progress2);
		textView_progress1.setText((i + 1) + "");
		textView_progress2.setText("/" + mQuestionEntityList.size());

		ImageView imageview1 = (ImageView) layout1
				.findViewById(R.id.imageview1);

		// getIsReal() == 1 selects the refer_bg badge; any other value selects simulation_bg.
		if (mQuestionEntityList.get(i).getIsReal() == 1) {
			imageview1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.refer_bg));
		} else {
			imageview1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.simulation_bg));
		}

		// Applies the current size while building, so pages that are never selected still match
		// the setting.
		checkTextSize(layout1, size);
		TextView textView3 = (TextView) layout1.findViewById(R.id.textView3);
		textView3.setText(mQuestionEntityList.get(i).getQuestionTitle());
		TextView textView2 = (TextView) layout1.findViewById(R.id.textView2);
		textView2.setText(mQuestionEntityList.get(i).getQuestionOptionTypeName());
		final ImageButton open_answer_ib = (ImageButton) layout1
				.findViewById(R.id.open_answer_ib);
		final TextView open_answer_tv = (TextView) layout1
				.findViewById(R.id.open_answer_tv);
		RadioGroup genderGroup = (RadioGroup) layout1
				.findViewById(R.id.genderGroup);
		final RadioButton radioButton1 = (RadioButton) layout1
				.findViewById(R.id.radioButton1);
		final RadioButton radioButton2 = (RadioButton) layout1
				.findViewById(R.id.radioButton2);
		final RadioButton radioButton3 = (RadioButton) layout1
				.findViewById(R.id.radioButton3);
		final RadioButton radioButton4 = (RadioButton) layout1
				.findViewById(R.id.radioButton4);
		TextView right_tv = (TextView) layout1.findViewById(R.id.right_tv);

		// Right answers are fetched for each question while building and stored on the entity,
		// because the toggle and saveQuestion compare against getQuestionRightItemList.
		ArrayList<String> rightStringList = new offlineDataBase(
				QuestionDetailActivity.this)
				.getAllQuestionRightItemEntity(mQuestionEntityList.get(i));

		mQuestionEntityList.get(i).setQuestionRightItemList(rightStringList);

		// Joined with no separator, so a single right answer A gives "A", which is compared to the
		// space-stripped stored answer.
		String str = "";
		for (int j = 0; j < rightStringList.size(); j++) {
			str += rightStringList.get(j);
		}
		right_tv.setText(str);

		TextView right_content = (TextView) layout1
				.findViewById(R.id.right_content);
		right_content.setText(new offlineDataBase(QuestionDetailActivity.this)
				.getResolveString(mQuestionEntityList.get(i).getQuestionId()));

		final RelativeLayout open_answer_layout1 = (RelativeLayout) layout1
				.findViewById(R.id.open_answer_layout1);
		final RelativeLayout open_answer_layout2 = (RelativeLayout) layout1
				.findViewById(R.id.open_answer_layout2);
		open_answer_layout2.setVisibility(View.GONE);

		// Saved answers are replayed only when an exam record was loaded, which happens for flags
		// 4 and 5.
		if (mQuestionExamRecordEntity != null) {
			QuestionResultEntity qre = new UserDataBase(
					QuestionDetailActivity.this)
					.getQuestionResultEntityBySheetID(
							mQuestionExamRecordEntity.examID,
							mQuestionEntityList.get(i).getQuestionId());
			if (qre != null) {

				// Compares the field item, which is still the start position during building. For
				// flag 5 with position 3, item 3 exceeds continue_item 0, so pages with a saved
				// result are locked with no mark and set to not right.
				if (item <= continue_item) {
					ArrayList<String> al = new ArrayList<String>();
					// Strips a leading [" and trailing "] from the stored answer to leave one id;
					// getUserAnswer turns the list into the string compared with A to D below,
					// after spaces are removed.
					al.add(qre.userAnswer.replace("[\"", "").replace("\"]", ""));
					String ua = new offlineDataBase(QuestionDetailActivity.this)
							.getUserAnswer(al);
					ua = ua.replace(" ", "");
					// get(0) requires a non-empty right-answer list. When it matches, the chosen
					// letter's button gets radiobutton_right and all four buttons lock.
					if (mQuestionEntityList.get(i).getQuestionRightItemList()
							.get(0).equals(ua)) {
						if ("A".equals(ua)) {
							radioButton1.setButtonDrawable(getResources()
									.getDrawable(R.drawable.radiobutton_right));
							radioButton1.setClickable(false);
							radioButton2.setClickable(false);
							radioButton3.setClickable(false);
							radioButton4.setClickable(false);
						} else if ("B".equals(ua)) {
							radioButton2.setButtonDrawable(getResources()
									.getDrawable(R.drawable.radiobutton_right));
							radioButton1.setClickable(false);
							radioButton2.setClickable(false);
							radioButton3.setClickable(false);
							radioButton4.setClickable(false);
						} else if ("C".equals(ua)) {
							radioButton3.setButtonDrawable(getResources()
									.getDrawable(R.drawable.radiobutton_right));
							radioButton1.setClickable(false);
							radioButton2.setClickable(false);
							radioButton3.setClickable(false);
							radioButton4.setClickable(false);
						} else if ("D".equals(ua)) {
							radioButton4.setButtonDrawable(getResources()
									.getDrawable(R.drawable.radiobutton_right));
							radioButton1.setClickable(false);
							radioButton2.setClickable(false);
							radioButton3.setClickable(false);
							radioButton4.setClickable(false);
						}
					} else {
						// A non-matching answer marks the chosen button with radiobutton_error; an
						// answer outside A to D only locks the four buttons.
						if ("A".equals(ua)) {
							radioButton1.setButtonDrawable(getResources()
									.getDrawable(R.drawable.radiobutton_error));
							radioButton1.setClickable(false);
							radioButton2.setClickable(false);
							radioButton3.setClickable(false);
							radioButton4.setClickable(false);
						} else if ("B".equals(ua)) {
							radioButton2.setButtonDrawable(getResources()
									.getDrawable(R.drawable.radiobutton_error));
							radioButton1.setClickable(false);
							radioButton2.setClickable(false);
							radioButton3.setClickable(false);
							radioButton4.setClickable(false);
						} else if ("C".equals(ua)) {
							radioButton3.setButtonDrawable(getResources()
									.getDrawable(R.drawable.radiobutton_error));
							radioButton1.setClickable(false);
							radioButton2.setClickable(false);
							radioButton3.setClickable(false);
							radioButton4.setClickable(false);
						} else if ("D".equals(ua)) {
							radioButton4.setButtonDrawable(getResources()
									.getDrawable(R.drawable.radiobutton_error));
							radioButton1.setClickable(false);
							radioButton2.setClickable(false);
							radioButton3.setClickable(false);
							radioButton4.setClickable(false);
						} else {
							radioButton1.setClickable(false);
							radioButton2.setClickable(false);
							radioButton3.setClickable(false);
							radioButton4.setClickable(false);
						}
					}
				} else {
					// A saved result on a page past continue_item is recorded as done and not
					// right, and the buttons lock without any mark.
					mQuestionEntityList.get(i).setRightFlag(0);
					mQuestionEntityList.get(i).setIsDoFlag(1);
					radioButton1.setClickable(false);
					radioButton2.setClickable(false);
					radioButton3.setClickable(false);
					radioButton4.setClickable(false);
				}

				// A replayed result opens the explanation at once and sets the shared
				// is_open_answer flag.
				is_open_answer = true;
				open_answer_ib.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.open_answer_pressed));
				open_answer_tv.setTextColor(getResources().getColor(
						R.color.color_c3));
				open_answer_tv.setText("收起解析");
				open_answer_layout2.setVisibility(View.VISIBLE);
			}
		}

		// If is_open_answer is set, the explanation closes; otherwise the current choice is
		// graded, the buttons lock and the explanation opens. Grading happens only on opening, so
		// the choice can change until the first open.
		open_answer_layout1.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (is_open_answer) {
					is_open_answer = false;
					open_answer_ib.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.open_answer));
					open_answer_tv.setTextColor(getResources().getColor(
							R.color.title_color1));

					open_answer_tv.setText("答案解析");
					open_answer_layout2.setVisibility(View.GONE);
				} else {
					// With no choice made, the question is recorded as done and not right, and all
					// buttons lock unmarked.
					if (mQuestionEntityList.get(i).getAnswerList().size() > 0) {
						// Compares the first right letter with the chosen item's sequence: right A
						// with chosen C marks C with radiobutton_error and locks all four buttons.
						if (mQuestionEntityList.get(i).getQuestionRightItemList().get(0).equals(mQuestionEntityList.get(i).getAnswerList().get(0).getSequence())) {
							String value = mQuestionEntityList.get(i).getAnswerList().get(0).getSequence();
							if ("A".equals(value)) {
								radioButton1
										.setButtonDrawable(getResources()
												.getDrawable(R.drawable.radiobutton_right));
								radioButton1.setClickable(false);
								radioButton2.setClickable(false);
								radioButton3.setClickable(false);
								radioButton4.setClickable(false);
							} else if ("B".equals(value)) {
								radioButton2
										.setButtonDrawable(getResources()
												.getDrawable(R.drawable.radiobutton_right));
								radioButton1.setClickable(false);
								radioButton2.setClickable(false);
								radioButton3.setClickable(false);
								radioButton4.setClickable(false);
							} else if ("C".equals(value)) {
								radioButton3
										.setButtonDrawable(getResources()
												.getDrawable(R.drawable.radiobutton_right));
								radioButton1.setClickable(false);
								radioButton2.setClickable(false);
								radioButton3.setClickable(false);
								radioButton4.setClickable(false);
							} else if ("D".equals(value)) {
								radioButton4
										.setButtonDrawable(getResources()
												.getDrawable(R.drawable.radiobutton_right));
								radioButton1.setClickable(false);
								radioButton2.setClickable(false);
								radioButton3.setClickable(false);
								radioButton4.setClickable(false);
							}
						} else {
							String value = mQuestionEntityList.get(i).getAnswerList().get(0).getSequence();
							if ("A".equals(value)) {
								radioButton1
										.setButtonDrawable(getResources()
												.getDrawable(R.drawable.radiobutton_error));
								radioButton1.setClickable(false);
								radioButton2.setClickable(false);
								radioButton3.setClickable(false);
								radioButton4.setClickable(false);
							} else if ("B".equals(value)) {
								radioButton2
										.setButtonDrawable(getResources()
												.getDrawable(R.drawable.radiobutton_error));
								radioButton1.setClickable(false);
								radioButton2.setClickable(false);
								radioButton3.setClickable(false);
								radioButton4.setClickable(false);
							} else if ("C".equals(value)) {
								radioButton3
										.setButtonDrawable(getResources()
												.getDrawable(R.drawable.radiobutton_error));
								radioButton1.setClickable(false);
								radioButton2.setClickable(false);
								radioButton3.setClickable(false);
								radioButton4.setClickable(false);
							} else if ("D".equals(value)) {
								radioButton4
										.setButtonDrawable(getResources()
												.getDrawable(R.drawable.radiobutton_error));
								radioButton1.setClickable(false);
								radioButton2.setClickable(false);
								radioButton3.setClickable(false);
								radioButton4.setClickable(false);
							}
						}
					} else {
						mQuestionEntityList.get(i).setRightFlag(0);
						mQuestionEntityList.get(i).setIsDoFlag(1);
						radioButton1.setClickable(false);
						radioButton2.setClickable(false);
						radioButton3.setClickable(false);
						radioButton4.setClickable(false);
					}

					is_open_answer = true;
					open_answer_ib.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.open_answer_pressed));
					open_answer_tv.setTextColor(getResources().getColor(
							R.color.color_c3));
					open_answer_tv.setText("收起解析");
					open_answer_layout2.setVisibility(View.VISIBLE);
				}
			}
		});

		final ArrayList<QuestionItemEntity> itemList = mQuestionEntityList.get(
				i).getQuestionItemList();

		// Indices 0 to 3 are read, so every question needs at least four items or get throws.
		radioButton1.setText(itemList.get(0).getSequence() + " :"
				+ itemList.get(0).getContent());
		radioButton2.setText(itemList.get(1).getSequence() + " :"
				+ itemList.get(1).getContent());
		radioButton3.setText(itemList.get(2).getSequence() + " :"
				+ itemList.get(2).getContent());
		radioButton4.setText(itemList.get(3).getSequence() + " :"
				+ itemList.get(3).getContent());
		// Each check replaces the answer list with the single chosen item and marks the question
		// done; grading waits for the toggle or saveQuestion.
		genderGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						if (checkedId == radioButton1.getId()) {
							ArrayList<QuestionItemEntity> al = new ArrayList<QuestionItemEntity>();
							al.add(mQuestionEntityList.get(i).getQuestionItemList().get(0));
							mQuestionEntityList.get(i).setAnswerList(al);
							mQuestionEntityList.get(i).setIsDoFlag(1);
						} else if (checkedId == radioButton2.getId()) {
							ArrayList<QuestionItemEntity> al = new ArrayList<QuestionItemEntity>();
							al.add(mQuestionEntityList.get(i).getQuestionItemList().get(1));
							mQuestionEntityList.get(i).setAnswerList(al);
							mQuestionEntityList.get(i).setIsDoFlag(1);
						} else if (checkedId == radioButton3.getId()) {
							ArrayList<QuestionItemEntity> al = new ArrayList<QuestionItemEntity>();
							al.add(mQuestionEntityList.get(i).getQuestionItemList().get(2));
							mQuestionEntityList.get(i).setAnswerList(al);
							mQuestionEntityList.get(i).setIsDoFlag(1);
						} else if (checkedId == radioButton4.getId()) {
							ArrayList<QuestionItemEntity> al = new ArrayList<QuestionItemEntity>();
							al.add(mQuestionEntityList.get(i).getQuestionItemList().get(3));
							mQuestionEntityList.get(i).setAnswerList(al);
							mQuestionEntityList.get(i).setIsDoFlag(1);
						}
					}
				});

	}

	/**
	 * Builds a multi-select page for question i the same way initLayout1 does, but with four check
	 * boxes; answers are kept as a list and graded as space-separated letter strings.
	 */
	private void initLayout2(View layout2, final int i) {
		TextView textView_progress1 = (TextView) layout2
				.findViewById(R.id.textView_progress1);
		TextView textView_progress2 = (TextView) layout2
				.findViewById(R.id.textView_progress2);
		textView_progress1.setText((i + 1) + "");
		textView_progress2.setText("/" + mQuestionEntityList.size());
		ImageView imageview1 = (ImageView) layout2
				.findViewById(R.id.imageview1);

		if (mQuestionEntityList.get(i).getIsReal() == 1) {
			imageview1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.refer_bg));
		} else {
			imageview1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.simulation_bg));
		}
		checkTextSize(layout2, size);
		TextView textView3 = (TextView) layout2.findViewById(R.id.textView3);
		textView3.setText(mQuestionEntityList.get(i).getQuestionTitle());
		TextView textView2 = (TextView) layout2.findViewById(R.id.textView2);
		textView2.setText(mQuestionEntityList.get(i).getQuestionOptionTypeName());
		final ImageButton open_answer_ib = (ImageButton) layout2
				.findViewById(R.id.open_answer_ib);
		final TextView open_answer_tv = (TextView) layout2
				.findViewById(R.id.open_answer_tv);
		final CheckBox checkBox1 = (CheckBox) layout2
				.findViewById(R.id.checkBox1);
		final CheckBox checkBox2 = (CheckBox) layout2
				.findViewById(R.id.checkBox2);
		final CheckBox checkBox3 = (CheckBox) layout2
				.findViewById(R.id.checkBox3);
		final CheckBox checkBox4 = (CheckBox) layout2
				.findViewById(R.id.checkBox4);
		final TextView right_tv = (TextView) layout2.findViewById(R.id.right_tv);

		ArrayList<String> rightStringList = new offlineDataBase(
				QuestionDetailActivity.this)
				.getAllQuestionRightItemEntity(mQuestionEntityList.get(i));

		mQuestionEntityList.get(i).setQuestionRightItemList(rightStringList);
		// Each right letter is followed by a space, so [A, C] gives "A C "; the toggle later reads
		// this text back from right_tv.
		String str = "";
		for (int j = 0; j < rightStringList.size(); j++) {
			str += rightStringList.get(j) + " ";
		}
		right_tv.setText(str);

		TextView right_content = (TextView) layout2
				.findViewById(R.id.right_content);
		right_content.setText(new offlineDataBase(QuestionDetailActivity.this)
				.getResolveString(mQuestionEntityList.get(i).getQuestionId()));
		final RelativeLayout open_answer_layout1 = (RelativeLayout) layout2
				.findViewById(R.id.open_answer_layout1);
		final RelativeLayout open_answer_layout2 = (RelativeLayout) layout2
				.findViewById(R.id.open_answer_layout2);
		open_answer_layout2.setVisibility(View.GONE);

		if (mQuestionExamRecordEntity != null) {
			QuestionResultEntity qre = new UserDataBase(
					QuestionDetailActivity.this)
					.getQuestionResultEntityBySheetID(
							mQuestionExamRecordEntity.examID,
							mQuestionEntityList.get(i).getQuestionId());
			if (qre != null) {
				ArrayList<String> al = new ArrayList<String>();
				// Strips brackets and quotes and splits on commas: ["a","b"] becomes a,b and then
				// the two values a and b.
				String[] strs = qre.userAnswer.replace("[\"", "")
						.replace("\"]", "").replace("\"", "").split(",");
				for (int j = 0; j < strs.length; j++) {
					al.add(strs[j]);
				}
				String ua = new offlineDataBase(QuestionDetailActivity.this)
						.getUserAnswer(al);

				// An empty result from getUserAnswer counts as unanswered: not right, done, and
				// all boxes locked.
				if (!"".equals(ua)) {
					// Right only when both hold: equal length, checked first, and
					// StringUtil.compareString on str and ua.
					if ((str.length() == ua.length())
							&& (StringUtil.compareString(str, ua))) {
						mQuestionEntityList.get(i).setRightFlag(1);
						mQuestionEntityList.get(i).setIsDoFlag(1);

						// On a right answer, the boxes for the right letters get checkbox_right;
						// every letter branch locks all four boxes.
						if (str.contains("A")) {
							checkBox1
									.setButtonDrawable(getResources()
											.getDrawable(
													R.drawable.checkbox_right));
							checkBox2.setClickable(false);
							checkBox3.setClickable(false);
							checkBox1.setClickable(false);
							checkBox4.setClickable(false);
						}
						if (str.contains("B")) {
							checkBox2
									.setButtonDrawable(getResources()
											.getDrawable(
													R.drawable.checkbox_right));
							checkBox2.setClickable(false);
							checkBox3.setClickable(false);
							checkBox1.setClickable(false);
							checkBox4.setClickable(false);
						}

						if (str.contains("C")) {
							checkBox3
									.setButtonDrawable(getResources()
											.getDrawable(
													R.drawable.checkbox_right));
							checkBox2.setClickable(false);
							checkBox3.setClickable(false);
							checkBox1.setClickable(false);
							checkBox4.setClickable(false);
						}

						if (str.contains("D")) {
							checkBox4
									.setButtonDrawable(getResources()
											.getDrawable(
													R.drawable.checkbox_right));
							checkBox2.setClickable(false);
							checkBox3.setClickable(false);
							checkBox1.setClickable(false);
							checkBox4.setClickable(false);
						}
					} else {
						mQuestionEntityList.get(i).setRightFlag(0);
						mQuestionEntityList.get(i).setIsDoFlag(1);

						// On a wrong answer, the user's letters get checkbox_error, and an answer
						// with none of A to D only locks the boxes.
						if (ua.contains("A")) {
							checkBox1
									.setButtonDrawable(getResources()
											.getDrawable(
													R.drawable.checkbox_error));
							checkBox2.setClickable(false);
							checkBox3.setClickable(false);
							checkBox1.setClickable(false);
							checkBox4.setClickable(false);
						}
						if (ua.contains("B")) {
							checkBox2
									.setButtonDrawable(getResources()
											.getDrawable(
													R.drawable.checkbox_error));
							checkBox2.setClickable(false);
							checkBox3.setClickable(false);
							checkBox1.setClickable(false);
							checkBox4.setClickable(false);
						}

						if (ua.contains("C")) {
							checkBox3
									.setButtonDrawable(getResources()
											.getDrawable(
													R.drawable.checkbox_error));
							checkBox2.setClickable(false);
							checkBox3.setClickable(false);
							checkBox1.setClickable(false);
							checkBox4.setClickable(false);
						}

						if (ua.contains("D")) {
							checkBox4
									.setButtonDrawable(getResources()
											.getDrawable(
													R.drawable.checkbox_error));
							checkBox2.setClickable(false);
							checkBox3.setClickable(false);
							checkBox1.setClickable(false);
							checkBox4.setClickable(false);
						}

						if ((!ua.contains("A")) && (!ua.contains("B"))
								&& (!ua.contains("C")) && (!ua.contains("D"))) {
							checkBox2.setClickable(false);
							checkBox3.setClickable(false);
							checkBox1.setClickable(false);
							checkBox4.setClickable(false);
						}
					}
				} else {
					mQuestionEntityList.get(i).setRightFlag(0);
					mQuestionEntityList.get(i).setIsDoFlag(1);
					checkBox2.setClickable(false);
					checkBox3.setClickable(false);
					checkBox1.setClickable(false);
					checkBox4.setClickable(false);
				}
				is_open_answer = true;
				open_answer_ib.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.open_answer_pressed));
				open_answer_tv.setTextColor(getResources().getColor(
						R.color.color_c3));
				open_answer_tv.setText("收起解析");
				open_answer_layout2.setVisibility(View.VISIBLE);
			}
		}

		// Same close/grade-and-open toggle as in initLayout1, with multi-select grading.
		open_answer_layout1.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				if (is_open_answer) {
					is_open_answer = false;
					open_answer_ib.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.open_answer));
					open_answer_tv.setTextColor(getResources().getColor(
							R.color.title_color1));

					open_answer_tv.setText("答案解析");
					open_answer_layout2.setVisibility(View.GONE);
				} else {
					if (mQuestionEntityList.get(i).getAnswerList().size() > 0) {
						// Reads the right string back from right_tv so it keeps the trailing-space
						// format, and builds answerStr the same way. Right "A C " against boxes
						// checked C then A gives "C A "; the lengths match and compareString
						// decides.
						String str = right_tv.getText().toString();
						String answerStr = "";
						for (int j = 0; j < mQuestionEntityList.get(i)
								.getAnswerList().size(); j++) {
							answerStr += mQuestionEntityList.get(i).getAnswerList().get(j).getSequence() + " ";
						}

						if ((str.length() == answerStr.length())
								&& (StringUtil.compareString(str, answerStr))) {
							mQuestionEntityList.get(i).setRightFlag(1);
							mQuestionEntityList.get(i).setIsDoFlag(1);

							if (str.contains("A")) {
								checkBox1
										.setButtonDrawable(getResources()
												.getDrawable(
														R.drawable.checkbox_right));
								checkBox2.setClickable(false);
								checkBox3.setClickable(false);
								checkBox1.setClickable(false);
								checkBox4.setClickable(false);
							}
							if (str.contains("B")) {
								checkBox2
										.setButtonDrawable(getResources()
												.getDrawable(
														R.drawable.checkbox_right));
								checkBox2.setClickable(false);
								checkBox3.setClickable(false);
								checkBox1.setClickable(false);
								checkBox4.setClickable(false);
							}

							if (str.contains("C")) {
								checkBox3
										.setButtonDrawable(getResources()
												.getDrawable(
														R.drawable.checkbox_right));
								checkBox2.setClickable(false);
								checkBox3.setClickable(false);
								checkBox1.setClickable(false);
								checkBox4.setClickable(false);
							}

							if (str.contains("D")) {
								checkBox4
										.setButtonDrawable(getResources()
												.getDrawable(
														R.drawable.checkbox_right));
								checkBox2.setClickable(false);
								checkBox3.setClickable(false);
								checkBox1.setClickable(false);
								checkBox4.setClickable(false);
							}
						} else {
							mQuestionEntityList.get(i).setRightFlag(0);
							mQuestionEntityList.get(i).setIsDoFlag(1);

							if (answerStr.contains("A")) {
								checkBox1
										.setButtonDrawable(getResources()
												.getDrawable(
														R.drawable.checkbox_error));
								checkBox2.setClickable(false);
								checkBox3.setClickable(false);
								checkBox1.setClickable(false);
								checkBox4.setClickable(false);
							}
							if (answerStr.contains("B")) {
								checkBox2
										.setButtonDrawable(getResources()
												.getDrawable(
														R.drawable.checkbox_error));
								checkBox2.setClickable(false);
								checkBox3.setClickable(false);
								checkBox1.setClickable(false);
								checkBox4.setClickable(false);
							}

							if (answerStr.contains("C")) {
								checkBox3
										.setButtonDrawable(getResources()
												.getDrawable(
														R.drawable.checkbox_error));
								checkBox2.setClickable(false);
								checkBox3.setClickable(false);
								checkBox1.setClickable(false);
								checkBox4.setClickable(false);
							}

							if (answerStr.contains("D")) {
								checkBox4
										.setButtonDrawable(getResources()
												.getDrawable(
														R.drawable.checkbox_error));
								checkBox2.setClickable(false);
								checkBox3.setClickable(false);
								checkBox1.setClickable(false);
								checkBox4.setClickable(false);
							}
						}
					} else {
						// No box checked: done, not right, all boxes locked with no mark.
						mQuestionEntityList.get(i).setRightFlag(0);
						mQuestionEntityList.get(i).setIsDoFlag(1);
						checkBox2.setClickable(false);
						checkBox3.setClickable(false);
						checkBox1.setClickable(false);
						checkBox4.setClickable(false);
					}
					is_open_answer = true;
					open_answer_ib.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.open_answer_pressed));
					open_answer_tv.setTextColor(getResources().getColor(
							R.color.color_c3));
					open_answer_tv.setText("收起解析");
					open_answer_layout2.setVisibility(View.VISIBLE);
				}
			}
		});

		final ArrayList<QuestionItemEntity> itemList = mQuestionEntityList.get(
				i).getQuestionItemList();
		checkBox1.setText(itemList.get(0).getSequence() + " :"
				+ itemList.get(0).getContent());
		checkBox2.setText(itemList.get(1).getSequence() + " :"
				+ itemList.get(1).getContent());
		checkBox3.setText(itemList.get(2).getSequence() + " :"
				+ itemList.get(2).getContent());
		checkBox4.setText(itemList.get(3).getSequence() + " :"
				+ itemList.get(3).getContent());

		// One list per page, shared by the four box listeners and passed to setAnswerList on every
		// change, so the entity always holds this same list.
		final ArrayList<QuestionItemEntity> al = new ArrayList<QuestionItemEntity>();

		checkBox1
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Checking appends item 0 and marks the question done; unchecking removes
						// the item once its sequence is found, and leaves the done flag set.
						if (checkBox1.isChecked()) {
							al.add(mQuestionEntityList.get(i)
									.getQuestionItemList().get(0));
							mQuestionEntityList.get(i).setIsDoFlag(1);
						} else {
							// The same check and uncheck pattern is repeated for items 1 to 3 in
							// the listeners below.
							for (int j = 0; j < al.size(); j++) {
								if (al.get(j)
										.getSequence()
										.equals(mQuestionEntityList.get(i)
												.getQuestionItemList().get(0)
												.getSequence())) {
									al.remove(mQuestionEntityList.get(i)
											.getQuestionItemList().get(0));
								}
							}
						}
						mQuestionEntityList.get(i).setAnswerList(al);
					}
				});

		checkBox2
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (checkBox2.isChecked()) {
							al.add(mQuestionEntityList.get(i)
									.getQuestionItemList().get(1));
							mQuestionEntityList.get(i).setIsDoFlag(1);
						} else {
							for (int j = 0; j < al.size(); j++) {
								if (al.get(j)
										.getSequence()
										.equals(mQuestionEntityList.get(i)
												.getQuestionItemList().get(1)
												.getSequence())) {
									al.remove(mQuestionEntityList.get(i)
											.getQuestionItemList().get(1));
								}
							}
						}
						mQuestionEntityList.get(i).setAnswerList(al);

					}
				});
		checkBox3
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (checkBox3.isChecked()) {
							al.add(mQuestionEntityList.get(i)
									.getQuestionItemList().get(2));
							mQuestionEntityList.get(i).setIsDoFlag(1);
						} else {
							for (int j = 0; j < al.size(); j++) {
								if (al.get(j)
										.getSequence()
										.equals(mQuestionEntityList.get(i)
												.getQuestionItemList().get(2)
												.getSequence())) {
									al.remove(mQuestionEntityList.get(i)
											.getQuestionItemList().get(2));
								}
							}
						}
						mQuestionEntityList.get(i).setAnswerList(al);

					}
				});
		checkBox4
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (checkBox4.isChecked()) {
							al.add(mQuestionEntityList.get(i)
									.getQuestionItemList().get(3));
							mQuestionEntityList.get(i).setIsDoFlag(1);
						} else {
							for (int j = 0; j < al.size(); j++) {
								if (al.get(j)
										.getSequence()
										.equals(mQuestionEntityList.get(i)
												.getQuestionItemList().get(3)
												.getSequence())) {
									al.remove(mQuestionEntityList.get(i)
											.getQuestionItemList().get(3));
								}
							}
						}
						mQuestionEntityList.get(i).setAnswerList(al);
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			// Back saves without uploading for flags 0, 3 and 4 only, then closes the screen.
			if (flag == 0 || flag == 3 || flag == 4) {
				saveQuestion(false);
			}
			finish();
			break;
		case R.id.textsize_big_button:
			textsize_layout.setVisibility(View.GONE);
			// Stores the choice, then restyles only the current page; other pages pick it up in
			// onPageSelected.
			size = 2;
			SharedPreferencesUtil.getInstance(QuestionDetailActivity.this)
					.putIntValue("text_size", size);
			checkTextSize(mListViews.get(item), size);
			textsize_big_button.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.textsize_big_press));
			textsize_middle_button.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.textsize_middle));
			textsize_small_button.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.textsize_small));
			break;
		case R.id.textsize_middle_button:
			textsize_layout.setVisibility(View.GONE);
			// Middle size, 1, is also the default used when no preference is stored.
			size = 1;
			SharedPreferencesUtil.getInstance(QuestionDetailActivity.this)
					.putIntValue("text_size", size);
			checkTextSize(mListViews.get(item), size);
			textsize_big_button.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.textsize_big));
			textsize_middle_button.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.textsize_middle_press));
			textsize_small_button.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.textsize_small));
			break;
		case R.id.textsize_small_button:
			textsize_layout.setVisibility(View.GONE);
			size = 0;
			SharedPreferencesUtil.getInstance(QuestionDetailActivity.this)
					.putIntValue("text_size", size);
			checkTextSize(mListViews.get(item), size);
			textsize_big_button.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.textsize_big));
			textsize_middle_button.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.textsize_middle));
			textsize_small_button.setBackgroundDrawable(getResources()
					.getDrawable(R.drawable.textsize_small_press));
			break;
		// Toggles the bookmark for the current question. On failure, the background is set back to
		// match the unchanged state.
		case R.id.collect_button:
			boolean is_collect = new UserDataBase(QuestionDetailActivity.this)
					.isHaveFavouriteQuestionData(mQuestionEntityList.get(item));
			if (is_collect) {
				boolean isSuccess = new UserDataBase(QuestionDetailActivity.this)
						.causeFavouriteQuestionData(mQuestionEntityList
								.get(item));
				if (isSuccess) {
					Toast.makeText(QuestionDetailActivity.this, "取消收藏成功", Toast.LENGTH_SHORT)
							.show();
					collect_button
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.collect_button));
				} else {
					Toast.makeText(QuestionDetailActivity.this, "取消收藏失败", Toast.LENGTH_SHORT)
							.show();
					collect_button.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.collect_button_bg));
				}
			} else {
				boolean isSuccess = new UserDataBase(QuestionDetailActivity.this)
						.insertFavouriteQuestionData(mQuestionEntityList
								.get(item));
				if (isSuccess) {
					Toast.makeText(QuestionDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
					collect_button.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.collect_button_bg));
				} else {
					Toast.makeText(QuestionDetailActivity.this, "收藏失败", Toast.LENGTH_SHORT).show();
					collect_button
							.setBackgroundDrawable(getResources().getDrawable(
									R.drawable.collect_button));
				}
			}
			break;
		case R.id.next_button:
			// On the last page, flags 5, 1 and 2 only refresh the label, while the other flags
			// save with upload, which opens the result screen and finishes. Elsewhere it moves one
			// page forward, and onPageSelected does the bookkeeping.
			if ((item + 1) == mListViews.size()) {
				if (flag == 5 || flag == 1 || flag == 2) {
					next_button.setText("最后一题");
					next_button.setTextColor(getResources()
							.getColor(R.color.color_c3));
				} else {
					next_button.setText("提交并查看结果");
					next_button.setTextColor(getResources().getColor(
							R.color.color_tenghuang));
					saveQuestion(true);
				}
			} else {
				myViewPager.setCurrentItem(item + 1);
			}
			break;
		case R.id.textsize_button:
			// Toggles the size panel; page changes and size picks also hide it.
			if (textsize_layout.isShown()) {
				textsize_layout.setVisibility(View.GONE);
			} else {
				textsize_layout.setVisibility(View.VISIBLE);
			}
			break;
		}
	}

	/**
	 * Sets the title and explanation to size_text and the four options to size_text1, in sp. Size
	 * 2 gives 19 and 17, and any value outside 0 to 2 keeps the middle sizes 17 and 15.
	 */
	private void checkTextSize(View view_layout, int size) {
		TextView textView3 = (TextView) view_layout.findViewById(R.id.textView3);
		TextView right_content = (TextView) view_layout
				.findViewById(R.id.right_content);

		int size_text = 17;
		int size_text1 = 15;
		switch (size) {
		case 0:
			size_text = 15;
			size_text1 = 13;
			break;
		case 1:
			size_text = 17;
			size_text1 = 15;
			break;
		case 2:
			size_text = 19;
			size_text1 = 17;
			break;
		default:
			break;
		}

		// A page is treated as a radio page when radioButton1 is found and as a check-box page
		// otherwise.
		RadioButton radioButton1 = (RadioButton) view_layout
				.findViewById(R.id.radioButton1);
		CheckBox checkBox1 = (CheckBox) view_layout.findViewById(R.id.checkBox1);
		textView3.setTextSize(size_text);
		right_content.setTextSize(size_text1);
		if (radioButton1 != null) {
			RadioButton radioButton2 = (RadioButton) view_layout
					.findViewById(R.id.radioButton2);
			RadioButton radioButton3 = (RadioButton) view_layout
					.findViewById(R.id.radioButton3);
			RadioButton radioButton4 = (RadioButton) view_layout
					.findViewById(R.id.radioButton4);

			radioButton1.setTextSize(size_text1);
			radioButton2.setTextSize(size_text1);
			radioButton3.setTextSize(size_text1);
			radioButton4.setTextSize(size_text1);
		} else {
			CheckBox checkBox2 = (CheckBox) view_layout
					.findViewById(R.id.checkBox2);
			CheckBox checkBox3 = (CheckBox) view_layout
					.findViewById(R.id.checkBox3);
			CheckBox checkBox4 = (CheckBox) view_layout
					.findViewById(R.id.checkBox4);

			checkBox1.setTextSize(size_text1);
			checkBox2.setTextSize(size_text1);
			checkBox3.setTextSize(size_text1);
			checkBox4.setTextSize(size_text1);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key saves without uploading for flags 0, 3 and 4, then passes the event on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 此处返回按钮
			if (flag == 3 || flag == 0 || flag == 4) {
				saveQuestion(false);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Grades the pages up to the furthest one reached and stores each counted answer under one
	 * examID. It builds the answerDetail JSON by string concatenation, then inserts or updates the
	 * exam record. With is_upload it also starts UploadAnswerRecordTask, opens the result screen
	 * and finishes.
	 */
	private void saveQuestion(boolean is_upload) {
		int rightNumber = 0, totalNumber = 0, costTime = 0;
		String examID;
		boolean shouldSave = false;

		// With no stored record, a new examID is built from a DateUtils value, a random part and a
		// fixed suffix. nextInt(99) % 90 lies in 0 to 89, so a draw of 95 gives 5. Otherwise the
		// record's id is reused so these answers join it.
		if (mQuestionExamRecordEntity == null) {
			examID = "p"
					+ DateUtils.getDateSecond("1970-1-1 00:00:00")
					+ (new Random().nextInt(99) % 90) + "10";
		} else {
			examID = mQuestionExamRecordEntity.examID;
		}

		String answerDetail = "[{\"answerDetail\":";
		// Turns the furthest index into a page count: index 4 means the five pages 0 to 4. The
		// field itself is incremented.
		item_big++;
		// Needs a logged-in uid and a count no larger than the list; otherwise nothing is stored,
		// and uid 0 shows a login toast.
		if ((uid != 0) && (item_big <= mQuestionEntityList.size())) {
			answerDetail += "[";
			for (int i = 0; i < item_big; i++) {
				if (mQuestionEntityList.get(i).getAnswerList().size() > 0) {

					String rightStr = "", answerStr = "", userAnswer = "";
					JSONArray jsonArray = new JSONArray();
					// Both strings put a space after each letter, the same format initLayout2
					// uses, so a single-choice A compares "A " with "A ".
					for (int k = 0; k < mQuestionEntityList.get(i)
							.getQuestionRightItemList().size(); k++) {
						rightStr += mQuestionEntityList.get(i)
								.getQuestionRightItemList().get(k) + " ";
					}
					for (int j = 0; j < mQuestionEntityList.get(i)
							.getAnswerList().size(); j++) {
						answerStr += mQuestionEntityList.get(i).getAnswerList()
								.get(j).getSequence() + " ";
						// Each chosen item's id goes into jsonArray, which is stored and embedded
						// as the userAnswer value.
						userAnswer = mQuestionEntityList.get(i).getAnswerList()
								.get(j).getQuestionItemId();
						jsonArray.put(userAnswer);
					}

					Log.i("ssss", i + "_Str_" + rightStr);
					Log.i("ssss", i + "_Str1_" + answerStr);
					Log.i("ssss", i + "_userAnswer_" + jsonArray.toString());
					// The time on question i is the gap between its own stamp and the next page's
					// stamp. The last page reached uses DateUtils.getDateSecond on its own stamp.
					// A result of 0 or less is stored as 5.
					if ((i < item_big - 1) && (item_big > 1)) {
						int time = (int) DateUtils.getDateSecond1(
								mQuestionEntityList.get(i + 1).getRecordTime(),
								mQuestionEntityList.get(i).getRecordTime());
						if (time > 0) {
							mQuestionEntityList.get(i).setCostTime(time);
						} else {
							mQuestionEntityList.get(i).setCostTime(5);
						}
					} else if (i == (item_big - 1)) {
						int time = (int) DateUtils.getDateSecond(mQuestionEntityList
								.get(i).getRecordTime());
						if (time > 0) {
							mQuestionEntityList.get(i).setCostTime(time);
						} else {
							mQuestionEntityList.get(i).setCostTime(5);
						}
					}
					// Same grading rule as initLayout2: equal length and compareString. A right
					// answer raises both counters.
					if (((rightStr.length() == answerStr.length()))
							&& (StringUtil.compareString(rightStr, answerStr))) {
						mQuestionEntityList.get(i).setRightFlag(1);
						costTime += mQuestionEntityList.get(i).getCostTime();
						new UserDataBase(QuestionDetailActivity.this)
								.insertAnswerDetailData(examID,
										mQuestionEntityList.get(i),
										jsonArray.toString());
						totalNumber++;
						rightNumber++;
						shouldSave = true;
						int is_collect = 0;
						if (new UserDataBase(QuestionDetailActivity.this)
								.isHaveFavouriteQuestionData(mQuestionEntityList
										.get(i))) {
							is_collect = 1;
						}
						// Each entry ends with a comma; the comma after the last entry is cut off
						// once the loop ends.
						answerDetail += "{\"userAnswer\":[" + jsonArray.toString()
								+ "]," + "\"loadTime\":\""
								+ DateUtils.getStringToDate(mQuestionEntityList.get(i).getRecordTime())
								+ "\",\"favoriteFlag\":\"" + is_collect + "\"," + "\"sheet_id\":\""
								+ mQuestionEntityList.get(i).getBooksheetId() + "\",\"rightFlage\":\""
								+ 1 + "\",\"costTime\":\""
								+ mQuestionEntityList.get(i).getCostTime() + "\",\""
								+ "questionID" + "\":\""
								+ mQuestionEntityList.get(i).getQuestionId() + "\"}," ;
					} else {
						// Wrong answers are stored, counted and appended the same way whether or
						// not the call uploads.
						if (is_upload) {
							mQuestionEntityList.get(i).setRightFlag(0);
							costTime += mQuestionEntityList.get(i).getCostTime();
							new UserDataBase(QuestionDetailActivity.this)
									.insertAnswerDetailData(examID,
											mQuestionEntityList.get(i),
											jsonArray.toString());
							totalNumber++;
							shouldSave = true;
							int is_collect = 0;
							if (new UserDataBase(QuestionDetailActivity.this)
									.isHaveFavouriteQuestionData(mQuestionEntityList
											.get(i))) {
								is_collect = 1;
							}
							answerDetail += "{\"userAnswer\":["
									+ jsonArray.toString()
									+ "],"
									+ "\"loadTime\":\""
									+ DateUtils.getStringToDate(mQuestionEntityList
											.get(i).getRecordTime())
									+ "\",\"favoriteFlag\":\"" + is_collect + "\","
									+ "\"sheet_id\":\"" + mQuestionEntityList.get(i).getBooksheetId() + "\","
									+ "\"rightFlage\":\""
									+ 0
									+ "\",\"costTime\":\""
									+ mQuestionEntityList.get(i).getCostTime()
									+ "\",\"questionID\":\""
									+ mQuestionEntityList.get(i).getQuestionId()
									+ "\"}," ;
						} else {
							mQuestionEntityList.get(i).setRightFlag(0);
							costTime += mQuestionEntityList.get(i).getCostTime();
							new UserDataBase(QuestionDetailActivity.this)
									.insertAnswerDetailData(examID,
											mQuestionEntityList.get(i),
											jsonArray.toString());
							totalNumber++;
							shouldSave = true;
							int is_collect = 0;
							if (new UserDataBase(QuestionDetailActivity.this)
									.isHaveFavouriteQuestionData(mQuestionEntityList
											.get(i))) {
								is_collect = 1;
							}
							answerDetail += "{\"userAnswer\":["
									+ jsonArray.toString()
									+ "],"
									+ "\"loadTime\":\""
									+ DateUtils.getStringToDate(mQuestionEntityList
											.get(i).getRecordTime())
									+ "\",\"favoriteFlag\":\"" + is_collect + "\","
									+ "\"sheet_id\":\"" + mQuestionEntityList.get(i).getBooksheetId() + "\","
									+ "\"rightFlage\":\""
									+ 0
									+ "\",\"costTime\":\""
									+ mQuestionEntityList.get(i).getCostTime()
									+ "\",\"questionID\":\""
									+ mQuestionEntityList.get(i).getQuestionId()
									+ "\"}," ;
						}
					}
				} else {
					// An unanswered page counts only if it lies before the current page and after
					// continue_item, and it is stored with an empty answer. With continue_item 0
					// and item 3, pages 1 and 2 count but page 0 does not.
					if (i < item && (continue_item < i)) {
						mQuestionEntityList.get(i).setRightFlag(0);
						costTime += mQuestionEntityList.get(i).getCostTime();
						new UserDataBase(QuestionDetailActivity.this)
								.insertAnswerDetailData(examID,
										mQuestionEntityList.get(i), "");
						totalNumber++;
						shouldSave = true;
						int is_collect = 0;
						if (new UserDataBase(QuestionDetailActivity.this)
								.isHaveFavouriteQuestionData(mQuestionEntityList
										.get(i))) {
							is_collect = 1;
						}
						answerDetail += "{\"userAnswer\":[" + "]," + "\"loadTime\":\""
								+ DateUtils.getStringToDate(mQuestionEntityList
										.get(i).getRecordTime())
								+ "\",\"favoriteFlag\":\"" + is_collect + "\","
								+ "\"sheet_id\":\"" + mQuestionEntityList.get(i).getBooksheetId() + "\",\""
								+ "rightFlage" + "\":\""
								+ 0 + "\",\"costTime\":\""
								+ mQuestionEntityList.get(i).getCostTime() + "\",\""
								+ "questionID" + "\":\""
								+ mQuestionEntityList.get(i).getQuestionId()
								+ "\"}," ;
					} else {
						// Other unanswered pages add no entry but still set shouldSave.
						shouldSave = true;
					}
				}
			}
			if (shouldSave) {
				// Drops the final character, the last entry's comma, and closes the array and the
				// outer object with examID and mode.
				answerDetail = answerDetail.substring(0,
						answerDetail.length() - 1)
						+ "],\"examID\":\"" + examID + "\",\"mode\":\"workbook\"}]";
				Log.i("ssss", "QuestionDetailActivity_answerDetail:"
						+ answerDetail);
				String strDate = new UserDataBase(QuestionDetailActivity.this)
						.getsyncDate(uid);
				Log.i("ssss", "strDate:" + strDate);
				// A missing sync date is sent as "0"; otherwise the value from
				// DateUtils.getStringToDate is used, as text.
				if (strDate == null) {
					strDate = "0";
				} else {
					strDate = DateUtils.getStringToDate(strDate) + "";
				}
				if (mQuestionExamRecordEntity == null) {
					String finishFlag = "0";
					// finishFlag becomes "1" once counted answers reach the question count. With
					// 10 questions, a stored total of 6 plus 4 counted now gives 10, so the
					// updated record is finished.
					if (totalNumber >= mQuestionEntityList.size()) {
						finishFlag = "1";
					}
					new UserDataBase(QuestionDetailActivity.this)
							.insertExamRecordData(examID,
									mQuestionSheetEntity, rightNumber,
									totalNumber, costTime, finishFlag);
				} else {
					String finishFlag = "0";
					if ((mQuestionExamRecordEntity.totalNumber + totalNumber) >= mQuestionEntityList.size()) {
						finishFlag = "1";
					}
					new UserDataBase(QuestionDetailActivity.this)
							.updateExamRecordData(
									examID,
									mQuestionSheetEntity,
									(mQuestionExamRecordEntity.rightNumber + rightNumber),
									(mQuestionExamRecordEntity.totalNumber + totalNumber),
									(mQuestionExamRecordEntity.costTime + costTime),
									finishFlag);
				}
				// The upload runs in the background while the result screen opens, so its outcome
				// does not delay the jump.
				if (is_upload) {
					new UploadAnswerRecordTask().execute(answerDetail, uid + "", strDate);
					// Flag 3 has no sheet, so one is built here to carry examID and the question
					// list to the result screen.
					if (flag == 3) {
						mQuestionSheetEntity = new QuestionSheetEntity();
						mQuestionSheetEntity.setSubjectName("");
						mQuestionSheetEntity.setExamID(examID);
						mQuestionSheetEntity.setSubject("");
						mQuestionSheetEntity.setQuestionList(mQuestionEntityList);
						mQuestionSheetEntity.setRightAverage("0.4");
						mQuestionSheetEntity.setQuestionSheetTitle("智能练习");

						ActivityJumpControl.getInstance(
								QuestionDetailActivity.this)
								.gotoQuestionResutActivity(examID,
										mQuestionSheetEntity, rightNumber,
										mQuestionEntityList.size(), costTime,
										DateUtils.getNowDate());
					} else {
						// With a stored record, the result screen gets the record's earlier right
						// count and time added, and the full list size as the total. Without one
						// it gets only this save's counts.
						if (mQuestionExamRecordEntity != null) {
							ActivityJumpControl.getInstance(
									QuestionDetailActivity.this)
									.gotoQuestionResutActivity(
											examID,
											mQuestionSheetEntity,
											(rightNumber + mQuestionExamRecordEntity.rightNumber),
											mQuestionEntityList.size(),
											(costTime + mQuestionExamRecordEntity.costTime),
											DateUtils.getNowDate());
						} else {
							ActivityJumpControl.getInstance(
									QuestionDetailActivity.this)
									.gotoQuestionResutActivity(
											examID,
											mQuestionSheetEntity,
											rightNumber, totalNumber, costTime,
											DateUtils.getNowDate());
						}
					}

					// Finishes only on upload; the back paths call finish themselves.
					finish();
				}
			}
		} else {
			if (uid == 0) {
				Toast.makeText(QuestionDetailActivity.this, "请您先登录!", Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Uploads answerDetail, uid and the last sync date through UserBusiness, then stores the
	 * current time as the user's sync date. It returns "1" only when that update succeeds, and any
	 * exception gives null.
	 */
	public class UploadAnswerRecordTask extends AsyncTask<String, String, String> {
		@Override
		protected String doInBackground(String... params) {
			String rt_msg1 = null;

			UserBusiness userupload = new UserBusiness(
					QuestionDetailActivity.this);
			// The upload and the sync-date update share one try block, so an exception from the
			// upload skips the update.
			try {
				userupload.UploadQuestionResult(params[0], params[1],
						params[2], 1);

				boolean isUpdated = new UserDataBase(QuestionDetailActivity.this)
						.UpdateUsersyncDate(DateUtils.getNowDate(), params[1]);
				if (isUpdated) {
					rt_msg1 = "1";
				}
			} catch (Exception e) {
			}
			return rt_msg1;
		}

		@Override
		protected void onPostExecute(String result) {
			if ("1".equals(result)) {

			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Serves the prebuilt views from mListViews. instantiateItem adds the view at that index to
	 * the pager and returns the view itself as the key, so isViewFromObject is an identity test.
	 * Removed pages keep their state because the same View is added back later.
	 */
	private class MyPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			Log.d("k", "getCount");
			// The count follows mListViews, so it is 0 until inititemPage fills the list.
			return mListViews.size();
		}

		// 真正添加的页面
		@Override
		public Object instantiateItem(View container, int position) {
			Log.d("k", "instantiateItem");
			((ViewPager) container).addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public void startUpdate(View container) {
			Log.d("k", "startUpdate");
		}

		@Override
		public void destroyItem(View container, int position, Object arg2) {
			Log.d("k", "destroyItem");
			((ViewPager) container).removeView(mListViews.get(position));
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			Log.d("k", "isViewFromObject");
			// Keys are the page views themselves, so identity is enough.
			return view == object;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
			Log.d("k", "restoreState");
		}

		@Override
		public Parcelable saveState() {
			Log.d("k", "saveState");
			// No adapter state is kept across saves, and restoreState ignores what it is given.
			return null;
		}

		@Override
		public void finishUpdate(View container) {
			Log.d("k", "finishUpdate");
		}

	}

}

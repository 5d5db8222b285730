/*
 * Shows the outcome of a finished question sheet from values passed in the launching intent. The
 * counts, score percentage, average score and timing become text, a tiered comment with a matching
 * image, and two RoundProgressBars that two background threads fill step by step. The optional
 * QuestionSheetEntity extra decides the title, which buttons are visible and the average score.
 * The result buttons reopen the sheet through ActivityJumpControl with a last argument of 0 or 5.
 */
package com.priroza.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.control.ActivityJumpControl;
import com.priroza.entity.QuestionSheetEntity;
import com.priroza.myview.RoundProgressBar;

/**
 * <pre>
 * 作用描述:结果界面
 * </pre>
 * 
 */
public class QuestionResutActivity extends BaseActivity implements
		View.OnClickListener {
	private TextView textview_title;
	private ImageButton back_button;
	private Button check_result_button;
	private Button check_result_button1;
	private ImageView result_imageview;
	private TextView result_point_textview;
	private Button re_do_button;
	private TextView quetion_right_number;
	private TextView quetion_total_number;
	private TextView text_proess1;
	private TextView text_proess2;
	private TextView text_time1;
	private TextView text_time2;
	private TextView result_time_textview;

	private RoundProgressBar roundProgressBar1;
	private RoundProgressBar roundProgressBar2;
	/**
	 * May be null when the extra is missing; both initView and the button visibility that guards
	 * onClick depend on this.
	 */
	QuestionSheetEntity qse;
	String examID;
	int rightNumber;
	int totalNumber;
	int costTime;
	String strProgress1 = "";
	String strProgress2 = "";
	String recordTime = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_question_result);
		Intent intent = getIntent();
		examID = intent.getStringExtra("examID");
		qse = (QuestionSheetEntity) intent
				.getSerializableExtra("QuestionSheetEntity");
		rightNumber = intent.getIntExtra("rightNumber", 0);
		totalNumber = intent.getIntExtra("totalNumber", 0);
		costTime = intent.getIntExtra("costTime", 0);
		recordTime = intent.getStringExtra("recordTime");
		initView();
	}

	private void initView() {
		back_button = (ImageButton) findViewById(R.id.back_button);
		check_result_button = (Button) findViewById(R.id.check_result_button);
		check_result_button1 = (Button) findViewById(R.id.check_result_button1);
		re_do_button = (Button) findViewById(R.id.re_do_button);
		textview_title = (TextView) findViewById(R.id.textview_title);
		result_point_textview = (TextView) findViewById(R.id.result_point_textview);
		result_time_textview = (TextView) findViewById(R.id.result_time_textview);
		quetion_right_number = (TextView) findViewById(R.id.quetion_right_number);
		quetion_total_number = (TextView) findViewById(R.id.quetion_total_number);
		text_proess1 = (TextView) findViewById(R.id.text_proess1);
		text_proess2 = (TextView) findViewById(R.id.text_proess2);
		text_time1 = (TextView) findViewById(R.id.text_time1);
		text_time2 = (TextView) findViewById(R.id.text_time2);
		result_imageview = (ImageView) findViewById(R.id.result_imageview);
		roundProgressBar1 = (RoundProgressBar) findViewById(R.id.roundProgressBar1);
		roundProgressBar2 = (RoundProgressBar) findViewById(R.id.roundProgressBar2);
		back_button.setOnClickListener(this);
		re_do_button.setOnClickListener(this);
		check_result_button.setOnClickListener(this);
		check_result_button1.setOnClickListener(this);
		result_time_textview.setText(recordTime);
		// A sheet titled "智能练习" swaps the re-do and result buttons for check_result_button.
		// Without a sheet the title is fixed, and re_do_button, check_result_button1 and
		// check_result_button are hidden.
		if (qse != null) {
			textview_title.setText(qse.getQuestionSheetTitle());
			check_result_button.setVisibility(View.GONE);
			if (qse.getQuestionSheetTitle().equals("智能练习")) {
				re_do_button.setVisibility(View.GONE);
				check_result_button1.setVisibility(View.GONE);
				check_result_button.setVisibility(View.VISIBLE);
			}
		} else {
			textview_title.setText("智能练习");
			re_do_button.setVisibility(View.GONE);
			check_result_button1.setVisibility(View.GONE);
			check_result_button.setVisibility(View.GONE);
		}
		quetion_total_number.setText("共" + totalNumber + "题,做对");
		quetion_right_number.setText(rightNumber + "");
		// Gives the score as a percentage of totalNumber; for example 7 right out of 9 gives
		// 77.77778, which falls in the 60–80 band. With totalNumber 0 the division yields NaN or
		// Infinity, which fails every range test and lands in the last branch.
		float progress = (float) (rightNumber * 100) / totalNumber;
		// 根据结果给出不同的提示　
		if (0 <= progress && progress < 40) {
			result_point_textview.setText("成绩不太理想,抓紧学习啊亲.");
			result_imageview.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.result_bad));
		} else if (40 <= progress && progress < 60) {
			result_point_textview.setText("加油,还有提升空间,继续努力!");
			result_imageview.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.result_normal));
		} else if (60 <= progress && progress < 80) {

			result_point_textview.setText("太棒了,成绩不错~请继续保持!");
			result_imageview.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.result_good));
		} else if (80 <= progress && progress < 90) {
			result_point_textview.setText("照这个节奏,轻松过考无压力!");
			result_imageview.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.result_good));
		} else {
			result_point_textview.setText("膜拜学霸!点32个赞!");
			result_imageview.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.result_verygood));
		}
		// The score text is cut to four characters, so 77.77778 shows as "77.7" and 100.0 as
		// "100.". The animation thread later parses this cut text as its target.
		strProgress1 = progress + "";
		if (strProgress1.length() > 4) {
			strProgress1 = strProgress1.substring(0, 4);
		}
		text_proess1.setText(strProgress1);
		try {
			if (qse != null) {
				// rightAverage is read as a fraction and scaled to a percent, so "0.5" gives
				// "50.0". Without a sheet a fixed 40 is used, and unparsable text gives 0.
				strProgress2 = Float.parseFloat(qse.getRightAverage()) * 100
						+ "";
			} else {
				strProgress2 = "40";
			}
		} catch (NumberFormatException e) {
			strProgress2 = "0";
			e.printStackTrace();
		}
		if (strProgress2.length() > 4) {
			strProgress2 = strProgress2.substring(0, 4);
		}
		text_proess2.setText(strProgress2);
		text_time1.setText(costTime + "s");
		// 平均用时
		float costTimeAverage = costTime / (float) totalNumber;
		String time = costTimeAverage + "";
		if (time.length() > 4) {
			time = time.substring(0, 4);
		}
		text_time2.setText(time + "s");
		// Waits one second, then raises progress1 by 3 every 100 ms while it is at most the
		// target, so the bar can end up to 3 points past it. For a target of 77.7, the last value
		// set is 78.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				while (progress1 <= Float.parseFloat(strProgress1)) {

					progress1 += 3;

					System.out.println(progress1);

					roundProgressBar1.setProgress((int) progress1);

					try {

						Thread.sleep(100);

					} catch (InterruptedException e) {

						e.printStackTrace();

					}
				}
			}

		}).start();

		// Same animation for the average bar, driven by progress2 and strProgress2.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				while (progress2 <= Float.parseFloat(strProgress2)) {

					progress2 += 3;

					System.out.println(progress2);

					roundProgressBar2.setProgress((int) progress2);

					try {

						Thread.sleep(100);

					} catch (InterruptedException e) {

						e.printStackTrace();

					}
				}
			}

		}).start();
	}

	/**
	 * Animation counters shared with the two threads. They start at 0 and are never reset, so each
	 * bar animates once per activity instance.
	 */
	float progress1 = 0;
	float progress2 = 0;

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.back_button:
			this.finish();
			break;
		// All three sheet buttons are made visible only when qse is non-null, so the qse calls in
		// these branches have a sheet to read. Re-do also closes this screen, while the two result
		// buttons keep it open.
		case R.id.re_do_button:
			ActivityJumpControl.getInstance(QuestionResutActivity.this)
					.gotoQuestionDetailActivity(qse, qse.getSubjectName(), 0,
							qse.getSubject(), 0);
			this.finish();
			break;
		case R.id.check_result_button1:
			ActivityJumpControl.getInstance(QuestionResutActivity.this)
					.gotoQuestionDetailActivity(qse, qse.getSubjectName(), 0,
							qse.getSubject(), 5);
			break;
		case R.id.check_result_button:
			ActivityJumpControl.getInstance(QuestionResutActivity.this)
					.gotoQuestionDetailActivity(qse, qse.getSubjectName(), 0,
							qse.getSubject(), 5);
			break;
		default:
			break;
		}

	}

}

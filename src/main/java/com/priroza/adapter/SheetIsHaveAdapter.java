/*
 * Binds a list of question sheets to list rows for an Android adapter view. getView inflates a row
 * or reuses one through the ViewHolder stored as its tag, then fills in the title, accuracy
 * percentage, practice count, question count and a sheet-type badge. It looks up the local exam
 * record for each sheet to pick a start, continue or done icon, and repeats that lookup on click
 * to choose which screen ActivityJumpControl opens. A date header shows on the first row and
 * wherever the first 11 characters of the record time differ from the previous item's.
 */
package com.priroza.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priroza.activity.R;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.UserDataBase;
import com.priroza.entity.QuestionExamRecordEntity;
import com.priroza.entity.QuestionSheetEntity;

import java.util.List;

/**
 * @功能 已经领取的题库
 *
 */
public class SheetIsHaveAdapter extends BaseAdapter {
	
	Context mContext;
	LayoutInflater inflater;
	List<QuestionSheetEntity> items;
	/**
	 * Shared by getView and every click listener and overwritten on each bind and each click, so
	 * it holds the last record looked up, not one per row.
	 */
	private QuestionExamRecordEntity mQuestionExamRecordEntity = null;
	/**
	 * Holds the previous item's date prefix and is only read within the same getView call that
	 * sets it.
	 */
	private String time="";
	

	public SheetIsHaveAdapter(Context context, List<QuestionSheetEntity> items) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * is_new_latest is not used; the list reference is replaced and the view is told to redraw.
	 */
	public void dataChanged(Boolean is_new_latest, List<QuestionSheetEntity> items) {
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// items must not be null here.
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ui_sheet_main_item, null);
			holder = new ViewHolder();
			holder.collect_time_layout = (RelativeLayout) convertView.findViewById(R.id.collect_time_layout);
			holder.collect_law_iv = (ImageView) convertView.findViewById(R.id.collect_law_iv);
			holder.question_textview_name = (TextView) convertView.findViewById(R.id.question_textview_name);
			holder.correct_tv = (TextView) convertView.findViewById(R.id.correct_tv);
			holder.collect_time_tv = (TextView) convertView.findViewById(R.id.collect_time_tv);
			holder.question_list_practice = (TextView) convertView.findViewById(R.id.question_list_practice);
			holder.question_number_tv = (TextView) convertView.findViewById(R.id.question_number_tv);
			holder.image_refer = (ImageView) convertView.findViewById(R.id.image_refer);
			holder.question_imageview_outline = (ImageView) convertView.findViewById(R.id.question_imageview_outline);
			convertView.setTag(holder);
		} else {
			// A recycled row keeps its old state, which is why every branch below sets the text,
			// background or visibility again.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.question_textview_name.setText(items.get(position).getQuestionSheetTitle());
		String rightAverage="";
		try {
			// The stored value is a fraction string, for example "0.85" becomes 85.0 and then
			// "85.0"; text that cannot be parsed shows as "0".
			rightAverage = (Float.parseFloat(items.get(position).getRightAverage()) * 100) + "";
		} catch (NumberFormatException e) {
			rightAverage="0";
			e.printStackTrace();
		}
		// This truncates rather than rounds: a float string such as "83.329994" becomes "83.32".
		if(rightAverage.length()>5){
			rightAverage=rightAverage.substring(0, 5);
		}
		holder.correct_tv.setText(rightAverage + "%");  //正确率
		
		holder.question_list_practice.setText(items.get(position).getPractice_count() + "人做过"); //多少人做过
		// The model-sheet flag selects the refer badge; otherwise the simulation badge is shown.
		if(items.get(position).isModelSheetFlag()){
			holder.image_refer.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.refer_bg)); 
		}else{
			holder.image_refer.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.simulation_bg)); 
		}
		holder.question_number_tv.setText(items.get(position).getQuestionNumber());  //多少题
		// finishFlag "1" shows the check icon and "0" shows continue; any other value, or no
		// record, shows start.
		mQuestionExamRecordEntity = new UserDataBase(mContext).getQuestionExamRecordEntityBySheetID("",items.get(position).getQuestionSheetId());
		if(mQuestionExamRecordEntity!=null){
			if(mQuestionExamRecordEntity.finishFlag.equals("1")){
				//判断本试卷，本用户是否，已经完成了，如果完成了 就显示勾
				holder.question_imageview_outline.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.question_check)); 
				
			}else if(mQuestionExamRecordEntity.finishFlag.equals("0")){
				//未完成，显示继续
				holder.question_imageview_outline.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.question_continue)); 
			}else{//开始
				holder.question_imageview_outline.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.question_start)); 
			}
		}else{
			holder.question_imageview_outline.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.question_start)); 
		}
		
		// A new listener is attached on every bind and captures this call's final position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The record is read again at tap time, so the choice follows the record's current
				// state rather than its state at bind time.
				mQuestionExamRecordEntity = new UserDataBase(mContext).getQuestionExamRecordEntityBySheetID("",items.get(position).getQuestionSheetId());
				if(mQuestionExamRecordEntity!=null){
					// "1" opens the result screen with the record's counts and times, "0" reopens
					// the detail screen with totalNumber - 1 and mode 4, and anything else starts
					// at 0 with mode 0.
					if(mQuestionExamRecordEntity.finishFlag.equals("1")){
						//已完成，进入结果页
						ActivityJumpControl.getInstance((Activity)mContext).gotoQuestionResutActivity(mQuestionExamRecordEntity.examID, items.get(position), mQuestionExamRecordEntity.rightNumber, mQuestionExamRecordEntity.totalNumber, mQuestionExamRecordEntity.costTime,mQuestionExamRecordEntity.recordTime);
					}else if(mQuestionExamRecordEntity.finishFlag.equals("0")){
						//未完成，继续答题
						ActivityJumpControl.getInstance((Activity)mContext).gotoQuestionDetailActivity(items.get(position), items.get(position).getSubjectName(), mQuestionExamRecordEntity.totalNumber-1,items.get(position).getSubject(),4);
						
					}else{//开始
						ActivityJumpControl.getInstance((Activity)mContext).gotoQuestionDetailActivity(items.get(position), items.get(position).getSubjectName(), 0,items.get(position).getSubject(),0);
					}
				}else{
					ActivityJumpControl.getInstance((Activity)mContext).gotoQuestionDetailActivity(items.get(position), items.get(position).getSubjectName(), 0,items.get(position).getSubject(),0);
				}
				
			}
		});
		// The first row always shows its date header and uses the first line style.
		if(position==0){
			holder.collect_time_layout.setVisibility(View.VISIBLE);
			// getRecordTime must have at least 11 characters, or substring throws
			// StringIndexOutOfBoundsException.
			holder.collect_time_tv.setText(items.get(position).getRecordTime().substring(0, 11));
			holder.collect_law_iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.collect_line1));
		}else{ 
			time=items.get(position-1).getRecordTime().substring(0, 11);
			// If the date matches the previous item's, the header is hidden and the row uses the
			// continuing line style; otherwise a new header is shown with the third style.
			if(time.equals(items.get(position).getRecordTime().substring(0, 11))){
				holder.collect_time_layout.setVisibility(View.GONE);
				holder.collect_law_iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.collect_line2));
			}else{//不相等
				holder.collect_time_layout.setVisibility(View.VISIBLE);
				holder.collect_time_tv.setText(items.get(position).getRecordTime().substring(0, 11));
				holder.collect_law_iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.collect_line3));
			}
		}
		
		return convertView;

	}

	/**
	 * Caches the row's child views so findViewById runs only when a row is first inflated.
	 */
	class ViewHolder {
		ImageView collect_law_iv;
		TextView question_textview_name;
		TextView correct_tv;
		TextView collect_time_tv;
		TextView question_list_practice;
		TextView question_number_tv;
		ImageView image_refer;
		ImageView question_imageview_outline;
		RelativeLayout collect_time_layout;
	}
}

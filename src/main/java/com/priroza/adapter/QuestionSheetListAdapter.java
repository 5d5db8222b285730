/*
 * Lists question sheets, each row showing a title, a correct-rate percentage, a practice count, a
 * question count, a badge for model versus simulated sheets, and a status icon. For each row it
 * looks up the stored exam record for the sheet id in UserDataBase. A finishFlag of "1" means
 * finished, "0" means in progress, and anything else or no record means not started. Clicking a
 * row repeats that lookup and uses ActivityJumpControl to open the result screen or the question
 * detail screen. The Context must be an Activity, because the click handler casts it to one.
 */
package com.priroza.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priroza.activity.R;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.UserDataBase;
import com.priroza.entity.QuestionExamRecordEntity;
import com.priroza.entity.QuestionSheetEntity;

import java.util.List;

/**
 * 题目集合Adapter
 */
public class QuestionSheetListAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context mContext;
    List<QuestionSheetEntity> items;
    /**
     * Shared by every row and click handler; each bind and each click overwrites it with the
     * latest looked-up record.
     */
    private QuestionExamRecordEntity mQuestionExamRecordEntity = null;

    public QuestionSheetListAdapter(Context context, List<QuestionSheetEntity> items) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * Replaces the list reference and rebinds visible rows; the Boolean argument is not read.
     */
    public void dataChanged(Boolean is_new_latest, List<QuestionSheetEntity> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView,
                        ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.ui_question_list_item, null);
            holder = new ViewHolder();

            holder.question_textview_name = (TextView) convertView.findViewById(R.id.question_textview_name);
            holder.correct_tv = (TextView) convertView.findViewById(R.id.correct_tv);
            holder.question_list_practice = (TextView) convertView.findViewById(R.id.question_list_practice);
            holder.question_number_tv = (TextView) convertView.findViewById(R.id.question_number_tv);
            holder.image_refer = (ImageView) convertView.findViewById(R.id.image_refer);
            holder.question_imageview_outline = (ImageView) convertView.findViewById(R.id.question_imageview_outline);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.question_textview_name.setText(items.get(position).getQuestionSheetTitle());

        String rightAverage;
        // The stored average is a fraction that is scaled to a percentage before being turned into
        // text, e.g. "0.5" becomes "50.0"; text that cannot be parsed shows as "0".
        try {
            rightAverage = 100 * Float.parseFloat(items.get(position).getRightAverage()) + "";
        } catch (NumberFormatException e) {
            rightAverage = "0";
            e.printStackTrace();
        }

        // Cuts the text to five characters without rounding, so a value such as "66.66667" shows
        // as "66.66", while "100.0" and "50.0" are unchanged.
        if (rightAverage.length() > 5) {
            rightAverage = rightAverage.substring(0, 5);
        }

        holder.correct_tv.setText(rightAverage + "%");
        holder.question_list_practice.setText(items.get(position).getPractice_count() + "人做过");

        // Model sheets get the refer_bg badge; all others get simulation_bg.
        if (items.get(position).isModelSheetFlag()) {
            holder.image_refer.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.refer_bg));
        } else {
            holder.image_refer.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.simulation_bg));
        }

        holder.question_number_tv.setText(items.get(position).getQuestionNumber());

        //设置题集状态
        mQuestionExamRecordEntity = new UserDataBase(mContext).getQuestionExamRecordEntityBySheetID("", items.get(position).getQuestionSheetId());

        // Picks the status icon: "1" gives question_check, "0" gives question_continue, any other
        // flag or a missing record gives question_start.
        if (mQuestionExamRecordEntity != null) {
            if (mQuestionExamRecordEntity.finishFlag.equals("1")) {
                holder.question_imageview_outline.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.question_check));
            } else if (mQuestionExamRecordEntity.finishFlag.equals("0")) {
                holder.question_imageview_outline.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.question_continue));
            } else {
                holder.question_imageview_outline.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.question_start));
            }
        } else {
            holder.question_imageview_outline.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.question_start));
        }

        //题集点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            // A new listener is attached on every bind and captures this row's position; it reads
            // the record again at click time, so progress made since the row was drawn is taken
            // into account.
            @Override
            public void onClick(View v) {
                //查询某题目进行状况
                mQuestionExamRecordEntity = new UserDataBase(mContext).getQuestionExamRecordEntityBySheetID("", items.get(position).getQuestionSheetId());
                // A finished record opens the result screen with its exam id, counts and times. An
                // in-progress record opens the detail screen at totalNumber minus one with mode 4,
                // so 5 gives 4. With any other flag or no record, the detail screen opens at 0
                // with mode 0.
                if (mQuestionExamRecordEntity != null) {
                    //如果做完了，就跳转到题集结果
                    if (mQuestionExamRecordEntity.finishFlag.equals("1")) {
                        ActivityJumpControl.getInstance((Activity) mContext).gotoQuestionResutActivity(mQuestionExamRecordEntity.examID, items.get(position),
                                mQuestionExamRecordEntity.rightNumber, mQuestionExamRecordEntity.totalNumber, mQuestionExamRecordEntity.costTime, mQuestionExamRecordEntity.recordTime);
                    } else if (mQuestionExamRecordEntity.finishFlag.equals("0")) {
                        //如果没做完就跳转到答题详细也并告诉这是接着做
                        ActivityJumpControl.getInstance((Activity) mContext).gotoQuestionDetailActivity(items.get(position), items.get(position).getSubjectName(),
                                mQuestionExamRecordEntity.totalNumber - 1, items.get(position).getSubject(), 4);
                    } else {
                        //如果都没做，就跳转到详细页面告诉这是新做
                        ActivityJumpControl.getInstance((Activity) mContext).gotoQuestionDetailActivity(items.get(position), items.get(position).getSubjectName(),
                                0, items.get(position).getSubject(), 0);
                    }
                } else {
                    //如果都没做，就跳转到详细页面告诉这是新做
                    ActivityJumpControl.getInstance((Activity) mContext).gotoQuestionDetailActivity(items.get(position), items.get(position).getSubjectName(),
                            0, items.get(position).getSubject(), 0);
                }
            }
        });
        return convertView;
    }

    /**
     * Holds the row's child views so recycled rows skip findViewById.
     */
    class ViewHolder {
        TextView question_textview_name, correct_tv, question_list_practice, question_number_tv;

        ImageView image_refer, question_imageview_outline;
    }

}

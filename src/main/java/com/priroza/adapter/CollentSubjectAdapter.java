/*
 * Feeds a ListView of favourite questions. Each row shows a badge chosen by the question's isReal
 * flag. It also shows a type line built from the law name given at construction plus StringUtil's
 * text for the option type. A shortened title and a time header follow, grouped by the first 11
 * characters of the favourite time. Each row is compared only with the row before it to choose one
 * of three frame drawables. Adjacent items with the same prefix therefore share one header.
 */
package com.priroza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priroza.activity.R;
import com.priroza.entity.QuestionEntity;
import com.priroza.util.StringUtil;

import java.util.List;

/**
 * 收藏中选择题适配器
 */
public class CollentSubjectAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater inflater;
	private String time = "";
	List<QuestionEntity> items;
	/**
	 * Same for every row and printed before the question type; a null value appears as the text
	 * "null".
	 */
	String law_name = null;

	public CollentSubjectAdapter(Context context, List<QuestionEntity> items, String law_name) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.law_name = law_name;
	}

	public void dataChanged(Boolean is_new_latest, List<QuestionEntity> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflate and cache child views only when no recycled row is offered.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ui_collect_subject_item, null);
			holder = new ViewHolder();
			
			holder.collect_time_layout = (RelativeLayout) convertView.findViewById(R.id.collect_time_layout);
			holder.collect_law_iv = (ImageView) convertView.findViewById(R.id.collect_law_iv);
			holder.collect_time_tv = (TextView) convertView.findViewById(R.id.collect_time_tv);
			holder.refer_textview_type = (TextView) convertView.findViewById(R.id.refer_textview_type);
			holder.refer_textview_title = (TextView) convertView.findViewById(R.id.refer_textview_title);
			holder.image_refer = (ImageView) convertView.findViewById(R.id.image_refer);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Only the value 1 selects refer_bg; every other value falls to simulation_bg.
		if (items.get(position).getIsReal() == 1) {
			holder.image_refer.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.refer_bg));
		} else {
			holder.image_refer.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.simulation_bg));
		}
		
		// Example: law name L and type text T give "L (T)".
		holder.refer_textview_type.setText(law_name + " (" + StringUtil.getquestionType(items.get(position).getQuestionOptionType()) + ")");
		
		String key = items.get(position).getQuestionTitle();
		// Titles over 40 characters keep the first 38 plus "...". A 45-character title becomes 41
		// characters, while a 40-character one stays whole.
		if(key.length() > 40)
		{
			key = key.substring(0, 38) + "...";
		}
		
		holder.refer_textview_title.setText(key);
		
		if(position == 0)
		{
			holder.collect_time_layout.setVisibility(View.VISIBLE);
			holder.collect_time_tv.setText(items.get(position).getFavouriteTime().substring(0,11));
			
			//加框为首
			holder.collect_law_iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.collect_line1));
		}
		else
		{
			// Prefix of the previous row; the comparison needs each favourite time to hold at
			// least 11 characters.
			time = items.get(position - 1).getFavouriteTime().substring(0,11);
			if(time.equals(items.get(position).getFavouriteTime().substring(0,11)))
			{
				// Visibility is set both ways so recycled rows never keep a header from another
				// position.
				holder.collect_time_layout.setVisibility(View.GONE);
				
				//加框为中
				holder.collect_law_iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.collect_line2));
			}
			else
			{
				holder.collect_time_layout.setVisibility(View.VISIBLE);
				holder.collect_time_tv.setText(items.get(position).getFavouriteTime().substring(0,11));
				
				//加框为头
				holder.collect_law_iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.collect_line3));
			}
		}
		
		return convertView;
	}

	class ViewHolder {
		RelativeLayout collect_time_layout;
		ImageView collect_law_iv;
		TextView collect_time_tv;
		TextView refer_textview_type;
		TextView refer_textview_title;
		ImageView image_refer;
	}
}

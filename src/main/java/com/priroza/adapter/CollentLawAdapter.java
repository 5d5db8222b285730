/*
 * Feeds a ListView of favourite law briefs, showing each brief's title, shortened to fit, and its
 * related question count. Rows are grouped like the other favourite lists. Consecutive items whose
 * favourite time shares its first 11 characters sit under one header. Comparing each row with the
 * previous one picks one of three frame drawables. dataChanged swaps the backing list and redraws.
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
import com.priroza.entity.LawBriefEntity;

import java.util.List;

/**
 * 收藏中法规适配器
 */
public class CollentLawAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater inflater;
	/**
	 * Holds the previous row's time prefix during a single getView call.
	 */
	private String time = "";
	List<LawBriefEntity> items;

	public CollentLawAdapter(Context context, List<LawBriefEntity> items) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	public void dataChanged(Boolean is_new_latest, List<LawBriefEntity> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Ids are positions, so they change when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflate and cache child views only for a new row; recycled rows read the ViewHolder from
		// their tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ui_collect_law_item, null);
			holder = new ViewHolder();
			
			holder.collect_time_layout = (RelativeLayout) convertView.findViewById(R.id.collect_time_layout);
			holder.collect_law_iv = (ImageView) convertView.findViewById(R.id.collect_law_iv);
			holder.collect_time_tv = (TextView) convertView.findViewById(R.id.collect_time_tv);
			holder.textview_behind_title = (TextView) convertView.findViewById(R.id.textview_behind_title);
			holder.textview_number_zhenti = (TextView) convertView.findViewById(R.id.textview_number_zhenti);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		String key = items.get(position).getLawBriefTitle();
		
		// Titles longer than 36 characters become the first 35 plus "...". A 50-character title
		// shows as 38 characters, while one of exactly 36 stays whole.
		if(key.length() > 36)
		{
			key = key.substring(0, 35) + "...";
		}
		
		holder.textview_behind_title.setText(key);
		// Concatenating with an empty string yields a String, so the CharSequence overload of
		// setText is used.
		holder.textview_number_zhenti.setText(items.get(position).getReferQuestionNumber() + "");
		
		if(position == 0)
		{
			holder.collect_time_layout.setVisibility(View.VISIBLE);
			holder.collect_time_tv.setText(items.get(position).getLawFavouriteTime().substring(0,11));
			
			//加框为首
			holder.collect_law_iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.collect_line1));
		}
		else
		{
			// A row's header depends only on its neighbour, so items with one prefix must be
			// adjacent to share a header.
			time = items.get(position - 1).getLawFavouriteTime().substring(0,11);
			if(time.equals(items.get(position).getLawFavouriteTime().substring(0,11)))
			{
				// Set in both branches because recycled rows may keep visibility from an earlier
				// position.
				holder.collect_time_layout.setVisibility(View.GONE);
				
				//加框为中
				holder.collect_law_iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.collect_line2));
			}
			else
			{
				holder.collect_time_layout.setVisibility(View.VISIBLE);
				holder.collect_time_tv.setText(items.get(position).getLawFavouriteTime().substring(0,11));
				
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
		TextView textview_behind_title;
		TextView textview_number_zhenti;
	}
}

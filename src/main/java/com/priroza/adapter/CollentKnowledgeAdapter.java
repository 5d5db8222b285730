/*
 * Feeds a ListView of favourite knowledge items, showing each item's title and parent title.
 * Consecutive rows that share the first 11 characters of their favourite time are grouped under
 * one time header. For every row after the first, getView compares this prefix with the row before
 * it. That comparison decides whether the header shows and which of three line drawables frames
 * the row. Grouping only joins adjacent rows, so the list should arrive ordered by favourite time.
 * dataChanged swaps the list and asks the view to redraw.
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
import com.priroza.entity.KnowledgeItemEntity;

import java.util.List;

/**
 * 收藏中知识的适配器
 */
public class CollentKnowledgeAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater inflater;
	/**
	 * Scratch copy of the previous row's time prefix, overwritten on each getView call past
	 * position 0.
	 */
	private String time = "";
	List<KnowledgeItemEntity> items;

	public CollentKnowledgeAdapter(Context context, List<KnowledgeItemEntity> items) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
	}

	/**
	 * Replaces the list reference and triggers a redraw, so callers can swap data without building
	 * a new adapter.
	 */
	public void dataChanged(Boolean is_new_latest, List<KnowledgeItemEntity> items) {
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
	 * Ids are just positions, so they shift whenever the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A row is inflated, and its child views cached in a ViewHolder tag, only when no recycled
		// view is offered; recycled rows reuse that tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ui_collect_knowledge_item,null);
			holder = new ViewHolder();
			
			holder.collect_time_layout = (RelativeLayout) convertView.findViewById(R.id.collect_time_layout);
			holder.collect_law_iv = (ImageView) convertView.findViewById(R.id.collect_law_iv);
			holder.collect_time_tv = (TextView) convertView.findViewById(R.id.collect_time_tv);
			holder.textview_behind_title = (TextView) convertView.findViewById(R.id.textview_behind_title);
			holder.textview_module = (TextView) convertView.findViewById(R.id.textview_module);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		holder.textview_behind_title.setText(items.get(position).getKnowledgeTitle());
		holder.textview_module.setText("· " + items.get(position).getFatherTitle());
		
		// Example: prefixes A, A, B at positions 0, 1, 2 give header plus collect_line1, then no
		// header plus collect_line2, then header plus collect_line3.
		if(position == 0)
		{
			holder.collect_time_layout.setVisibility(View.VISIBLE);
			// substring(0,11) needs each favourite time to hold at least 11 characters, or it
			// throws.
			holder.collect_time_tv.setText(items.get(position).getFavouriteTime().substring(0,11));
			
			//加框为首
			holder.collect_law_iv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.collect_line1));
		}
		else
		{
			time = items.get(position - 1).getFavouriteTime().substring(0,11);
			if(time.equals(items.get(position).getFavouriteTime().substring(0,11)))
			{
				// Visibility is set in both branches because a recycled row may carry the other
				// state from an earlier position.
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
		TextView textview_behind_title;
		TextView textview_module;
	}
}

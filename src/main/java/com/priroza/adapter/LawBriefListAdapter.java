/*
 * Lists laws with their title and the number of related real exam questions. It reuses the
 * collected-law row layout with its collect-time area hidden. Rows are recycled through a
 * ViewHolder kept in the view tag.
 */
package com.priroza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priroza.activity.R;
import com.priroza.entity.LawBriefEntity;

import java.util.ArrayList;

/**
 * 法律列表Adapter：法律名称和相关真题数量，借用收藏法规的条目布局，不显示收藏日期
 */
public class LawBriefListAdapter extends BaseAdapter {

	/**
	 * The inflater is made once from the context and reused for every row.
	 */
	LayoutInflater inflater;
	Context mContext;
	/**
	 * The caller's list is kept as given; getCount and getView read it on every call.
	 */
	ArrayList<LawBriefEntity> items;

	public LawBriefListAdapter(Context context, ArrayList<LawBriefEntity> items) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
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
		// The row id is just the position, so ids are not stable across changes to the list.
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Only a new row is inflated and has its views looked up; a recycled row reuses the holder
		// saved in its tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ui_collect_law_item, null);
			holder = new ViewHolder();
			holder.collect_time_layout = (RelativeLayout) convertView.findViewById(R.id.collect_time_layout);
			holder.textview_behind_title = (TextView) convertView.findViewById(R.id.textview_behind_title);
			holder.textview_number_zhenti = (TextView) convertView.findViewById(R.id.textview_number_zhenti);
			// Hidden only when the row is first made; every row of this adapter hides it, so a
			// recycled row is already right.
			holder.collect_time_layout.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// 标题过长时截断，与收藏法规一致
		String key = items.get(position).getLawBriefTitle();
		// A 40-character title becomes its first 35 characters plus "...", 38 in all; 36
		// characters or fewer are shown unchanged.
		if (key.length() > 36) {
			key = key.substring(0, 35) + "...";
		}
		holder.textview_behind_title.setText(key);
		// Concatenating with "" makes the value text, so setText gets a String, never an int
		// resource id.
		holder.textview_number_zhenti.setText(items.get(position).getReferQuestionNumber() + "");

		return convertView;
	}

	/**
	 * Holds the row's views so recycled rows skip findViewById.
	 */
	class ViewHolder {
		RelativeLayout collect_time_layout;
		TextView textview_behind_title, textview_number_zhenti;
	}
}

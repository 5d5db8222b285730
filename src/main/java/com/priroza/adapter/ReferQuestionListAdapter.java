/*
 * Lists related questions: a real or mock marker image, the question type text and a title cut to
 * 38 characters plus "..." when too long. Rows are recycled through a ViewHolder.
 */
package com.priroza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priroza.activity.R;
import com.priroza.entity.QuestionEntity;
import com.priroza.util.StringUtil;

import java.util.ArrayList;

/**
 * 法条详情中相关真题列表Adapter：真题/模拟标记、题型、截断的题目
 */
public class ReferQuestionListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context mContext;
	/**
	 * The caller's list, used as is for the count, the items and the row contents.
	 */
	ArrayList<QuestionEntity> items;

	public ReferQuestionListAdapter(Context context, ArrayList<QuestionEntity> items) {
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
		// The id is the position, so it changes if the list is reordered.
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// A new row is inflated only when there is none to recycle; otherwise its tag holds the
		// views.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ui_search_subject_item, null);
			holder = new ViewHolder();
			holder.refer_textview_type = (TextView) convertView.findViewById(R.id.refer_textview_type);
			holder.refer_textview_title = (TextView) convertView.findViewById(R.id.refer_textview_title);
			holder.image_refer = (ImageView) convertView.findViewById(R.id.image_refer);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// isReal为1是真题，其他为模拟题
		if (items.get(position).getIsReal() == 1) {
			// The background is set on every bind, so a recycled row never keeps the previous
			// item's marker.
			holder.image_refer.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.refer_bg));
		} else {
			holder.image_refer.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.simulation_bg));
		}
		// The type code goes through StringUtil.getquestionType to become the text shown.
		holder.refer_textview_type.setText(StringUtil.getquestionType(items.get(position).getQuestionOptionType()));

		String text = items.get(position).getQuestionTitle();
		// A 45-character title becomes 38 characters plus "...", 41 in all; a title of exactly 40
		// is left whole.
		if (text.length() > 40) {
			text = text.substring(0, 38) + "...";
		}
		holder.refer_textview_title.setText(text);

		return convertView;
	}

	/**
	 * Caches the three row views so getView avoids lookups on recycled rows.
	 */
	class ViewHolder {
		ImageView image_refer;
		TextView refer_textview_type, refer_textview_title;
	}
}

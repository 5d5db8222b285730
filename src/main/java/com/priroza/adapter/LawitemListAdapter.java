/*
 * Binds law articles to ListView rows, inflating each row once and reusing it through a ViewHolder
 * stored as the view's tag. Each bind sets the row's font sizes from the size level fixed at
 * construction, renders the article body as HTML, and shows the chapter name, the section heading
 * and the bottom divider only on the rows that qualify. dataChanged swaps in a new list and asks
 * the list view to bind its rows again.
 */
package com.priroza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priroza.activity.R;
import com.priroza.entity.LawItemArticleEntity;

import java.util.ArrayList;

/**
 * 法条列表Adapter
 */
public class LawitemListAdapter extends BaseAdapter {

	LayoutInflater inflater;
	Context mContext;
	ArrayList<LawItemArticleEntity> items;
	// 字号档位：2 大，1 中，其他 小
	int flag = 0;
	/**
	 * Chapter title shown above the first article; the constructor stores it as given.
	 */
	String chapterName = "";

	public LawitemListAdapter(Context context, ArrayList<LawItemArticleEntity> items, String chapterName, int flag) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.chapterName = chapterName;
		this.flag = flag;
	}

	/**
	 * Replaces the list reference rather than copying it, then notifies so getView runs again for
	 * the visible rows; the Boolean argument is not read.
	 */
	public void dataChanged(Boolean is_new_latest, ArrayList<LawItemArticleEntity> items) {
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
		// Ids equal positions, so they follow row order and do not stay with an article when the
		// list changes.
		return position;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ui_lawitem_listview, null);
			holder = new ViewHolder();
			holder.textview_number_zhang = (TextView) convertView.findViewById(R.id.textview_number_zhang);
			holder.textview_behind_title = (TextView) convertView.findViewById(R.id.textview_behind_title);
			holder.textview_number_tiao = (TextView) convertView.findViewById(R.id.textview_number_tiao);
			holder.textview_number_jie = (TextView) convertView.findViewById(R.id.textview_number_jie);
			holder.item_view = convertView.findViewById(R.id.item_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Only the final row shows the divider; with three items, position 2 gets it and positions
		// 0 and 1 hide it.
		if (position == items.size() - 1) {
			holder.item_view.setVisibility(View.VISIBLE);
		} else {
			holder.item_view.setVisibility(View.GONE);
		}

		//设置章节名称，仅在第一项显示
		if (position == 0) {
			// The chapter header is made visible only when the name is longer than five characters
			// and does not contain the text "null"; otherwise this branch leaves the view's
			// visibility as it was.
			if (chapterName.length() > 5 && !chapterName.contains("null")) {
				holder.textview_number_zhang.setVisibility(View.VISIBLE);
				holder.textview_number_zhang.setText(chapterName);
			}
		} else {
			holder.textview_number_zhang.setVisibility(View.GONE);
		}

		// Sizes are in scaled pixels; the chapter header is always three larger than the other
		// texts: level 2 gives 19/16, level 1 gives 17/14, and any other value gives 15/12.
		if (flag == 2) {
			holder.textview_number_zhang.setTextSize(19);
			holder.textview_behind_title.setTextSize(16);
			holder.textview_number_tiao.setTextSize(16);
			holder.textview_number_jie.setTextSize(16);
		} else if (flag == 1) {
			holder.textview_number_zhang.setTextSize(17);
			holder.textview_behind_title.setTextSize(14);
			holder.textview_number_tiao.setTextSize(14);
			holder.textview_number_jie.setTextSize(14);
		} else {
			holder.textview_number_zhang.setTextSize(15);
			holder.textview_behind_title.setTextSize(12);
			holder.textview_number_tiao.setTextSize(12);
			holder.textview_number_jie.setTextSize(12);
		}

		// Content marks line breaks as [br/] or [br /], so both forms become <br/> before
		// Html.fromHtml renders them.
		holder.textview_behind_title.setText(Html.fromHtml(items.get(position).getContent().replace("[br/]", "<br/>").replace("[br /]", "<br/>")));
		holder.textview_number_tiao.setText("第" + items.get(position).getSeq_no() + "条");

		// A heading appears only on an article flagged as the first in its section, in bold, e.g.
		// section 3 named X reads 第3节:X; every other row hides it.
		if (items.get(position).isIs_first_festival()) {
			holder.textview_number_jie.setVisibility(View.VISIBLE);
			holder.textview_number_jie.getPaint().setFakeBoldText(true);
			holder.textview_number_jie.setText("第" + items.get(position).getFestival_no() + "节:"
					+ items.get(position).getFestival_name());
		} else {
			holder.textview_number_jie.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		TextView textview_number_zhang, textview_behind_title, textview_number_tiao, textview_number_jie;

		// 条的下面的一条线
		View item_view;
	}

}

/*
 * Shows a single knowledge entry as a one-row list. Its HTML content is rendered in a text view
 * whose size comes from a flag given at construction. getCount is fixed at 1, and getItem returns
 * the same entry for any position. dataChanged replaces the entry and redraws.
 */
package com.priroza.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.priroza.activity.R;
import com.priroza.entity.KnowledgeItemEntity;

/**
 * 知识内容适配器
 */
public class KnowledgeitemListAdapter extends BaseAdapter {
	Context mContext;
	LayoutInflater inflater;
	/**
	 * Text size selector: 2 gives 16, 1 gives 14, and any other value gives 12.
	 */
	int flag = 0;
	KnowledgeItemEntity items;

	public KnowledgeitemListAdapter(Context context, KnowledgeItemEntity items,int flag) {
		mContext = context;
		inflater = LayoutInflater.from(context);
		this.items = items;
		this.flag = flag;
	}

	public void dataChanged(Boolean is_new_latest, KnowledgeItemEntity items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		// Always one row, so the list holds just this entry.
		return 1;
	}

	public Object getItem(int position) {
		return items;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Views are inflated and cached only when no recycled row is offered.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ui_know_item, null);
			holder = new ViewHolder();
			holder.textview_behind_title = (TextView) convertView.findViewById(R.id.textview_behind_title);
			holder.item_view = convertView.findViewById(R.id.item_view);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		if(flag == 2)
		{
			holder.textview_behind_title.setTextSize(16.0f);
		}
		else if(flag == 1)
		{
			holder.textview_behind_title.setTextSize(14.0f);
		}
		else
		{
			holder.textview_behind_title.setTextSize(12.0f);
		}
		
		// Empty and null content both fall to the placeholder; equals is called on the literal, so
		// a null content does not throw there.
		if(!"".equals(items.getContent()) && items.getContent() != null)
		{
			// Html.fromHtml turns the stored markup into styled text for the view.
			holder.textview_behind_title.setText(Html.fromHtml(items.getContent()));
		}
		else
		{
			holder.textview_behind_title.setText("暂无内容");
		}
		
		return convertView;
	}

	class ViewHolder {
		View item_view;
		TextView textview_behind_title;
	}
}

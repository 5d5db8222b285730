/*
 * Shows question search results, reusing rows through a ViewHolder. Each row gets a real or
 * simulated badge, a type line joining the law name given at construction with the question's
 * option type from StringUtil, and a title that may be shortened. dataChanged replaces the list
 * and rebinds.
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

import java.util.List;

public class SearchSubjectAdapter extends BaseAdapter{

	Context mContext;
	LayoutInflater inflater;
	List<QuestionEntity> items;
	/**
	 * Shared by every row as the prefix of the type line.
	 */
	String law_name;
	private String time = "";
	
	public SearchSubjectAdapter(Context context, List<QuestionEntity> items, String law_name) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.law_name = law_name;
	}

	/**
	 * Swaps the list reference and notifies; the Boolean argument is not read.
	 */
	public void dataChanged(Boolean is_new_latest, List<QuestionEntity> items) {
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
			convertView = inflater.inflate(R.layout.ui_search_subject_item, null);
			holder = new ViewHolder();

			holder.collect_law_iv = (ImageView) convertView.findViewById(R.id.collect_law_iv);
			holder.refer_textview_type = (TextView) convertView.findViewById(R.id.refer_textview_type);
			holder.refer_textview_title = (TextView) convertView.findViewById(R.id.refer_textview_title);
			holder.image_refer = (ImageView) convertView.findViewById(R.id.image_refer);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Only an isReal value of 1 gets the refer_bg badge; any other value gets simulation_bg.
		if (items.get(position).getIsReal() == 1) {
			holder.image_refer.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.refer_bg));
		} else {
			holder.image_refer.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.simulation_bg));
		}
		
		// Renders as the law name followed by the type in parentheses, e.g. a law name L and type
		// T give "L (T)".
		holder.refer_textview_type.setText(law_name + " (" + StringUtil.getquestionType(items.get(position).getQuestionOptionType()) +")");
		
		// 标题过长时截断
		String text = items.get(position).getQuestionTitle();
		// Titles up to 40 characters are kept whole; longer ones keep their first 38 characters
		// plus "...", so a 50-character title shows as 41 characters.
		if (text.length() > 40) {
			text = text.substring(0, 38) + "...";
		}
		holder.refer_textview_title.setText(text);
		
		return convertView;
	}

	/**
	 * Caches the row's child views found at inflation.
	 */
	class ViewHolder {
		ImageView collect_law_iv, image_refer;
		
		TextView refer_textview_type, refer_textview_title;
	}
	
}

/*
 * Builds the home menu rows from maps that hold a drawable resource id under "img" and a title
 * string under "text". Rows 0, 1 and 2 show a count read from UserDataBase: collected items, wrong
 * questions and sheets. When that count is zero they show a no-data hint instead, and every later
 * row hides both. The last row's background and title colour depend on the login flag passed at
 * construction. dataChanged only notifies the list view, because the list is held by reference and
 * the counts are read again on every bind.
 */
package com.priroza.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priroza.activity.R;
import com.priroza.db.UserDataBase;

import java.util.List;
import java.util.Map;

/**
 * 主页面Adapter
 */
public class MainListAdapter extends BaseAdapter {

	//判断是是否已经登录
	boolean is_login = false;
	LayoutInflater inflater;
	Context mContext;
	List<Map<String, Object>> items;

	public MainListAdapter(Context context, List<Map<String, Object>> items, boolean is_login) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.is_login = is_login;
	}

	/**
	 * Does not take a new list; the caller changes the shared list before calling this, and the
	 * Boolean argument is not read.
	 */
	public void dataChanged(Boolean is_new_latest) {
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

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.behind_list_item, null);
			holder = new ViewHolder();
			holder.imageview_behind_icon = (ImageView) convertView.findViewById(R.id.imageview_behind_icon);
			holder.textview_behind_title = (TextView) convertView.findViewById(R.id.textview_behind_title);
			holder.textview_number = (TextView) convertView.findViewById(R.id.textview_number);
			holder.textview_no_have = (TextView) convertView.findViewById(R.id.textview_no_have);
			holder.layout_number = (RelativeLayout) convertView.findViewById(R.id.layout_number);
			holder.center_behind_layout = (RelativeLayout) convertView.findViewById(R.id.center_behind_layout);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The "img" value must be an Integer resource id and "text" a String, or these casts throw
		// ClassCastException.
		holder.imageview_behind_icon.setBackgroundDrawable(mContext.getResources().getDrawable((Integer) items.get(position).get("img")));
		holder.textview_behind_title.setText((String) items.get(position).get("text"));

		if (position == 0) {
			// Opens a new UserDataBase each time this row binds, so the count shown is current as
			// of that getView call; a non-zero count shows the number badge, and zero shows the
			// hint.
			int number = new UserDataBase(mContext).getAllCollectNumber();
			if (number != 0) {
				holder.layout_number.setVisibility(View.VISIBLE);
				holder.textview_no_have.setVisibility(View.GONE);
				holder.textview_number.setText(number + "");
			} else {
				holder.textview_no_have.setVisibility(View.VISIBLE);
				holder.layout_number.setVisibility(View.GONE);
			}
		} else if (position == 1) {
            // Same badge-or-hint rule as row 0, using the number of wrong questions.
            int number = new UserDataBase(mContext).getAllErrorQuestionNumber();
            if(number != 0){
                holder.layout_number.setVisibility(View.VISIBLE);
                holder.textview_no_have.setVisibility(View.GONE);
                holder.textview_number.setText(number + "");
            }else{
                holder.textview_no_have.setVisibility(View.VISIBLE);
                holder.layout_number.setVisibility(View.GONE);
            }
		}else if(position == 2){
			// Same rule again, using the number of question sheets.
			int number = new UserDataBase(mContext).getAllSheetNumber();
            if(number != 0){
                holder.layout_number.setVisibility(View.VISIBLE);
                holder.textview_no_have.setVisibility(View.GONE);
                holder.textview_number.setText(number + "");
            }else{
                holder.textview_no_have.setVisibility(View.VISIBLE);
                holder.layout_number.setVisibility(View.GONE);
            }
		}else {
			// Rows past index 2 hide both the badge and the hint, because a recycled view may
			// still show them from an earlier row.
			holder.textview_no_have.setVisibility(View.GONE);
			holder.layout_number.setVisibility(View.GONE);
		}

		//如果为最后一项判断是否已经登录若没有登录，则外边不需要背景选择器
		if (position == items.size() - 1) {
			if (!is_login) {
				holder.center_behind_layout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
				holder.textview_behind_title.setTextColor(mContext.getResources().getColor(R.color.color_c3));
			} else {
				holder.center_behind_layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.home_item_bg));
				holder.textview_behind_title.setTextColor(mContext.getResources().getColor(R.color.color_c1));
			}
		} else {
			// Every non-last row resets the background and colour, because a recycled view could
			// still carry the last row's white styling.
			holder.center_behind_layout.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.home_item_bg));
			holder.textview_behind_title.setTextColor(mContext.getResources().getColor(R.color.color_c1));
		}

		return convertView;
	}

	/**
	 * Caches the child views found at inflation so rebinding does not search the layout again.
	 */
	class ViewHolder {
		//图标
		ImageView imageview_behind_icon;
		//标题
		TextView textview_behind_title;
		//数量
		TextView textview_number;
		//无数据提示
		TextView textview_no_have;
		//数量布局
		RelativeLayout layout_number;
		//背景布局
		RelativeLayout center_behind_layout;
	}

}

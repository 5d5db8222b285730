/*
 * Supplies a two-level ExpandableListView from a list of big knowledge entries, each holding a
 * list of small entries as its children. Counts and lookups index straight into those nested
 * lists. Each view call inflates a fresh layout and fills it from the entry at the given
 * positions. The group icon switches between pressed and normal drawables by expansion state. The
 * group row also shows an average and a times value from the entry.
 */
package com.priroza.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priroza.activity.R;
import com.priroza.entity.KnowledgeListBigEntity;

import java.util.ArrayList;

/**
 * 查看父类子类分别向上和向下的形状的适配器
 */
public class ExpandableTreeListAdapter extends BaseExpandableListAdapter {
	
	/**
	 * The empty initial list is replaced by the constructor argument, which the adapter keeps by
	 * reference.
	 */
	private ArrayList<KnowledgeListBigEntity> KnowBigList = new ArrayList<KnowledgeListBigEntity>();
	private Context mContext;

	public ExpandableTreeListAdapter(Context context, ArrayList<KnowledgeListBigEntity> KnowBigList){
		this.mContext = context;
		this.KnowBigList = KnowBigList;
	}
	
	@Override
	public int getGroupCount() {
		return KnowBigList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A null small list for a group would throw here, since size is called on it directly.
		return KnowBigList.get(groupPosition).getKnowsmallList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return KnowBigList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return KnowBigList.get(groupPosition).getKnowsmallList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Child ids are only the child position, so children of different groups share ids.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A new group row is inflated on every call; convertView is not used and no holder is
		// kept.
		LinearLayout glayout = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.ui_know_list_group, null);
		
		ImageView iv = (ImageView)glayout.findViewById(R.id.expansion_imageview_outline);
		// isExpanded is supplied by the list view, so the icon follows each expand and collapse
		// without extra state.
		if(isExpanded){
			iv.setImageResource(R.drawable.knowledge_press);
		}else{
			iv.setImageResource(R.drawable.knowledge_normal);
		}
		
		TextView expansion_textview_outline = (TextView)glayout.findViewById(R.id.expansion_textview_outline);
		TextView avg_textview_outline = (TextView)glayout.findViewById(R.id.avg_textview_outline);
		TextView times_textview_outline = (TextView)glayout.findViewById(R.id.times_textview_outline);
		
		expansion_textview_outline.setText(KnowBigList.get(groupPosition).getContent());
		avg_textview_outline.setText(KnowBigList.get(groupPosition).getAvg());
		times_textview_outline.setText(KnowBigList.get(groupPosition).getTimes());
		return glayout;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		LinearLayout clayout = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.ui_know_list_child, null);
		TextView tv = (TextView)clayout.findViewById(R.id.know_child_tv);
		// Reads the same nested list that getChild indexes, so the shown text matches the child
		// object.
		tv.setText(KnowBigList.get(groupPosition).getKnowsmallList().get(childPosition).getContent().toString());
		return clayout;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}

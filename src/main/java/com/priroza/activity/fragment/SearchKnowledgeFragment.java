package com.priroza.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.priroza.activity.R;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.KnowledgeItemEntity;

import java.util.ArrayList;

/**
 * 搜索知识点
 */
public class SearchKnowledgeFragment extends Fragment implements View.OnClickListener {

	private ArrayList<KnowledgeItemEntity> mArrayList = new ArrayList<KnowledgeItemEntity>();
	private EditText search_et;
	private ListView search_lv;

	public SearchKnowledgeFragment() {
	}

	/**
	 * law_name与其他页卡同样传入，本页不使用
	 */
	public SearchKnowledgeFragment(String law_name) {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ui_search_fragment, container, false);
		search_et = (EditText) view.findViewById(R.id.search_et);
		search_lv = (ListView) view.findViewById(R.id.search_lv);
		Button search_button = (Button) view.findViewById(R.id.search_button);
		search_button.setOnClickListener(this);
		showList();
		search_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ActivityJumpControl.getInstance(getActivity())
						.gotoKnowledgeSearchResultActivity(mArrayList.get(position));
			}
		});
		return view;
	}

	@Override
	public void onClick(View v) {
		String key = search_et.getText().toString().trim();
		if ("".equals(key)) {
			Toast.makeText(getActivity(), "请输入关键字", Toast.LENGTH_SHORT).show();
			return;
		}
		((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
		mArrayList = new offlineDataBase(getActivity()).getAllSearchKnowledge(key);
		showList();
	}

	// 每条显示知识点标题
	private void showList() {
		ArrayList<String> titles = new ArrayList<String>();
		for (int i = 0; i < mArrayList.size(); i++) {
			titles.add(mArrayList.get(i).getKnowledgeTitle());
		}
		search_lv.setAdapter(new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_list_item_1, titles));
	}
}

package com.priroza.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.priroza.activity.R;
import com.priroza.adapter.SearchSubjectAdapter;
import com.priroza.control.ActivityJumpControl;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.QuestionEntity;

import java.util.ArrayList;

/**
 * 搜索题目
 */
public class SearchSubjectFragment extends Fragment implements View.OnClickListener {

	private ArrayList<QuestionEntity> mArrayList = new ArrayList<QuestionEntity>();
	private EditText search_et;
	private ListView search_lv;
	private String law_name;

	public SearchSubjectFragment() {
	}

	public SearchSubjectFragment(String law_name) {
		Bundle bundle = new Bundle();
		bundle.putString("law_name", law_name);
		setArguments(bundle);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			law_name = getArguments().getString("law_name");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.ui_search_fragment, container, false);
		search_et = (EditText) view.findViewById(R.id.search_et);
		search_lv = (ListView) view.findViewById(R.id.search_lv);
		Button search_button = (Button) view.findViewById(R.id.search_button);
		search_button.setOnClickListener(this);
		search_lv.setAdapter(new SearchSubjectAdapter(getActivity(), mArrayList, law_name));
		search_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// flag 2：单题，标题为"题目搜索结果"
				ActivityJumpControl.getInstance(getActivity())
						.gotoQuestionDetailActivityFromOneQuestion(mArrayList.get(position).getQuestionId(), 2);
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
		mArrayList = new offlineDataBase(getActivity()).getSearchAllQuestionEntity(key);
		search_lv.setAdapter(new SearchSubjectAdapter(getActivity(), mArrayList, law_name));
	}
}

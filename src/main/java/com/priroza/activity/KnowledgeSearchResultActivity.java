/*
 * Shows one knowledge item from a search result. onCreate takes the KnowledgeItemEntity extra,
 * renders its content as HTML and builds a breadcrumb line above it. The back button finishes the
 * activity.
 */
package com.priroza.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.entity.KnowledgeItemEntity;
import com.priroza.util.StringUtil;

/**
 * @category 知识点搜索结果详情
 */
public class KnowledgeSearchResultActivity extends BaseActivity implements View.OnClickListener{

	private ImageButton back_button;
	private TextView lawresultTv;
	private TextView textview_title;
	private TextView lawarticle_tv;
	private KnowledgeItemEntity mKnowledgeItemEntity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_search_law_result);
		mKnowledgeItemEntity = (KnowledgeItemEntity) getIntent().getSerializableExtra("KnowledgeItemEntity");
		initView();
	}

	private void initView() {
		back_button = (ImageButton) findViewById(R.id.back_button);
		textview_title= (TextView) findViewById(R.id.textview_title);
		lawresultTv = (TextView) findViewById(R.id.lawresultTv);
		// Html.fromHtml interprets markup in the content, so tags are rendered rather than shown
		// as text.
		lawresultTv.setText(Html.fromHtml(mKnowledgeItemEntity.getContent()));
		textview_title.setText("知识点搜索结果");
		lawarticle_tv = (TextView) findViewById(R.id.lawarticle_tv);
		String knowledgeResultTips = "· 知识点";
		// The breadcrumb is extended only when FatherFatherId and FatherTitle are both non-null
		// and non-empty; otherwise it stays "· 知识点". When extended, it appends the subject name
		// from StringUtil.getSubjectName1, the father title and the knowledge title, joined by " >
		// ".
		if (null != mKnowledgeItemEntity.getFatherFatherId()
				&& !"".equals(mKnowledgeItemEntity.getFatherFatherId())
				&& null != mKnowledgeItemEntity.getFatherTitle()
				&& !"".equals(mKnowledgeItemEntity.getFatherTitle())){
			knowledgeResultTips += "> " + StringUtil.getSubjectName1(mKnowledgeItemEntity.getFatherFatherId()) 
				+ " > " + mKnowledgeItemEntity.getFatherTitle() 
				+ " > " + mKnowledgeItemEntity.getKnowledgeTitle();
		}
		lawarticle_tv.setText(knowledgeResultTips);
		back_button.setOnClickListener(this);
	}

	// 返回按钮
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button://返回按钮
			finish();
			break;
		}

	}
}

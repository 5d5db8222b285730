/*
 * Shows one law article passed in the intent extra "LawItemArticleEntity". onCreate reads the
 * entity before calling initView, which fills the content view and builds a breadcrumb line from
 * the entity's subject, alias, section and article number. The back button closes the screen.
 */
package com.priroza.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.entity.LawItemArticleEntity;
import com.priroza.util.StringUtil;

public class LawSearchResultActivity extends BaseActivity implements View.OnClickListener{

	private TextView textview_title,lawarticle_tv,lawresultTv;
	private ImageButton back_button;
	private LawItemArticleEntity mLawItemArticleEntity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_search_law_result);
		// Must run before initView, which dereferences the entity; without the extra this is null
		// and initView throws.
		mLawItemArticleEntity = (LawItemArticleEntity)getIntent().getSerializableExtra("LawItemArticleEntity");
		
		initView();
	}

	private void initView() {
		
		back_button = (ImageButton)findViewById(R.id.back_button);
		
		textview_title = (TextView)findViewById(R.id.textview_title);
		lawresultTv = (TextView)findViewById(R.id.lawresultTv);
		// The stored content marks line breaks as "[br/]"; they are turned into real newlines for
		// display.
		lawresultTv.setText(mLawItemArticleEntity.getContent().replace("[br/]", "\n"));
		textview_title.setText("法条搜索结果");
		lawarticle_tv = (TextView)findViewById(R.id.lawarticle_tv);
		String lawResultTips = null;
		// Breadcrumb example: with no alias and seq_no "5" it reads "· 法条 > subject > 第5条". With
		// alias "A" and festival_no "2" it reads "· 法条 > subject > A > 第2节 > 第5条".
		lawResultTips = "· 法条"+" > "+StringUtil.getSubjectName(mLawItemArticleEntity.getSubject());
		// An alias that is empty or null means the article number follows the subject directly,
		// and only when seq_no is non-empty.
		if("".equals(mLawItemArticleEntity.getAilias()) || mLawItemArticleEntity.getAilias() ==null){
			if(!("".equals(mLawItemArticleEntity.getSeq_no()))&& mLawItemArticleEntity.getSeq_no() !=null){
				lawResultTips = lawResultTips+" > 第"+mLawItemArticleEntity.getSeq_no()+"条";
			}
		}else{
			if("".equals(mLawItemArticleEntity.getFestival_no())|| mLawItemArticleEntity.getFestival_no() == null){
				lawResultTips = lawResultTips + " > "+mLawItemArticleEntity.getAilias() + " > 第"+mLawItemArticleEntity.getSeq_no()+"条";
			}else{
				lawResultTips = lawResultTips + " > "+mLawItemArticleEntity.getAilias() + " > 第"+mLawItemArticleEntity.getFestival_no()+
						"节" + " > 第"+mLawItemArticleEntity.getSeq_no()+"条";
			}
		}
		lawarticle_tv.setText(lawResultTips);
		back_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_button:
			finish();
			break;
		}
	}

}

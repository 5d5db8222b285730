/*
 * Collects free-text feedback and an optional email and hands them to the Umeng FeedbackAgent when
 * the send button is pressed. The agent's stored user info and contact map are reused if present,
 * or created empty. The contact map is filled before the reply is added and synced. The screen
 * closes after a send attempt whether or not a network connection was found.
 */
package com.priroza.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priroza.acitvity.base.BaseActivity;
import com.priroza.util.CheckUtil;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * 作用描述:意见反馈页面
 * </pre>
 * 
 */
public class OpinionFeedbackActivity extends BaseActivity implements
		View.OnClickListener {

	private TextView textview_title;
	private ImageButton back_button;
	private Button right_button;
	private EditText opinion_Emali_Et;
	private EditText opinion_txt_Et;
	private RelativeLayout successful_tips_rl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ui_opinion_feeback);
		initView();
	}

	private void initView() {
		opinion_Emali_Et = (EditText) findViewById(R.id.opinion_Emali_Et);
		opinion_txt_Et = (EditText) findViewById(R.id.opinion_txt_Et);
		successful_tips_rl = (RelativeLayout) findViewById(R.id.successful_tips_rl);
		// The success tip starts hidden and is shown only after a sync is started.
		successful_tips_rl.setVisibility(View.GONE);
		textview_title = (TextView) findViewById(R.id.textview_title);
		textview_title.setText("意见反馈");
		back_button = (ImageButton) findViewById(R.id.back_button);
		right_button = (Button) findViewById(R.id.right_button);
		back_button.setOnClickListener(this);
		right_button.setOnClickListener(this);
		right_button.setVisibility(View.VISIBLE);
		right_button.setText("发送");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back_button:
			this.finish();
			break;
		case R.id.right_button:
			if (CheckUtil.checkNetWork(OpinionFeedbackActivity.this)) {
				// 采用Conversation类提供的方法开发者可以构建自己的反馈界面
				FeedbackAgent agent = new FeedbackAgent(this);
				UserInfo info = agent.getUserInfo();
				if (info == null)
					info = new UserInfo();
				Map<String, String> contact = info.getContact();
				if (contact == null)
					contact = new HashMap<String, String>();
				String contact_info = opinion_txt_Et.getEditableText()
						.toString();
				// The "plain" contact comes from the "ceshi" preferences under "uname", with an
				// empty string when nothing is stored.
				contact.put("plain", this.getSharedPreferences("ceshi", Context.MODE_PRIVATE)
						.getString("uname", ""));
				String email_text = opinion_Emali_Et.getEditableText()
						.toString();
				// 如果用户的邮箱输入合法
				if (email_text.contains("@") && !email_text.equals("")
						&& email_text != null) {
					contact.put("Email", email_text);
				}
				info.setContact(contact);
				agent.setUserInfo(info);
				agent.getDefaultConversation().addUserReply(contact_info);
				agent.sync();
				successful_tips_rl.setVisibility(View.VISIBLE);
			}
			else{
				Toast.makeText(OpinionFeedbackActivity.this, "请检查网络~", Toast.LENGTH_SHORT).show();
			}
			// finish runs on both branches, so the success tip or the network toast appears just
			// as the screen closes.
			this.finish();
			break;
		default:
			break;
		}

	}
}

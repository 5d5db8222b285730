/*
 * Opens side-menu rows 3, 4 and 5 from home. send fills the feedback form and taps send, after
 * clearing the active network when offline is asked for. The tests then read the feedback agent's
 * default conversation to see whether the text was recorded. The about and terms screens are
 * checked by their titles and texts.
 */
package com.priroza.activity;

import static com.priroza.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.priroza.host.StartApp;
import com.umeng.fb.FeedbackAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Side menu rows 3, 4 and 5: feedback, about and terms. */
@RunWith(RobolectricTestRunner.class)
public class OpinionFeedbackActivityTest {

	private MainActivity home;

	@Before
	public void setUp() throws Exception {
		Screens.newDevice();
		home = StartApp.toHome();
	}

	/** Types feedback and taps 发送 on the start's device, taken off its network unless 'online'. */
	private Activity send(boolean online, String text) throws Exception {
		if (!online) {
			// A null active network makes the device report no connection.
			shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		}
		Activity feedback = Screens.menu(home, 3);
		assertEquals("意见反馈", text(feedback, R.id.textview_title));
		((EditText) feedback.findViewById(R.id.opinion_txt_Et)).setText(text);
		((EditText) feedback.findViewById(R.id.opinion_Emali_Et)).setText("a@b.cn");
		feedback.findViewById(R.id.right_button).performClick();
		// The screen finishes after send in both cases, so finishing alone does not show that the
		// text went out.
		assertTrue(feedback.isFinishing());
		return feedback;
	}

	@Test
	public void feedbackIsSentAndAboutAndTermsOpen() throws Exception {
		Activity feedback = send(true, "题目解析太短");
		FeedbackAgent agent = new FeedbackAgent(feedback);
		// A new agent is built to read the conversation, which must hold the text, and the contact
		// map must hold the Email typed in the form.
		assertTrue(agent.getDefaultConversation().getReplyList().contains("题目解析太短"));
		assertEquals("a@b.cn", agent.getUserInfo().getContact().get("Email"));

		Activity about = Screens.menu(home, 4);
		assertEquals("关于我们", text(about, R.id.textview_title));
		assertTrue(text(about, R.id.textView_about).contains("最优质、最完善的司法备考服务"));
		Activity terms = Screens.menu(home, 5);
		assertEquals("免责声明", text(terms, R.id.textview_title));
		assertTrue(text(terms, R.id.textView_about).startsWith("用户使用声明"));
	}

	@Test
	public void withoutNetworkNothingIsSent() throws Exception {
		Activity feedback = send(false, "离线时写的意见");
		// Offline, only a toast asks the user to check the network, and the text is absent from
		// the conversation.
		assertEquals("请检查网络~", ShadowToast.getTextOfLatestToast());
		assertTrue(!new FeedbackAgent(feedback).getDefaultConversation().getReplyList().contains("离线时写的意见"));
	}
}

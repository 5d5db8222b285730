// Stand-in for the Umeng feedback service, which can't be had here: replies and user info are kept in memory, nothing is sent.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAgent {

	// 与真实服务一样, 同一进程内的每个 FeedbackAgent 看到同一份会话和用户信息
	private static UserInfo sUserInfo;
	private static final Conversation sConversation = new Conversation();

	public FeedbackAgent(Context context) {
	}

	public UserInfo getUserInfo() {
		return sUserInfo;
	}

	public void setUserInfo(UserInfo info) {
		sUserInfo = info;
	}

	public Conversation getDefaultConversation() {
		return sConversation;
	}

	public void sync() {
	}

	public static class Conversation {

		private final List<String> replies = new ArrayList<String>();

		public synchronized void addUserReply(String text) {
			replies.add(text);
		}

		public synchronized List<String> getReplyList() {
			return new ArrayList<String>(replies);
		}
	}
}

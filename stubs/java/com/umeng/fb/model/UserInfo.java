// Stand-in for the Umeng feedback service's user info, which can't be had here.
package com.umeng.fb.model;

import java.util.Map;

public class UserInfo {

	// 新建的用户信息还没有联系方式, 由调用者放入
	private Map<String, String> contact;

	public Map<String, String> getContact() {
		return contact;
	}

	public void setContact(Map<String, String> contact) {
		this.contact = contact;
	}
}

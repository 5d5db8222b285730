/*
 * Runs the same authorization flow as QQ, with the site set to sina and its own title.
 */
package com.priroza.activity;

/**
 * 新浪微博授权登录, 与 QQ 登录只差站点.
 */
public class SinaAuthorizeActivity extends QQAuthorizeActivity {

	public SinaAuthorizeActivity() {
		site = "sina";
		title = "新浪微博登录";
	}
}

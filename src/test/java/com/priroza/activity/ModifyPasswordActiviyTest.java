/*
 * Covers password recovery for a user created in setUp through the business layer. A code is
 * requested and checked for the fixed phone, then the user is registered with that phone and an
 * email address. setUp also opens login and taps find-password, so each test starts by following
 * into the phone recovery screen. One test verifies by phone and sets a new password; the other
 * has a temporary password sent by email. Both end by logging in with the new password.
 */
package com.priroza.activity;

import static com.priroza.activity.LoginActivityTest.text;
import static com.priroza.activity.LoginActivityTest.type;
import static com.priroza.activity.LoginActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import com.priroza.business.UserBusiness;
import com.priroza.db.InstalledDb;
import com.priroza.host.StartApp;
import com.priroza.server.BackendServer;
import com.priroza.util.FileUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 忘记密码: 手机号验证后改密码, 或把临时密码发到邮箱; 之后用新密码登录 */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActiviyTest {

	private static final String PHONE = "13912345678";
	private BackendServer server;
	/**
	 * The login screen kept from setUp. The recovery screen is what it opened, and logsInWith
	 * types into login again at the end.
	 */
	private Activity login;

	@Before
	public void setUp() throws Exception {
		Screens.newDevice();
		server = StartApp.startServer();
		MainActivity home = StartApp.toHome();
		UserBusiness biz = new UserBusiness(home);
		// The phone is verified with the code the server recorded before the user is registered
		// with that phone.
		biz.getPhoneIDCode(PHONE, 0);
		biz.checkPhoneIDCode(PHONE, server.sent.get(PHONE));
		biz.RegisterBusiness("lisi", "ls@law.cn", "secret1", PHONE, null, null, "0");
		home.findViewById(R.id.user_login).performClick();
		login = StartApp.follow(home);
		login.findViewById(R.id.find_password_button).performClick();
	}

	@After
	public void tearDown() throws Exception {
		StartApp.stopServer(server);
		InstalledDb.close();
	}

	private void logsInWith(String password) throws Exception {
		type(login, R.id.l_userName, "lisi");
		type(login, R.id.l_passwd, password);
		login.findViewById(R.id.login_button).performClick();
		// A login counts as successful when it starts home.
		assertTrue(StartApp.follow(login) instanceof MainActivity);
	}

	@Test
	public void byPhone() throws Exception {
		Activity phone = StartApp.follow(login);
		assertEquals("手机号找回密码", text(phone, R.id.textview_title));
		type(phone, R.id.phone_number, PHONE);
		phone.findViewById(R.id.define_button).performClick();
		until(() -> phone.findViewById(R.id.linear1).getVisibility() == View.VISIBLE);
		type(phone, R.id.captcha_et, server.sent.get(PHONE));
		phone.findViewById(R.id.define_button).performClick();
		Activity modify = StartApp.follow(phone);
		type(modify, R.id.modify_passwd1, "newpass1");
		type(modify, R.id.modify_passwd2, "newpass2");
		// Mismatched passwords are rejected straight away, so the error is read without waiting.
		modify.findViewById(R.id.modify_button).performClick();
		assertEquals("两次密码不一样~", text(modify, R.id.error_textview));

		type(modify, R.id.modify_passwd2, "newpass1");
		modify.findViewById(R.id.modify_button).performClick();
		// With matching passwords the screen finishes once the server confirms, leaving a toast
		// that asks the user to log in again.
		until(modify::isFinishing);
		assertEquals("密码修改成功,请您重新登录~", ShadowToast.getTextOfLatestToast());
		logsInWith("newpass1");
	}

	@Test
	public void byEmail() throws Exception {
		Activity phone = StartApp.follow(login);
		phone.findViewById(R.id.right_button).performClick();
		Activity email = StartApp.follow(phone);
		assertEquals("邮箱找回密码", text(email, R.id.textview_title));
		// An address that is not registered only gets the error line.
		type(email, R.id.register_emailet, "none@law.cn");
		email.findViewById(R.id.define_button).performClick();
		until(() -> text(email, R.id.error_mobile_textview).length() > 0);
		assertEquals("邮箱没有注册过(检查邮箱格式)", text(email, R.id.error_mobile_textview));

		type(email, R.id.register_emailet, "ls@law.cn");
		email.findViewById(R.id.define_button).performClick();
		// The check mark appears once the temporary password is sent; the server's sent map holds
		// it under that address.
		until(() -> email.findViewById(R.id.right_mobile_imageview).getVisibility() == View.VISIBLE);
		assertEquals("临时密码已发送到您的邮箱,请及时查收~", text(email, R.id.error_mobile_textview));
		logsInWith(server.sent.get("ls@law.cn"));
	}
}

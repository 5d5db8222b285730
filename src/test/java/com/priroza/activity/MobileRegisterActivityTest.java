/*
 * Walks through the registration screens against a local server whose sent map records the code
 * issued to each phone number or address. phoneScreen goes from home to login to register. getCode
 * types the fixed number, asks for a code and waits until either the code-entry row or the error
 * line appears. The tests register by phone after one wrong code, resend a code to an edited
 * number, and register by email after a rejected nickname and password.
 */
package com.priroza.activity;

import static com.priroza.activity.LoginActivityTest.text;
import static com.priroza.activity.LoginActivityTest.type;
import static com.priroza.activity.LoginActivityTest.until;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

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

@RunWith(RobolectricTestRunner.class)
public class MobileRegisterActivityTest {

	private static final String PHONE = "13912345678";
	/**
	 * Started in setUp; its sent map supplies the code a user would have received.
	 */
	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		// 每个测试的外部存储目录不同, FileUtils 却在类加载时记下了第一个
		Screens.newDevice();
		server = StartApp.startServer();
	}

	@After
	public void tearDown() throws Exception {
		StartApp.stopServer(server);
		InstalledDb.close();
	}

	/** 首页 -> 登录 -> 注册(手机号页) */
	private static Activity phoneScreen() throws Exception {
		MainActivity home = StartApp.toHome();
		home.findViewById(R.id.user_login).performClick();
		Activity login = StartApp.follow(home);
		login.findViewById(R.id.register_button).performClick();
		return StartApp.follow(login);
	}

	private static void getCode(Activity phone) throws Exception {
		type(phone, R.id.phone_number, PHONE);
		// The same define button first requests a code and later submits it, depending on what the
		// screen shows.
		phone.findViewById(R.id.define_button).performClick();
		// Either outcome ends the wait, so a number that is already taken comes back here with the
		// error shown instead of timing out.
		until(() -> phone.findViewById(R.id.linear1).getVisibility() == View.VISIBLE
				|| phone.findViewById(R.id.error_mobile_textview).getVisibility() == View.VISIBLE);
	}

	@Test
	public void registerByPhone() throws Exception {
		Activity phone = phoneScreen();
		assertEquals("手机号注册", text(phone, R.id.textview_title));
		getCode(phone);
		// Types a code certain to differ from the one sent: 111111 if the sent code is 000000,
		// otherwise 000000.
		type(phone, R.id.captcha_et, server.sent.get(PHONE).equals("000000") ? "111111" : "000000");
		phone.findViewById(R.id.define_button).performClick();
		until(() -> text(phone, R.id.error_mobile_textview).length() > 0);
		assertEquals("手机验证码错误~", text(phone, R.id.error_mobile_textview));

		// The real code moves on to the profile screen, where the name and password are entered.
		type(phone, R.id.captcha_et, server.sent.get(PHONE));
		phone.findViewById(R.id.define_button).performClick();
		Activity profile = StartApp.follow(phone);
		assertEquals("手机验证完善资料", text(profile, R.id.textview_title));
		type(profile, R.id.register_name_Et, "lisi");
		type(profile, R.id.register_passwd, "secret1");
		profile.findViewById(R.id.define_button).performClick();
		MainActivity home = (MainActivity) StartApp.follow(profile);
		// Success shows a toast and returns to home, which fills in the new user's name
		// asynchronously.
		assertEquals("注册成功~", ShadowToast.getTextOfLatestToast());
		until(() -> text(home, R.id.user_name).equals("lisi"));

		// 同一号码不能再注册
		Activity again = phoneScreen();
		// The number now belongs to a user, so getCode ends on the error line.
		getCode(again);
		assertEquals("手机已经被注册~", text(again, R.id.error_mobile_textview));
	}

	@Test
	public void codeResentToAnEditedNumberGoesOnWithThatNumber() throws Exception {
		Activity phone = phoneScreen();
		getCode(phone);
		type(phone, R.id.phone_number, "13987654321");
		// Tapping the code area resends the code to the edited number; the wait checks the
		// server's record for it.
		phone.findViewById(R.id.captcha_layout).performClick();
		until(() -> server.sent.containsKey("13987654321"));
		type(phone, R.id.captcha_et, server.sent.get("13987654321"));
		phone.findViewById(R.id.define_button).performClick();
		// The profile screen receives the edited number, not the first one.
		assertEquals("13987654321", StartApp.follow(phone).getIntent().getStringExtra("phoneNumber"));
	}

	@Test
	public void registerByEmail() throws Exception {
		Activity phone = phoneScreen();
		phone.findViewById(R.id.right_button).performClick();
		Activity email = StartApp.follow(phone);
		assertEquals("邮箱注册", text(email, R.id.textview_title));
		type(email, R.id.register_emailet, "zs@law.cn");
		type(email, R.id.register_name_Et, "1zhang");
		type(email, R.id.register_passwd, "123");
		email.findViewById(R.id.define_button).performClick();
		until(() -> text(email, R.id.error_mobile_textview).length() > 0);
		// A nickname that starts with a digit and a 3-character password give both messages joined
		// on one line.
		assertEquals("昵称不能以数字开头~密码长度应为6-16个字符~", text(email, R.id.error_mobile_textview));

		type(email, R.id.register_name_Et, "zhangsan");
		type(email, R.id.register_passwd, "secret1");
		email.findViewById(R.id.define_button).performClick();
		MainActivity home = (MainActivity) StartApp.follow(email);
		until(() -> text(home, R.id.user_name).equals("zhangsan"));
	}
}

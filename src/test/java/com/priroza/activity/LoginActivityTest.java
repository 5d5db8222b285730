/*
 * Exercises login against a local backend server started for each test. The class also provides
 * helpers that other test classes import: until polls the main thread, text and type read and fill
 * views, and signIn goes from home to login and back. The main test registers a user directly
 * through the business layer. It then tries a wrong password, an empty password and the right one
 * with remember ticked, and finally checks that a fresh home fills in the user by itself.
 */
package com.priroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.priroza.business.UserBusiness;
import com.priroza.db.InstalledDb;
import com.priroza.host.StartApp;
import com.priroza.server.BackendServer;
import com.priroza.util.FileUtils;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	/**
	 * Started in setUp and stopped in tearDown, so each test talks to the server instance it
	 * started.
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

	/** 等后台任务把结果交回主线程, 最多五秒 */
	static void until(BooleanSupplier done) throws Exception {
		// Runs at most 100 idle passes, checking the condition before each one, so a condition
		// that is already true costs no pass. The assert after the loop fails the test if the
		// condition never turned true.
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
			StartApp.idle();
		}
		assertTrue(done.getAsBoolean());
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void logIn(Activity login, String name, String password) {
		type(login, R.id.l_userName, name);
		type(login, R.id.l_passwd, password);
		login.findViewById(R.id.login_button).performClick();
	}

	/** 从首页侧栏进登录页, 记住密码登录, 回到首页 */
	static MainActivity signIn(MainActivity home, String name, String password) throws Exception {
		home.findViewById(R.id.user_login).performClick();
		Activity login = StartApp.follow(home);
		((CheckBox) login.findViewById(R.id.checkbox_remember)).setChecked(true);
		// Remember is ticked before the login so that later launches of home keep the user.
		logIn(login, name, password);
		// After a successful login the login screen starts home, which is returned for further
		// steps.
		return (MainActivity) StartApp.follow(login);
	}

	@Test
	public void wrongPasswordThenRememberedLogin() throws Exception {
		MainActivity home = StartApp.toHome();
		// 登录页先自行把密码编码一次再发送, 注册时不编码
		new UserBusiness(home).RegisterBusiness("zhangsan", "zs@law.cn", "pa+ss/1%", "0", null, null, "0");
		home.findViewById(R.id.user_login).performClick();
		Activity login = StartApp.follow(home);
		// This password differs from the registered one only in its last character, so the server
		// answers with the wrong-password message, which is filled in asynchronously.
		logIn(login, "zhangsan", "pa+ss/12");
		until(() -> text(login, R.id.error_textview).length() > 0);
		assertEquals("密码错误.", text(login, R.id.error_textview));
		// 只填了用户名: 不发请求, 当即提示
		logIn(login, "zhangsan", "");
		assertEquals("用户名和密码不能为空", text(login, R.id.error_textview));

		((CheckBox) login.findViewById(R.id.checkbox_remember)).setChecked(true);
		logIn(login, "zhangsan", "pa+ss/1%");
		MainActivity signedIn = (MainActivity) StartApp.follow(login);
		// The right password both opens home and finishes the login screen.
		assertTrue(login.isFinishing());
		until(() -> text(signedIn, R.id.user_name).equals("zhangsan"));
		// 记住了密码: 下次启动首页就取回用户信息
		MainActivity later = StartApp.toHome();
		until(() -> text(later, R.id.user_name).equals("zhangsan"));
	}
}

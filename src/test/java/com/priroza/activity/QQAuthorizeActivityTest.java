/*
 * Drives QQ sign-in through the real screens against a locally started backend: home's login
 * button, then the QQ icon, then whichever screen authorization leads to. The first test checks
 * that a new account must complete its profile before reaching home. It also checks that a second
 * sign-in, with the stored uid wiped, goes straight home and gets the same uid back. The second
 * test points the HTTP proxy at a closed port so the sign-in request fails.
 */
package com.priroza.activity;

import static com.priroza.activity.LoginActivityTest.text;
import static com.priroza.activity.LoginActivityTest.type;
import static com.priroza.activity.LoginActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.priroza.db.InstalledDb;
import com.priroza.host.StartApp;
import com.priroza.server.BackendServer;
import com.priroza.util.FileUtils;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QQAuthorizeActivityTest {

	private BackendServer server;
	private MainActivity home;

	@Before
	public void setUp() throws Exception {
		// Storage path and database singletons are reset before the server and home start, so this
		// test never reads files left by another test.
		Screens.newDevice();
		server = StartApp.startServer();
		home = StartApp.toHome();
	}

	@After
	public void tearDown() throws Exception {
		StartApp.stopServer(server);
		// Closing the databases after the server stops leaves the next test to open them fresh.
		InstalledDb.close();
	}

	/** 首页 -> 登录页 -> QQ登录, 返回授权后打开的页面 */
	private Activity qqSignIn() throws Exception {
		home.findViewById(R.id.user_login).performClick();
		Activity login = StartApp.follow(home);
		login.findViewById(R.id.qq_imageview).performClick();
		// The QQ tap leads through one more screen before the post-authorization one, hence the
		// nested follow.
		return StartApp.follow(StartApp.follow(login));
	}

	@Test
	public void firstSignInCompletesProfileThenSecondGoesHome() throws Exception {
		Activity profile = qqSignIn();
		assertEquals("完善资料", text(profile, R.id.textview_title));
		type(profile, R.id.register_name_Et, "qqUser");
		type(profile, R.id.register_emailet, "qq@example.com");
		profile.findViewById(R.id.define_button).performClick();
		home = (MainActivity) StartApp.follow(profile);
		// The name arrives after the profile request returns, so the test waits for it instead of
		// reading it at once.
		until(() -> text(home, R.id.user_name).equals("qqUser"));
		int uid = home.getSharedPreferences("ceshi", 0).getInt("uid", 0);

		// Clearing the preferences makes the second sign-in start signed out, so the uid it leaves
		// can only come from the backend recognising the same QQ account.
		home.getSharedPreferences("ceshi", 0).edit().clear().commit();
		assertTrue(qqSignIn() instanceof MainActivity);
		assertEquals(uid, home.getSharedPreferences("ceshi", 0).getInt("uid", 0));
	}

	@Test
	public void unreachableServerShowsToastAndGoesBackToLogin() throws Exception {
		// Binding port 0 picks a free port, and closing it at once leaves a port nothing listens
		// on, so every proxied request is refused.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		assertTrue(qqSignIn() instanceof LoginActivity);
		assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
	}
}

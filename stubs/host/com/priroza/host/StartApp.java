// Plays the Android host's part under Robolectric: starts the backend stand-in and points the http proxy
// at it, starts the launcher as a device would, follows each activity it starts and prints the screen
// it lands on. Run: mvn -q test -Dtest=StartApp
package com.priroza.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.priroza.activity.BootLoadActivity;
import com.priroza.activity.MainActivity;
import com.priroza.activity.R;
import com.priroza.activity.StartMainLogoActivity;
import com.priroza.server.BackendServer;
import com.priroza.util.FileUtils;

import java.io.File;
import java.util.concurrent.ThreadPoolExecutor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		BackendServer server = startServer();
		System.out.println("backend stand-in on 127.0.0.1:" + server.port());
		System.out.println("first start:");
		print(toHome());
		System.out.println("later start:");
		print(toHome());
		stopServer(server);
	}

	/** Starts the backend stand-in on the build's question bank and sends the app's http traffic to it. */
	public static BackendServer startServer() throws Exception {
		// <out>/test-config/com/android/tools/test_config.properties -> <out>/db
		File out = new File(StartApp.class.getClassLoader().getResource("com/android/tools/test_config.properties").toURI())
				.getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
		BackendServer server = BackendServer.start(0, new File(out, "db/prirozaOfflineSqlite.sqlite").getPath());
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	/**
	 * Starts the app as a user would, on a phone connected to Wi-Fi, and goes on to home (through the
	 * guide's last page on a first start).
	 */
	public static MainActivity toHome() throws Exception {
		// a phone in use: on a connected Wi-Fi network with background data on
		ShadowConnectivityManager network = Shadows.shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE));
		network.setBackgroundDataSetting(true);
		network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Activity screen = follow(Robolectric.buildActivity(StartMainLogoActivity.class).setup().get());
		if (screen instanceof BootLoadActivity) {
			((ViewPager) screen.findViewById(R.id.viewpagerLayout)).setCurrentItem(2);
			screen.findViewById(R.id.gotoHome).performClick();
			screen = follow(screen);
		}
		View loading = screen.findViewById(R.id.loadLayout);
		for (int i = 0; i < 200 && (loading.getVisibility() == View.VISIBLE
				|| !FileUtils.isFileExist("priroza/prirozaOfflineSqlite.sqlite")); i++) {
			idle();
		}
		return (MainActivity) screen;
	}

	/**
	 * Lets the app's background tasks finish (so none reaches the next run's screens), then stops the
	 * backend stand-in and sends the app's http traffic out directly again.
	 */
	public static void stopServer(BackendServer server) throws Exception {
		ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		for (int i = 0; i < 100 && tasks.getActiveCount() > 0; i++) {
			idle();
		}
		idle();
		if (server != null) {
			server.stop();
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
	}

	/** Waits up to five seconds for the activity that 'from' starts, creates it and prints it. */
	public static Activity follow(Activity from) throws Exception {
		for (int i = 0; i < 100; i++) {
			idle();
			Intent next = Shadows.shadowOf(from.getApplication()).getNextStartedActivity();
			if (next != null) {
				Activity screen = Robolectric.buildActivity(
						(Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
						.setup().get();
				System.out.println("  -> " + screen.getClass().getSimpleName());
				return screen;
			}
		}
		throw new IllegalStateException(from.getClass().getSimpleName() + " started no screen");
	}

	/** Runs what is queued on the main thread, then lets background work go on for a moment. */
	public static void idle() throws InterruptedException {
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(50);
	}

	private static void print(MainActivity home) {
		home.getSlidingMenu().showMenu();
		System.out.println("     subject: " + ((TextView) home.findViewById(R.id.textview_outline)).getText()
				+ ", side menu open: " + home.getSlidingMenu().isMenuShowing()
				+ ", user: " + ((TextView) home.findViewById(R.id.user_login)).getText());
	}
}

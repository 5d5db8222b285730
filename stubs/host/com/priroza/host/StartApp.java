// Plays the Android host's part under Robolectric: starts the launcher as a device would, follows each
// activity it starts and prints the screen it lands on. Run: mvn -q test -Dtest=StartApp
package com.priroza.host;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.priroza.activity.BootLoadActivity;
import com.priroza.activity.MainActivity;
import com.priroza.activity.R;
import com.priroza.activity.StartMainLogoActivity;
import com.priroza.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		System.out.println("first start:");
		Activity screen = launch();
		if (screen instanceof BootLoadActivity) {
			((ViewPager) screen.findViewById(R.id.viewpagerLayout)).setCurrentItem(2);
			screen.findViewById(R.id.gotoHome).performClick();
			screen = follow(screen);
		}
		home(screen);
		System.out.println("later start:");
		home(launch());
	}

	/** Creates the launcher, lets the logo delay pass and follows the screen it starts. */
	public static Activity launch() throws Exception {
		return follow(Robolectric.buildActivity(StartMainLogoActivity.class).setup().get());
	}

	/** Waits up to five seconds for the activity that 'from' starts, creates it and prints it. */
	public static Activity follow(Activity from) throws Exception {
		ShadowApplication app = Shadows.shadowOf(from.getApplication());
		for (int i = 0; i < 100; i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Intent next = app.getNextStartedActivity();
			if (next != null) {
				Activity screen = Robolectric.buildActivity(
						(Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next)
						.setup().get();
				System.out.println("  -> " + screen.getClass().getSimpleName());
				return screen;
			}
			Thread.sleep(50);
		}
		throw new IllegalStateException(from.getClass().getSimpleName() + " started no screen");
	}

	/** Waits for home to install the databases and prints the subject and the side menu's state. */
	private static void home(Activity screen) throws InterruptedException {
		if (!(screen instanceof MainActivity)) {
			throw new IllegalStateException("not home: " + screen);
		}
		View loading = screen.findViewById(R.id.loadLayout);
		for (int i = 0; i < 200 && (loading.getVisibility() == View.VISIBLE
				|| !FileUtils.isFileExist("priroza/prirozaOfflineSqlite.sqlite")); i++) {
			Shadows.shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		((MainActivity) screen).getSlidingMenu().showMenu();
		System.out.println("     subject: " + ((TextView) screen.findViewById(R.id.textview_outline)).getText()
				+ ", side menu open: " + ((MainActivity) screen).getSlidingMenu().isMenuShowing()
				+ ", user: " + ((TextView) screen.findViewById(R.id.user_login)).getText());
	}
}

/*
 * Presses back on home with paired key-down and key-up events and checks three outcomes in order.
 * The first press closes the side menu without a toast, the second shows a toast asking for one
 * more press, and the third leaves the app. The last press calls System.exit, so a temporary
 * security manager turns the exit into an exception the test can catch. The earlier manager is put
 * back in finally.
 */
package com.priroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.KeyEvent;

import com.priroza.host.StartApp;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Back on home: it first closes an open side menu, then asks once more, then leaves the app. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityBackKeyTest {

	@Before
	public void setUp() {
		Screens.newDevice();
	}

	private static void back(MainActivity home) {
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	public void backTwiceLeavesTheApp() throws Exception {
		MainActivity home = StartApp.toHome();
		// Opening row 4 from the side menu gives an extra screen; seeing it finish later shows
		// that leaving the app closed its screens.
		Activity about = Screens.menu(home, 4);
		// Toast count taken before the first back, to prove that press shows no toast.
		int toasts = ShadowToast.shownToastCount();
		back(home);
		StartApp.idle();
		assertFalse(home.getSlidingMenu().isMenuShowing());
		assertEquals(toasts, ShadowToast.shownToastCount());

		back(home);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(about.isFinishing());
		SecurityManager device = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Allowing every other permission lets the reset in finally install the earlier
			// manager again.
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			back(home);
			fail("the app stayed");
		} catch (SecurityException e) {
			// The app exits with status 0.
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(device);
		}
		// The exit path also finished the other open screen.
		assertTrue(about.isFinishing());
	}
}

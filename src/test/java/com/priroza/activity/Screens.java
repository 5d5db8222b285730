/*
 * Helpers shared by the activity tests for reaching a screen and reading it back. Each tap is
 * followed by StartApp.idle, so queued work and layout finish before views are looked up.
 * newDevice must run first in a test, because the storage path and the database singleton would
 * otherwise carry over from an earlier test.
 */
package com.priroza.activity;

import android.app.Activity;
import android.app.Instrumentation;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.priroza.db.InstalledDb;
import com.priroza.host.StartApp;
import com.priroza.server.BackendServer;
import com.priroza.util.FileUtils;

import org.robolectric.Shadows;

/** Taps a user makes on the side menu, the three-tab screens and the question pager. */
final class Screens {

	/**
	 * The order matters: a tab's index in this array is also its fragment's index in the pager tag
	 * built by tab().
	 */
	private static final int[] TABS = { R.id.collectSubjectLayout, R.id.collectLawLayout, R.id.collectKnowledgeLayout };

	private Screens() {
	}

	/** A new device for each test: FileUtils keeps the first test's storage path, BaseModel its databases. */
	static void newDevice() {
		InstalledDb.close();
		// SDPath is static, so it is recomputed from the current environment for every test.
		FileUtils.SDPath = Environment.getExternalStorageDirectory() + "/";
	}

	/** Signs in as a login leaves it (uid in "ceshi"), with the backend stand-in up for the uploads. */
	static BackendServer signIn(Activity home) throws Exception {
		// Writing uid 1001 straight into "ceshi" skips the login screens. The server is started
		// too, because uploads after hand-in go to it.
		home.getSharedPreferences("ceshi", 0).edit().putInt("uid", 1001).commit();
		return StartApp.startServer();
	}


	/** Opens home's side menu, taps row 'row' and returns the screen it starts. */
	static Activity menu(MainActivity home, int row) throws Exception {
		// The menu is shown and the looper idled, so its rows exist before getChildAt reads them.
		home.getSlidingMenu().showMenu();
		StartApp.idle();
		ListView lv = (ListView) home.findViewById(R.id.behind_list_show);
		// The same value is passed as position and id, so a listener reading either sees the row
		// number.
		lv.performItemClick(lv.getChildAt(row), row, row);
		return StartApp.follow(home);
	}

	/** Taps tab 'index' and returns the view of the fragment it shows. */
	static View tab(Activity a, int index) throws Exception {
		a.findViewById(TABS[index]).performClick();
		StartApp.idle();
		// "android:switcher:<pager id>:<index>" is the tag the support FragmentPagerAdapter gives
		// its fragments, so this finds the fragment behind tab index.
		return ((FragmentActivity) a).getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vPager + ":" + index).getView();
	}

	/** Brings 'a' back to the front, as when the screen it opened is closed. */
	static void back(Activity a) throws Exception {
		// Pausing then resuming reruns the screen's onResume, as returning to it from another
		// screen would.
		new Instrumentation().callActivityOnPause(a);
		new Instrumentation().callActivityOnResume(a);
		StartApp.idle();
	}

	/** The list row at 'position' as laid out on screen. */
	static View row(ListView lv, int position) throws Exception {
		StartApp.idle();
		// getChildAt counts laid-out rows, so position counts from the first visible row, not from
		// the adapter's start.
		return lv.getChildAt(position);
	}

	/** Waits for the question screen to build its pages, then returns the page shown. */
	static View page(Activity q) throws Exception {
		// view1 stays visible until the question screen finishes loading. Up to 100 idle rounds
		// are run while it is visible, and then one more lets the pager lay out.
		for (int i = 0; i < 100 && q.findViewById(R.id.view1).getVisibility() == View.VISIBLE; i++) {
			StartApp.idle();
		}
		StartApp.idle();
		ViewPager vp = (ViewPager) q.findViewById(R.id.viewpager);
		for (int i = 0; i < vp.getChildCount(); i++) {
			// Page i sits at left offset i * width; with width 480 and current item 2, the shown
			// page is the child at left 960. Child order is not page order, so the offset is what
			// decides.
			if (vp.getChildAt(i).getLeft() == vp.getCurrentItem() * vp.getWidth()) {
				return vp.getChildAt(i);
			}
		}
		// Reached when no child is at the current offset, for example before any page is laid out.
		throw new IllegalStateException("no page shown");
	}

	/** The drawable a question page's radio button is marked with. */
	static int mark(View page, int id) {
		// The resource id the drawable was created from, so tests compare it with R.drawable ids.
		return Shadows.shadowOf(((RadioButton) page.findViewById(id)).getButtonDrawable()).getCreatedFromResId();
	}

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}

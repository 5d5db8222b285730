/*
 * Records every activity created over two launches, through lifecycle callbacks on the
 * application, to check the start path. The first start goes logo, guide, home and leaves both
 * database files under priroza/, and the second skips the guide. newDevice runs only once, so the
 * second launch sees what the first one left.
 */
package com.priroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.priroza.db.InstalledDb;
import com.priroza.host.StartApp;
import com.priroza.util.FileUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Start: the logo, the guide on the first start only, then home with both databases installed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/**
	 * Simple class names in creation order, cleared between the two launches.
	 */
	private final List<String> seen = new ArrayList<String>();

	@After
	public void tearDown() {
		InstalledDb.close();
	}

	@Test
	public void guideOnlyOnTheFirstStartThenHomeWithBothDatabases() throws Exception {
		Screens.newDevice();
		// Registered before the first launch, so the logo screen's creation is recorded too.
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity a, Bundle b) {
				seen.add(a.getClass().getSimpleName());
			}
			public void onActivityStarted(Activity a) {
			}
			public void onActivityResumed(Activity a) {
			}
			public void onActivityPaused(Activity a) {
			}
			public void onActivityStopped(Activity a) {
			}
			public void onActivitySaveInstanceState(Activity a, Bundle b) {
			}
			public void onActivityDestroyed(Activity a) {
			}
		});
		StartApp.toHome();
		assertEquals(Arrays.asList("StartMainLogoActivity", "BootLoadActivity", "MainActivity"), seen);
		// Paths are relative to the storage root that newDevice set in FileUtils.
		assertTrue(FileUtils.isFileExist("priroza/prirozaLocalSqlite.sqlite"));
		assertTrue(FileUtils.isFileExist("priroza/prirozaOfflineSqlite.sqlite"));
		seen.clear();
		StartApp.toHome();
		// The guide's absence here is the only difference between the launches, so it appears on
		// the first start only.
		assertEquals(Arrays.asList("StartMainLogoActivity", "MainActivity"), seen);
	}
}

/*
 * Checks how home handles the offline question bank and the subject chooser. Each test starts a
 * new device and home, which unzips the bank. restartedBankIsWhole writes a version into the local
 * db, overwrites the bank with five bytes and restarts home with async tasks held until home is
 * set up. It returns whether the bank was written back in full. The subject tests pick a subject
 * from the bottom panel and follow the home items to see that subject passed on.
 */
package com.priroza.activity;

import static com.priroza.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.priroza.db.BaseModel;
import com.priroza.db.InstalledDb;
import com.priroza.host.StartApp;
import com.priroza.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Home: installing the offline bank, re-installing a newer one, choosing a subject for the home items. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity home;

	@Before
	public void setUp() throws Exception {
		Screens.newDevice();
		home = StartApp.toHome();
	}

	@After
	public void tearDown() {
		InstalledDb.close();
	}

	private static String bank() {
		// Path of the unzipped bank; FileUtils.SDPath puts the device's storage root in front of
		// it.
		return FileUtils.SDPath + "priroza/prirozaOfflineSqlite.sqlite";
	}

	@Test
	public void homeUnzipsTheBankAndDropsTheZip() {
		assertEquals(View.GONE, home.findViewById(R.id.loadLayout).getVisibility());
		assertEquals("数据库解压成功", ShadowToast.getTextOfLatestToast());
		assertFalse(FileUtils.isFileExist("priroza/prirozaOfflineSqlite.zip"));
	}

	/** Restarts home with a spoilt bank and 'localVersion' in the local db; true if the bank is whole again. */
	private boolean restartedBankIsWhole(float localVersion) throws Exception {
		// At the next home start, the version stored in the local db is compared with
		// BaseModel.offlineVersion to decide whether the bank is installed again.
		BaseModel.getInstance().dbLocalConn.execSQL("UPDATE offlineVersion SET version = ?", new Object[] { localVersion });
		// Closed before the overwrite so no open connection holds the old file.
		InstalledDb.close();
		FileOutputStream out = new FileOutputStream(bank());
		// Five bytes of text replace the bank, so a length above 5 afterwards means a real bank
		// was written back.
		out.write("stale".getBytes());
		out.close();
		// as on a device, the copy may start only once home is on screen
		final CountDownLatch shown = new CountDownLatch(1);
		// Every async task runs on its own thread that first waits on the latch, so the copy
		// cannot finish before the activity is set up.
		ShadowPausedAsyncTask.overrideExecutor(r -> new Thread(() -> {
			try {
				shown.await();
			} catch (InterruptedException e) {
			}
			r.run();
		}).start());
		MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Released only after setup has returned.
		shown.countDown();
		// Idles up to 200 times while the loading layout is visible or the bank file is missing.
		for (int i = 0; i < 200 && (again.findViewById(R.id.loadLayout).getVisibility() == View.VISIBLE
				|| !new File(bank()).exists()); i++) {
			StartApp.idle();
		}
		return new File(bank()).length() > 5;
	}

	@Test
	public void newerBankInLocalDbIsInstalledAgain() throws Exception {
		// A version one above the built-in one makes home install the bank again.
		assertTrue(restartedBankIsWhole(BaseModel.offlineVersion + 1));
	}

	@Test
	public void sameBankVersionKeepsTheInstalledBank() throws Exception {
		// An equal version leaves the spoilt file as it is.
		assertFalse(restartedBankIsWhole(BaseModel.offlineVersion));
	}

	@Test
	public void chosenSubjectLeadsTheHomeItems() throws Exception {
		// The outline row opens the bottom chooser. Picking an entry closes the chooser and sets
		// the subject shown on home.
		home.findViewById(R.id.layout_outline).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.main_bottom).getVisibility());
		home.findViewById(R.id.line1_textview2).performClick();
		assertEquals(View.GONE, home.findViewById(R.id.main_bottom).getVisibility());
		assertEquals("· 民法", text(home, R.id.textview_outline));
		assertEquals("共收录法律36部", text(home, R.id.home_textview22));

		// The statutes, the outline tree and the past sheets each open with the chosen subject.
		// The sheets screen gets the subject id and name as intent extras, which are joined here.
		home.findViewById(R.id.home_item_2).performClick();
		ListView laws = (ListView) StartApp.follow(home).findViewById(R.id.behind_list_show);
		assertEquals("中华人民共和国民法通则", text(Screens.row(laws, 0), R.id.textview_behind_title));
		home.findViewById(R.id.home_item_3).performClick();
		ListView tree = (ListView) StartApp.follow(home).findViewById(R.id.bookCatalogListView);
		assertEquals("民法总论", text(Screens.row(tree, 0), R.id.expansion_textview_outline));
		home.findViewById(R.id.home_item_4).performClick();
		Activity sheets = StartApp.follow(home);
		assertEquals("1976民法", sheets.getIntent().getStringExtra("law_subject") + sheets.getIntent().getStringExtra("law_name"));
	}

	@Test
	public void subjectWithoutStatutesDisablesTheStatuteItem() throws Exception {
		home.findViewById(R.id.layout_outline).performClick();
		home.findViewById(R.id.line2_textview3).performClick();
		assertEquals("· 法理学", text(home, R.id.textview_outline));
		// A subject with no statutes makes home item 2 unclickable, while item 3 still opens with
		// that subject's id.
		assertFalse(home.findViewById(R.id.home_item_2).isClickable());
		home.findViewById(R.id.home_item_3).performClick();
		assertEquals("1608", StartApp.follow(home).getIntent().getStringExtra("law_subject"));
	}
}

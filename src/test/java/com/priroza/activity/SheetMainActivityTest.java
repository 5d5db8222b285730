/*
 * Checks "my sheets" (side menu row 2) against sheet records inserted straight into UserDataBase:
 * tab 0 lists unfinished records, tab 1 finished ones, and a finished row opens its result. The
 * second test finishes a sheet from this screen. After the list comes back to the front, that
 * sheet must have moved tabs. Records point at the first sheet of subject 2742 in the offline
 * database, either real or simulated.
 */
package com.priroza.activity;

import static com.priroza.activity.Screens.page;
import static com.priroza.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.priroza.db.UserDataBase;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.QuestionSheetEntity;
import com.priroza.host.StartApp;
import com.priroza.server.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My sheets, side menu row 2: sheet records as answering leaves them, tab 0 unfinished, tab 1 finished. */
@RunWith(RobolectricTestRunner.class)
public class SheetMainActivityTest {

	private MainActivity home;

	@Before
	public void setUp() throws Exception {
		Screens.newDevice();
		home = StartApp.toHome();
	}

	/**
	 * Takes the first sheet of the real or simulated list, so each record refers to a sheet the
	 * question screen can load.
	 */
	private QuestionSheetEntity sheet(boolean real) {
		return new offlineDataBase(home).getAllQuestionSheetEntity("2742", "刑法", real).get(0);
	}

	private static ListView list(Activity sheets, int tab) throws Exception {
		// Both tabs use the same list id, so each lookup goes through Screens.tab to reach the
		// right fragment.
		return (ListView) Screens.tab(sheets, tab).findViewById(R.id.CollectSubjectLv);
	}

	@Test
	public void sheetsAreSplitByFinishAndAFinishedOneOpensItsResult() throws Exception {
		// The last argument is the finish flag: "0" leaves p1 unfinished and "1" makes p2
		// finished.
		new UserDataBase(home).insertExamRecordData("p1", sheet(true), 0, 1, 20, "0");
		new UserDataBase(home).insertExamRecordData("p2", sheet(false), 1, 2, 30, "1");
		Activity sheets = Screens.menu(home, 2);
		assertEquals("我的试卷", text(sheets, R.id.textview_title));
		ListView unfinished = list(sheets, 0);
		assertEquals(1, unfinished.getCount());
		assertEquals("2012年国家司法考试卷二（刑法）", text(Screens.row(unfinished, 0), R.id.question_textview_name));
		ListView finished = list(sheets, 1);
		// Showing tab 1 selects its indicator and clears tab 0's.
		assertTrue(sheets.findViewById(R.id.collectLawImageview).isSelected());
		assertFalse(sheets.findViewById(R.id.collectSubjectImageview).isSelected());
		assertEquals(1, finished.getCount());
		Screens.row(finished, 0).performClick();
		Activity result = StartApp.follow(sheets);
		assertEquals("第五章 侵犯财产罪 章节练习", text(result, R.id.textview_title));
		// The result screen reads its totals from the stored record, without answering anything.
		assertEquals("共2题,做对1", text(result, R.id.quetion_total_number) + text(result, R.id.quetion_right_number));
	}

	@Test
	public void sheetFinishedFromHereLeavesTheUnfinishedTab() throws Exception {
		// Signing in lets hand-in go through and gives its upload a server to reach.
		BackendServer server = Screens.signIn(home);
		new UserDataBase(home).insertExamRecordData("p1", sheet(false), 1, 1, 20, "0");
		Activity sheets = Screens.menu(home, 2);
		Screens.row(list(sheets, 0), 0).performClick();
		Activity q = StartApp.follow(sheets);
		// page is called first so that the next tap lands only after the pages exist.
		page(q);
		q.findViewById(R.id.next_button).performClick();
		page(q).findViewById(R.id.checkBox1).performClick();
		// This tap on the last question hands the sheet in and starts the result screen.
		q.findViewById(R.id.next_button).performClick();
		// The result screen is followed before the server stops, so hand-in is over by then.
		StartApp.follow(q);
		StartApp.stopServer(server);

		// Resuming the list reloads it, which is what moves the finished sheet to tab 1.
		Screens.back(sheets);
		assertEquals(0, list(sheets, 0).getCount());
		assertEquals(1, list(sheets, 1).getCount());
	}
}

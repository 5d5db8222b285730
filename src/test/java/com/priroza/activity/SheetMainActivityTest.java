package com.priroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.priroza.activity.fragment.FragmentTestDb;
import com.priroza.entity.QuestionSheetEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SheetMainActivityTest {

	private SheetMainActivity activity;

	@Before
	public void setUp() throws Exception {
		FragmentTestDb.create();
		FragmentTestDb.offline.execSQL("INSERT INTO sheet VALUES ('11','民法第一章','5','0.5','2024-01-01 00:00:00','3','1')");
		FragmentTestDb.offline.execSQL("INSERT INTO sheet VALUES ('12','刑法第二章','5','0.5','2024-01-01 00:00:00','3','1')");
		FragmentTestDb.local.execSQL("INSERT INTO examRecordTable VALUES ('e1','11','3','民法第一章','民法',1,5,0,'2024-01-02 10:00:00','0')");
		FragmentTestDb.local.execSQL("INSERT INTO examRecordTable VALUES ('e2','12','1','刑法第二章','刑法',4,5,0,'2024-01-03 10:00:00','1')");
		activity = Robolectric.buildActivity(SheetMainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		FragmentTestDb.close();
	}

	private ListView page(int position) {
		return (ListView) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vPager + ":" + position)
				.getView().findViewById(R.id.CollectSubjectLv);
	}

	@Test
	public void unfinishedAndFinishedSheetsAreOnTheirOwnTabs() {
		assertEquals("我的试卷", ((TextView) activity.findViewById(R.id.textview_title)).getText().toString());
		ListView unfinished = page(0);
		assertEquals(1, unfinished.getAdapter().getCount());
		assertEquals("11", ((QuestionSheetEntity) unfinished.getAdapter().getItem(0)).getQuestionSheetId());
		ListView finished = page(1);
		assertEquals(1, finished.getAdapter().getCount());
		assertEquals("12", ((QuestionSheetEntity) finished.getAdapter().getItem(0)).getQuestionSheetId());
	}

	@Test
	public void tabClickMovesPagerAndUnderline() {
		assertTrue(activity.findViewById(R.id.collectSubjectImageview).isSelected());
		activity.findViewById(R.id.collectLawLayout).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.vPager)).getCurrentItem());
		assertTrue(activity.findViewById(R.id.collectLawImageview).isSelected());
		assertFalse(activity.findViewById(R.id.collectSubjectImageview).isSelected());
	}
}

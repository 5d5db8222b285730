/*
 * Drives the statute screens through Robolectric. Each test starts a new device, opens home, taps
 * home item 2 and keeps the law list that opens. It then opens a law by row and checks its titles,
 * chapter pages, text size, favourite toggle and related questions. The helpers open and article
 * are the shared path: open clicks a row and returns the law screen once its first page exists,
 * and article builds one row of the current page's list. tearDown closes the installed database so
 * no connection carries into the next test.
 */
package com.priroza.activity;

import static com.priroza.activity.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.priroza.db.BaseModel;
import com.priroza.db.InstalledDb;
import com.priroza.host.StartApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Statutes of the chosen subject (home item 2): the laws, a law's chapters, sections and articles. */
@RunWith(RobolectricTestRunner.class)
public class LawarticleActivityTest {

	/**
	 * The law list screen reached in setUp. open clicks rows in it, so every test relies on setUp
	 * having run first.
	 */
	private Activity laws;

	@Before
	public void setUp() throws Exception {
		Screens.newDevice();
		MainActivity home = StartApp.toHome();
		home.findViewById(R.id.home_item_2).performClick();
		laws = StartApp.follow(home);
	}

	@After
	public void tearDown() {
		InstalledDb.close();
	}

	/** Opens the law in row 'row' of the list and waits for its pages. */
	private Activity open(int row) throws Exception {
		ListView lv = (ListView) laws.findViewById(R.id.behind_list_show);
		// performItemClick needs the row view, its position and an id; the row index is passed for
		// both the position and the id.
		lv.performItemClick(Screens.row(lv, row), row, row);
		Activity law = StartApp.follow(laws);
		Screens.page(law);
		return law;
	}

	private static View article(Activity law, int row) throws Exception {
		ListView lv = (ListView) Screens.page(law).findViewById(R.id.behind_list_show);
		// Asks the adapter for a fresh view with no recycled one, so rows the list has not laid
		// out can still be read, such as row 3 below.
		return lv.getAdapter().getView(row, null, lv);
	}

	@Test
	public void lawsByQuestionCountThenAChapterWithSections() throws Exception {
		// The header shows the chosen subject. The list holds three laws, and the first shows 10
		// in its question-count field.
		assertEquals("· 刑法", text(laws, R.id.lawarticle_tv));
		ListView lv = (ListView) laws.findViewById(R.id.behind_list_show);
		assertEquals(3, lv.getCount());
		assertEquals("中华人民共和国刑法", text(Screens.row(lv, 0), R.id.textview_behind_title));
		assertEquals("10", text(Screens.row(lv, 0), R.id.textview_number_zhenti));
		assertEquals("中华人民共和国刑法修正案（八）", text(Screens.row(lv, 1), R.id.textview_behind_title));

		Activity law = open(0);
		// Opening the first law lands on page 1 of 2. The header appends the law and its current
		// chapter, and the progress reads 1/2 from two text views joined together.
		assertEquals("· 刑法 > 刑法> 第二章:犯罪", text(law, R.id.lawarticle_tv));
		assertEquals("1/2", text(law, R.id.textView_progress1) + text(law, R.id.textView_progress2));
		View first = article(law, 0);
		assertEquals("第二章:犯罪", text(first, R.id.textview_number_zhang));
		assertEquals("第一节:犯罪和刑事责任", text(first, R.id.textview_number_jie));
		assertEquals("第二节:犯罪的预备、未遂和中止", text(article(law, 3), R.id.textview_number_jie));

		// Next moves to the second and last page, so the header shows the new chapter and the
		// button's label changes.
		law.findViewById(R.id.next_button).performClick();
		assertEquals("· 刑法 > 刑法> 第五章:侵犯财产罪", text(law, R.id.lawarticle_tv));
		assertEquals("最后一章", text(law, R.id.next_button));
		assertEquals("第二百六十三条", text(article(law, 0), R.id.textview_number_tiao));
	}

	@Test
	public void lawWithoutChaptersIsOnePage() throws Exception {
		Activity law = open(1);
		// A law without chapters hides the chapter layout, and its articles hide their chapter
		// field, leaving only article numbers.
		assertEquals(View.GONE, law.findViewById(R.id.law_layout1).getVisibility());
		View first = article(law, 0);
		assertEquals(View.GONE, first.findViewById(R.id.textview_number_zhang).getVisibility());
		assertEquals("第一条", text(first, R.id.textview_number_tiao));
		assertEquals("第三条", text(article(law, 1), R.id.textview_number_tiao));
	}

	@Test
	public void chosenTextSizeIsKeptForTheNextLaw() throws Exception {
		Activity law = open(0);
		// Opens the size picker, then picks the big size; the first article's title then measures
		// 16.
		law.findViewById(R.id.textsize_button).performClick();
		law.findViewById(R.id.textsize_big_button).performClick();
		assertEquals(16f, ((TextView) article(law, 0).findViewById(R.id.textview_behind_title)).getTextSize(), 0.01);
		// This law is finished and the law in row 2 is opened. It shows the same size, so the
		// choice is kept outside this screen.
		law.finish();
		assertEquals(16f, ((TextView) article(open(2), 0).findViewById(R.id.textview_behind_title)).getTextSize(), 0.01);
	}

	@Test
	public void favouriteTogglesTheStoredLaw() throws Exception {
		Activity law = open(0);
		// The first tap stores the law and the second removes it. The table count goes 1 then 0,
		// so taps toggle the entry rather than adding duplicates.
		law.findViewById(R.id.collect_button).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, DatabaseUtils.queryNumEntries(BaseModel.getInstance().dbLocalConn, "favouriteLawTable"));
		law.findViewById(R.id.collect_button).performClick();
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, DatabaseUtils.queryNumEntries(BaseModel.getInstance().dbLocalConn, "favouriteLawTable"));
	}

	@Test
	public void relatedQuestionsFollowTheChapterAndOpenOne() throws Exception {
		Activity law = open(0);
		// The right button shows the related-question list for the current chapter, which holds
		// one question on page 1.
		law.findViewById(R.id.right_button).performClick();
		ListView refer = (ListView) law.findViewById(R.id.referquestion_listview);
		assertEquals(1, refer.getCount());
		// Moving to the next page hides the list. Showing it again lists the six questions tied to
		// that chapter.
		law.findViewById(R.id.next_button).performClick();
		assertEquals(View.GONE, refer.getVisibility());
		law.findViewById(R.id.right_button).performClick();
		assertEquals(6, refer.getCount());
		// Tapping the first related question starts the question screen with its id and flag 2 in
		// the intent.
		refer.performItemClick(Screens.row(refer, 0), 0, 0);
		Activity question = StartApp.follow(law);
		assertEquals("508", question.getIntent().getStringExtra("question_id"));
		assertEquals(2, question.getIntent().getIntExtra("flag", 0));
	}
}

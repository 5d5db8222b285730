/*
 * Walks chapter practice end to end: home item 4 lists sheets, the right button switches lists,
 * and row 0 opens a question pager that the Screens helpers answer. Sheet records land in
 * UserDataBase under an empty first key and the sheet id. The tests read those records back: none
 * when signed out, finishFlag "0" when a sheet is left half done, and the answered count when a
 * sheet is resumed. The backend runs only for signed-in tests, because signIn is what starts it.
 */
package com.priroza.activity;

import static com.priroza.activity.Screens.mark;
import static com.priroza.activity.Screens.page;
import static com.priroza.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;

import com.priroza.db.UserDataBase;
import com.priroza.host.StartApp;
import com.priroza.server.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Chapter practice from home item 4: sheet "第五章" holds 511 (single, B right) and 512 (A right). */
@RunWith(RobolectricTestRunner.class)
public class QuestionDetailActivityTest {

	/**
	 * Set only by sheets(true), so it stays null in signed-out tests.
	 */
	private BackendServer server;

	@Before
	public void setUp() {
		Screens.newDevice();
	}

	@After
	public void tearDown() throws Exception {
		StartApp.stopServer(server);
	}

	/** Lists the real sheets, then switches to the simulated ones. */
	private Activity sheets(boolean signedIn) throws Exception {
		MainActivity home = StartApp.toHome();
		// signIn writes a uid and starts the server that hand-in uploads need.
		if (signedIn) {
			server = Screens.signIn(home);
		}
		home.findViewById(R.id.home_item_4).performClick();
		Activity list = StartApp.follow(home);
		ListView lv = (ListView) list.findViewById(R.id.behind_list_show);
		assertEquals("2012年国家司法考试卷二（刑法）", text(Screens.row(lv, 0), R.id.question_textview_name));
		// Row 0 is checked before the switch, so the real list is known to be loaded. After the
		// tap, the button label names the other list.
		list.findViewById(R.id.right_button).performClick();
		assertEquals("真题", text(list, R.id.right_button));
		return list;
	}

	private static Activity open(Activity list) throws Exception {
		// Opens the first sheet of whichever list is showing.
		Screens.row((ListView) list.findViewById(R.id.behind_list_show), 0).performClick();
		return StartApp.follow(list);
	}

	@Test
	public void sheetIsAnsweredHandedInAndReviewed() throws Exception {
		Activity q = open(sheets(true));
		assertEquals("第五章 侵犯财产罪 章节练习", text(q, R.id.textview_title));
		View p = page(q);
		// B is the right answer for 511, so opening the explanation marks it right.
		p.findViewById(R.id.radioButton2).performClick();
		p.findViewById(R.id.open_answer_layout1).performClick();
		assertEquals(R.drawable.radiobutton_right, mark(p, R.id.radioButton2));
		assertTrue(text(p, R.id.right_content).startsWith("根据盗窃解释第三条"));
		q.findViewById(R.id.collect_button).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		// Moving to the second and last question turns the next button into the hand-in button.
		q.findViewById(R.id.next_button).performClick();
		assertEquals("提交并查看结果", text(q, R.id.next_button));
		// C is wrong for 512, whose answer is A, so one of two is right: 1 / 2 gives the "50.0"
		// shown below.
		page(q).findViewById(R.id.checkBox3).performClick();
		q.findViewById(R.id.next_button).performClick();

		Activity result = StartApp.follow(q);
		// Total and right count sit in two text views, and their texts are joined before
		// comparing.
		assertEquals("共2题,做对1", text(result, R.id.quetion_total_number) + text(result, R.id.quetion_right_number));
		assertEquals("加油,还有提升空间,继续努力!", text(result, R.id.result_point_textview));
		assertEquals("50.0", text(result, R.id.text_proess1));
		result.findViewById(R.id.check_result_button1).performClick();
		// The review reopens the first question with the saved answer still marked right.
		View review = page(StartApp.follow(result));
		assertEquals(R.drawable.radiobutton_right, mark(review, R.id.radioButton2));
	}

	@Test
	public void handInSignedOutAsksToSignInAndKeepsNothing() throws Exception {
		Activity q = open(sheets(false));
		page(q).findViewById(R.id.radioButton2).performClick();
		// The first tap moves to question 512, and the second tries to hand in, which is refused
		// while signed out.
		q.findViewById(R.id.next_button).performClick();
		q.findViewById(R.id.next_button).performClick();
		assertEquals("请您先登录!", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(q).getNextStartedActivity());
		// Row 0 of the simulated list is sheet 4751, so having no record under it means nothing
		// was kept.
		assertNull(new UserDataBase(q).getQuestionExamRecordEntityBySheetID("", "4751"));
	}

	@Test
	public void leftSheetIsContinuedWithTheGivenAnswerLocked() throws Exception {
		Activity list = sheets(true);
		Activity q = open(list);
		// A is wrong for 511, so this answer is recorded as an error.
		page(q).findViewById(R.id.radioButton1).performClick();
		q.findViewById(R.id.back_button).performClick();
		// Backing out of an unanswered sheet keeps it with finishFlag "0", the unfinished state.
		assertEquals("0", new UserDataBase(q).getQuestionExamRecordEntityBySheetID("", "4751").finishFlag);

		View p = page(open(list));
		// On resume, the given answer is shown marked wrong, the other options no longer take
		// clicks, and the explanation is open, so its toggle offers to collapse.
		assertEquals(R.drawable.radiobutton_error, mark(p, R.id.radioButton1));
		assertFalse(p.findViewById(R.id.radioButton2).isClickable());
		assertEquals("收起解析", text(p, R.id.open_answer_tv));
	}

	@Test
	public void resumedSheetKeepsTheAnswerGivenOnItsStartPage() throws Exception {
		Activity list = sheets(true);
		// A second tap switches back to the real sheets, whose row 0 is 4531.
		list.findViewById(R.id.right_button).performClick();
		// 4531: 504, 505, 507, 508; answer the last two, go back to the second and leave
		Activity q = open(list);
		ViewPager vp = (ViewPager) q.findViewById(R.id.viewpager);
		for (int i : new int[] { 2, 3 }) {
			// page waits for the pages to be built, so setCurrentItem has pages to move between.
			page(q);
			vp.setCurrentItem(i);
			page(q).findViewById(R.id.checkBox1).performClick();
		}
		// Index 1 is the second question, 505, which is still unanswered.
		vp.setCurrentItem(1);
		q.findViewById(R.id.back_button).performClick();

		// it goes on at the second question, which is answered this time
		q = open(list);
		page(q).findViewById(R.id.checkBox1).performClick();
		q.findViewById(R.id.back_button).performClick();
		// Three are answered: 507 and 508 from the first visit plus 505 now, while 504 never was.
		assertEquals(3, new UserDataBase(q).getQuestionExamRecordEntityBySheetID("", "4531").totalNumber);
	}
}

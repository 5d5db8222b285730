/*
 * Covers what a signed-in user sees on home. A per-test local server backs it, and setUp registers
 * a user whose id is kept as text. otherDevice uploads answer sheets as if sent from elsewhere,
 * practice opens a home item and waits until its questions are loaded, and answerWrong finds a
 * question's page by title and taps an option the key does not hold. The tests check which
 * question ids each practice mode receives, the side-menu counts, two-way syncing of answer
 * records, uploads made later after an outage, and logout.
 */
package com.priroza.activity;

import static com.priroza.activity.LoginActivityTest.signIn;
import static com.priroza.activity.LoginActivityTest.text;
import static com.priroza.activity.LoginActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.priroza.business.UserBusiness;
import com.priroza.db.InstalledDb;
import com.priroza.db.UserDataBase;
import com.priroza.db.offlineDataBase;
import com.priroza.entity.QuestionEntity;
import com.priroza.entity.QuestionExamRecordEntity;
import com.priroza.host.StartApp;
import com.priroza.server.BackendServer;
import com.priroza.util.FileUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** 登录后的首页: 服务器出题的三项练习, 侧栏的答题统计, 答题记录同步, 退出登录 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityAccountTest {

	/**
	 * One day in milliseconds; the long literal makes the product long. otherDevice subtracts
	 * multiples of it from the current time to date records on past days.
	 */
	private static final long DAY = 24 * 3600 * 1000L;
	private BackendServer server;
	private MainActivity home;
	private UserBusiness biz;
	/**
	 * The registered user's id as a string, used both for uploads and to query the server's view
	 * of the user.
	 */
	private String uid;

	@Before
	public void setUp() throws Exception {
		Screens.newDevice();
		server = StartApp.startServer();
		home = StartApp.toHome();
		biz = new UserBusiness(home);
		uid = biz.RegisterBusiness("zhangsan", "zs@law.cn", "secret1", "0", null, null, "0").getUserid() + "";
	}

	@After
	public void tearDown() throws Exception {
		StartApp.stopServer(server);
		InstalledDb.close();
	}

	/** 另一台设备上传的试卷: 每套一题, 刑法 501 选 5010(对)或 502 选 5020(错) */
	private void otherDevice(int exams, long... daysAgo) {
		String record = "";
		for (int i = 0; i < exams; i++) {
			// daysAgo is reused cyclically through i modulo its length. With 4 exams and days 0,
			// 3, 3, 10 the sheets fall today, 3, 3 and 10 days back. With a single value, all
			// sheets share that day.
			long time = System.currentTimeMillis() - daysAgo[i % daysAgo.length] * DAY;
			// Even sheets answer question 501 and odd sheets 502. The answer is the question id
			// with a 0 appended, for example 5010.
			String q = i % 2 == 0 ? "501" : "502";
			// Each sheet is a JSON object with one answer detail and the exam id d plus the index.
			// A comma goes before every object after the first.
			record += (i > 0 ? "," : "") + "{\"answerDetail\":[{\"userAnswer\":[[\"" + q + "0\"]],\"loadTime\":\"" + time
					+ "\",\"favoriteFlag\":\"0\",\"sheet_id\":\"4530\",\"rightFlage\":\"0\",\"costTime\":\"5\",\"questionID\":\""
					+ q + "\"}],\"examID\":\"d" + i + "\",\"mode\":\"workbook\"}";
		}
		// The objects are wrapped into one JSON array and uploaded in a single call for the
		// registered user.
		biz.UploadQuestionResult("[" + record + "]", uid, "0", 1);
	}

	/** 点首页一项, 等题目页装好题 */
	private Activity practice(int item) throws Exception {
		home.findViewById(item).performClick();
		Activity qd = StartApp.follow(home);
		// view1 turning GONE is the sign that the questions have loaded.
		until(() -> qd.findViewById(R.id.view1).getVisibility() == View.GONE);
		return qd;
	}

	private static List<String> ids(Activity qd) {
		return qd.getIntent().getStringArrayListExtra("questionList");
	}

	/** 在题目 qid 的页面上点一个不对的选项 */
	private static void answerWrong(Activity qd, String qid) {
		// Looks up the question's title in the offline bank, then scans the pages the pager
		// currently holds for the one showing that title.
		String title = new offlineDataBase(qd).getOneQuestionEntity(qid).get(0).getQuestionTitle();
		ViewGroup pager = (ViewGroup) qd.findViewById(R.id.viewpager);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			if (title.equals(((TextView) page.findViewById(R.id.textView3)).getText().toString())) {
				String right = ((TextView) page.findViewById(R.id.right_tv)).getText().toString();
				// Picks the first option not in the answer text. A, index 0, is chosen unless A is
				// right; otherwise B, index 1, unless B is also right; otherwise C, index 2. For
				// example, an answer of AB gives C.
				int wrong = right.contains("A") ? (right.contains("B") ? 2 : 1) : 0;
				// A page with the radio group is single choice; otherwise it uses checkboxes.
				boolean radio = page.findViewById(R.id.genderGroup) != null;
				int[] options = radio ? new int[] { R.id.radioButton1, R.id.radioButton2, R.id.radioButton3 }
						: new int[] { R.id.checkBox1, R.id.checkBox2, R.id.checkBox3 };
				page.findViewById(options[wrong]).performClick();
				return;
			}
		}
		// Fails the test when no page currently held by the pager shows the title.
		throw new AssertionError("no page for " + qid);
	}

	/** 登录后做智能练习, 答错第一题就返回 */
	private void answerOneWrongAndLeave() throws Exception {
		home = signIn(home, "zhangsan", "secret1");
		Activity qd = practice(R.id.home_item_1);
		answerWrong(qd, ids(qd).get(0));
		qd.findViewById(R.id.back_button).performClick();
	}

	@Test
	public void practiceRealAndWrongRedoComeFromServer() throws Exception {
		home = signIn(home, "zhangsan", "secret1");
		Activity qd = practice(R.id.home_item_1);
		assertEquals("智能练习", text(qd, R.id.textview_title));
		List<String> free = ids(qd);
		// Free practice hands over ten distinct question ids.
		assertEquals(10, new HashSet<String>(free).size());
		answerWrong(qd, free.get(0));
		// Ten taps on next go past the last question to the result screen.
		for (int i = 0; i < 10; i++) {
			qd.findViewById(R.id.next_button).performClick();
		}
		assertTrue(StartApp.follow(qd) instanceof QuestionResutActivity);

		// 交卷上传了九题: 第1题答错, 第2至9题没答; 最后一题没答也没翻过去, 不记
		Activity redo = practice(R.id.home_item_6);
		assertEquals("错题重做", text(redo, R.id.textview_title));
		// The ids are compared as sets, so the order in which the server returns them does not
		// matter.
		assertEquals(new HashSet<String>(free.subList(0, 9)), new HashSet<String>(ids(redo)));

		Activity real = practice(R.id.home_item_5);
		assertEquals("真题练习", text(real, R.id.textview_title));
		// Real-exam practice returns this fixed list in this exact order.
		assertEquals(Arrays.asList("504", "505", "507", "508", "509", "510"), ids(real));
	}

	@Test
	public void sideMenuShowsRateTodayWeekAndAll() throws Exception {
		// 今天 501 对; 3天前 502 错、501 对; 10天前 502 错
		otherDevice(4, 0, 3, 3, 10);
		home = signIn(home, "zhangsan", "secret1");
		// This button opens the side menu where the answer counts are shown.
		home.findViewById(R.id.go_back_common_btn).performClick();
		assertTrue(home.getSlidingMenu().isMenuShowing());
		until(() -> text(home, R.id.user_name).equals("zhangsan"));
		// Two of the four answers are right, giving 50.0%. Today has one sheet, the last week
		// three (0, 3 and 3 days back) and all time four.
		assertEquals("50.0%", text(home, R.id.user_correct_rate));
		assertEquals("1", text(home, R.id.today_number_textview));
		assertEquals("3", text(home, R.id.week_number_textview));
		assertEquals("4", text(home, R.id.history_number_textview));
	}

	@Test
	public void answerRecordsGoUpAndComeBackPageByPage() throws Exception {
		// 这台设备: 智能练习答错第一题后返回, 只存在本地
		answerOneWrongAndLeave();
		UserDataBase local = new UserDataBase(home);
		// The locally answered sheet is the only record so far; it is kept to compare after the
		// reinstall below.
		assertEquals(1, local.getAllexamRecord("0").size());
		QuestionExamRecordEntity mine = local.getAllexamRecord("0").get(0);

		// 另一台设备昨天做了12套; 下次启动时本地的一套传上去, 那12套分两页下来
		otherDevice(12, 1);
		StartApp.toHome();
		// Waits for at least 13 records, one local and twelve remote, then idles more so that a
		// late duplicate page would show up before the exact count check.
		until(() -> local.getAllexamRecord("0").size() >= 13);
		for (int i = 0; i < 20; i++) {
			StartApp.idle();
		}
		assertEquals(13, local.getAllexamRecord("0").size());
		QuestionEntity back = local.getAllQuestionEntityByExamID("d0").get(0);
		// Sheet d0 came back with answer 5010 and right flag 1. The server counts one answer
		// today, which is the local sheet uploaded at restart, since the remote sheets are dated
		// yesterday.
		assertEquals("[\"5010\"]", back.getUserAnswer());
		assertEquals(1, back.getRightFlag());
		assertEquals(1, biz.getUserInfo(uid).getToayQDetails().getAnswerTotal());

		// 新手机上同一用户登录, 再启动一次: 本机那套连同用时也下来
		InstalledDb.close();
		FileUtils.deleteFileExist("priroza/prirozaLocalSqlite.sqlite");
		FileUtils.deleteFileExist("priroza/prirozaOfflineSqlite.sqlite");
		home.getSharedPreferences("ceshi", 0).edit().clear().commit();
		signIn(StartApp.toHome(), "zhangsan", "secret1");
		UserDataBase fresh = new UserDataBase(StartApp.toHome());
		until(() -> fresh.getQuestionExamRecordEntityBySheetID(mine.examID, null) != null);
		// The cost time matches, showing that this field survives the upload and download round
		// trip.
		assertEquals(mine.costTime, fresh.getQuestionExamRecordEntityBySheetID(mine.examID, null).costTime);
	}

	@Test
	public void answersMadeWhileTheServerIsOutOfReachGoUpLater() throws Exception {
		answerOneWrongAndLeave();
		// The proxy port is set to 1 so that the first restart cannot reach the server, and the
		// wrong answer stays only on this device.
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", "1");
		StartApp.toHome();
		StartApp.stopServer(null);
		// The saved port is restored before the second restart, which then uploads the waiting
		// sheet.
		System.setProperty("http.proxyPort", port);
		StartApp.toHome();
		until(() -> biz.getUserInfo(uid).getToayQDetails().getAnswerTotal() == 1);
	}

	@Test
	public void logOutFromSideMenu() throws Exception {
		home = signIn(home, "zhangsan", "secret1");
		ListView menu = (ListView) home.findViewById(R.id.behind_list_show);
		// Row 6 of the side menu is logout. It opens a confirm dialog, and the dialog's ok button
		// is tapped.
		menu.performItemClick(menu.getAdapter().getView(6, null, menu), 6, 6);
		ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
		// Logout sets the stored uid to 0, shows the signed-out layout and opens the login screen.
		assertEquals(0, home.getSharedPreferences("ceshi", 0).getInt("uid", 0));
		assertEquals(View.VISIBLE, home.findViewById(R.id.linearLayout1).getVisibility());
		assertTrue(StartApp.follow(home) instanceof LoginActivity);
	}
}

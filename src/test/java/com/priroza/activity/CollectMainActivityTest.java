package com.priroza.activity;

import static com.priroza.activity.Screens.page;
import static com.priroza.activity.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.priroza.db.UserDataBase;
import com.priroza.db.offlineDataBase;
import com.priroza.host.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Favourites, side menu row 0: tab 0 questions, 1 laws, 2 knowledge, saved as their screens save them. */
@RunWith(RobolectricTestRunner.class)
public class CollectMainActivityTest {

	private MainActivity home;
	private Activity collect;

	@Before
	public void setUp() throws Exception {
		Screens.newDevice();
		home = StartApp.toHome();
		offlineDataBase bank = new offlineDataBase(home);
		UserDataBase mine = new UserDataBase(home);
		mine.insertFavouriteQuestionData(bank.getOneQuestionEntity("502").get(0));
		mine.insertFavouriteLawData(bank.getAllLawBriefEntity("10").get(0));
		mine.insertFavouriteKnowledgeData(bank.getAllKnowledgeEntity("112", "犯罪论", "11", 1).get(0));
		collect = Screens.menu(home, 0);
	}

	/** Taps the first row of tab 'tab' and returns the screen it opens. */
	private Activity open(int tab, int titleId, String title) throws Exception {
		ListView lv = (ListView) Screens.tab(collect, tab).findViewById(R.id.CollectSubjectLv);
		View row = Screens.row(lv, 0);
		assertEquals(title, text(row, titleId));
		lv.performItemClick(row, 0, 0);
		return StartApp.follow(collect);
	}

	@Test
	public void eachKindOfFavouriteOpensWhereItBelongs() throws Exception {
		assertEquals("我的收藏", text(collect, R.id.textview_title));
		Activity question = open(0, R.id.refer_textview_title, "关于正当防卫，下列哪些选项是正确的？");
		assertEquals("题目详情", text(question, R.id.textview_title));
		assertEquals("关于正当防卫，下列哪些选项是正确的？", text(page(question), R.id.textView3));
		Activity law = open(1, R.id.textview_behind_title, "中华人民共和国刑法");
		assertEquals("中华人民共和国刑法", text(law, R.id.expansion_textview_outline));
		Activity knowledge = open(2, R.id.textview_behind_title, "犯罪中止");
		for (int i = 0; i < 100 && text(knowledge, R.id.lawarticle_tv).length() == 0; i++) {
			StartApp.idle();
		}
		assertEquals("· 刑法 > 犯罪论 > 犯罪的未完成形态", text(knowledge, R.id.lawarticle_tv));
	}

	@Test
	public void favouriteDroppedInTheQuestionIsGoneOnReturn() throws Exception {
		Activity question = open(0, R.id.refer_textview_type, "· 刑法 (多选题)");
		page(question);
		question.findViewById(R.id.collect_button).performClick();
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		question.findViewById(R.id.back_button).performClick();
		Screens.back(collect);
		assertEquals(0, ((ListView) Screens.tab(collect, 0).findViewById(R.id.CollectSubjectLv)).getCount());
	}
}

/*
 * Opens search from home and drives its three tabs. Each search types a keyword into that tab's
 * fragment, taps search and returns the hit list, and tapping the first hit opens a detail screen
 * that is checked by its title or breadcrumb. A blank keyword must raise a prompt, leave the list
 * empty and start no screen.
 */
package com.priroza.activity;

import static com.priroza.activity.Screens.page;
import static com.priroza.activity.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.priroza.host.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Search from home's top right button: tab 0 questions, 1 statute articles, 2 knowledge points. */
@RunWith(RobolectricTestRunner.class)
public class SearchMainActivityTest {

	/**
	 * The one search activity that all three tabs live in; every tab's detail screen is followed
	 * from it.
	 */
	private Activity search;

	@Before
	public void setUp() throws Exception {
		Screens.newDevice();
		MainActivity home = StartApp.toHome();
		home.findViewById(R.id.top_right_button).performClick();
		search = StartApp.follow(home);
	}

	/** Searches 'key' on tab 'tab' and returns its hit list. */
	private ListView search(int tab, String key) throws Exception {
		// Views are looked up inside the tab's fragment, because all tabs use the same ids for the
		// field, button and list.
		View root = Screens.tab(search, tab);
		((EditText) root.findViewById(R.id.search_et)).setText(key);
		root.findViewById(R.id.search_button).performClick();
		return (ListView) root.findViewById(R.id.search_lv);
	}

	private Activity open(ListView hits) throws Exception {
		// performItemClick fires the list's item listener, which a plain row click would not.
		hits.performItemClick(Screens.row(hits, 0), 0, 0);
		// The detail screen is started by the search activity, not the fragment, so the activity
		// is followed.
		return StartApp.follow(search);
	}

	@Test
	public void hitsOfEachTabOpenTheirResult() throws Exception {
		assertEquals("搜索", text(search, R.id.textview_title));
		ListView hits = search(0, "正当防卫");
		assertEquals(1, hits.getCount());
		assertEquals("· 刑法 (多选题)", text(Screens.row(hits, 0), R.id.refer_textview_type));
		Activity question = open(hits);
		assertEquals("题目搜索结果", text(question, R.id.textview_title));
		assertEquals("关于正当防卫，下列哪些选项是正确的？", text(page(question), R.id.textView3));

		// The same keyword on the statute tab opens an article whose breadcrumb runs from law down
		// to article 二十.
		Activity law = open(search(1, "正当防卫"));
		assertEquals("· 法条 > 刑法 > 刑法 > 第一节 > 第二十条", text(law, R.id.lawarticle_tv));

		hits = search(2, "扒窃");
		// Knowledge hits use a row layout whose title is android.R.id.text1.
		assertEquals("盗窃罪", text(Screens.row(hits, 0), android.R.id.text1));
		Activity knowledge = open(hits);
		assertEquals("· 知识点> 刑法 > 罪刑各论 > 盗窃罪", text(knowledge, R.id.lawarticle_tv));
	}

	@Test
	public void blankKeywordAsksForOneAndSearchesNothing() throws Exception {
		// Two spaces count as blank, so the prompt fires instead of a query.
		ListView hits = search(0, "  ");
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		assertEquals(0, hits.getCount());
		assertNull(shadowOf(search).getNextStartedActivity());
	}
}

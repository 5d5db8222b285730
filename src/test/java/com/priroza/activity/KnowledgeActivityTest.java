package com.priroza.activity;

import static com.priroza.activity.Screens.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.view.View;
import android.widget.ExpandableListView;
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

/** Knowledge points of the chosen subject (home item 3): the tree and a chapter's detail pages. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeActivityTest {

	private Activity tree;
	private ExpandableListView list;

	@Before
	public void setUp() throws Exception {
		Screens.newDevice();
		MainActivity home = StartApp.toHome();
		home.findViewById(R.id.home_item_3).performClick();
		tree = StartApp.follow(home);
		list = (ExpandableListView) tree.findViewById(R.id.bookCatalogListView);
	}

	@After
	public void tearDown() {
		InstalledDb.close();
	}

	/** Taps the row at 'position' of the tree as laid out now. */
	private void tap(int position) throws Exception {
		list.performItemClick(Screens.row(list, position), position, position);
	}

	/** Opens chapter 刑罚论 (group 1) at its section 'section'. */
	private Activity detail(int section) throws Exception {
		if (!list.isGroupExpanded(1)) {
			tap(1);
		}
		tap(2 + section);
		Activity detail = StartApp.follow(tree);
		Screens.page(detail);
		return detail;
	}

	private static TextView content(Activity detail) throws Exception {
		return (TextView) Screens.page(detail).findViewById(R.id.textview_behind_title);
	}

	@Test
	public void treeOpensASectionOfAChapter() throws Exception {
		assertEquals("· 刑法", text(tree, R.id.lawarticle_tv));
		assertEquals(3, list.getCount());
		assertEquals("刑罚论", text(Screens.row(list, 1), R.id.expansion_textview_outline));
		assertEquals("22", text(Screens.row(list, 2), R.id.times_textview_outline));
		tap(1);
		assertEquals("累犯与自首", text(Screens.row(list, 3), R.id.know_child_tv));

		Activity detail = detail(1);
		assertEquals("· 刑法 > 刑罚论 > 累犯与自首", text(detail, R.id.lawarticle_tv));
		assertEquals("最后一节", text(detail, R.id.next_button));
		assertEquals(true, content(detail).getText().toString().startsWith("犯罪以后自动投案"));
	}

	@Test
	public void sectionWithoutTextShowsPlaceholderAndNextGoesOn() throws Exception {
		Activity detail = detail(0);
		assertEquals("暂无内容", content(detail).getText().toString());
		assertEquals("下一节", text(detail, R.id.next_button));
		detail.findViewById(R.id.next_button).performClick();
		assertEquals("· 刑法 > 刑罚论 > 累犯与自首", text(detail, R.id.lawarticle_tv));
		assertEquals("最后一节", text(detail, R.id.next_button));
	}

	@Test
	public void textSizeAndFavouriteOfASection() throws Exception {
		Activity detail = detail(1);
		detail.findViewById(R.id.textsize_button).performClick();
		detail.findViewById(R.id.textsize_small_button).performClick();
		assertEquals(View.GONE, detail.findViewById(R.id.textsize_layout).getVisibility());
		assertEquals(12f, content(detail).getTextSize(), 0.01);

		detail.findViewById(R.id.collect_button).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, DatabaseUtils.queryNumEntries(BaseModel.getInstance().dbLocalConn, "favouriteKnowledgeTable"));
		detail.findViewById(R.id.collect_button).performClick();
		assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, DatabaseUtils.queryNumEntries(BaseModel.getInstance().dbLocalConn, "favouriteKnowledgeTable"));
		detail.finish();
		assertEquals(12f, content(detail(1)).getTextSize(), 0.01);
	}
}

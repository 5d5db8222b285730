package com.priroza.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.priroza.activity.fragment.FragmentTestDb;
import com.priroza.entity.KnowledgeItemEntity;
import com.priroza.entity.LawItemArticleEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchMainActivityTest {

	private SearchMainActivity activity;

	@Before
	public void setUp() throws Exception {
		FragmentTestDb.create();
		FragmentTestDb.offline.execSQL("INSERT INTO question VALUES ('q9',1,'关于正当防卫的说法正确的是','12010101')");
		FragmentTestDb.offline.execSQL("INSERT INTO question VALUES ('q8',2,'关于紧急避险的说法正确的是','12010101')");
		FragmentTestDb.offline.execSQL("INSERT INTO law_item VALUES ('50','7','二十','为了免受正在进行的不法侵害而采取的制止行为[br/]属于正当防卫','4','0','1')");
		FragmentTestDb.offline.execSQL("INSERT INTO knowledge VALUES ('300','0','1','刑法总论',NULL,'1')");
		FragmentTestDb.offline.execSQL("INSERT INTO knowledge VALUES ('301','300','2','犯罪',NULL,'1')");
		FragmentTestDb.offline.execSQL("INSERT INTO knowledge VALUES ('302','301','3','正当防卫','正当防卫的条件','1')");
		activity = Robolectric.buildActivity(SearchMainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		FragmentTestDb.close();
	}

	/** Shows the tab, searches key there and returns its hit list. */
	private ListView search(int tab, String key) {
		((ViewPager) activity.findViewById(R.id.vPager)).setCurrentItem(tab);
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vPager + ":" + tab).getView();
		((EditText) root.findViewById(R.id.search_et)).setText(key);
		root.findViewById(R.id.search_button).performClick();
		return (ListView) root.findViewById(R.id.search_lv);
	}

	private Intent clickFirst(ListView lv) {
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void questionHitOpensAsSearchResult() {
		ListView lv = search(0, "正当防卫");
		assertEquals(1, lv.getAdapter().getCount());
		Intent next = clickFirst(lv);
		assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("q9", next.getStringExtra("question_id"));
		assertEquals(2, next.getIntExtra("flag", 0));
	}

	@Test
	public void blankKeywordAsksForOneAndSearchesNothing() {
		ListView lv = search(0, "  ");
		assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
		assertEquals(0, lv.getAdapter().getCount());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void lawHitOpensLawSearchResult() {
		ListView lv = search(1, "正当防卫");
		assertEquals(1, lv.getAdapter().getCount());
		Intent next = clickFirst(lv);
		assertEquals(LawSearchResultActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("二十", ((LawItemArticleEntity) next.getSerializableExtra("LawItemArticleEntity")).getSeq_no());
	}

	@Test
	public void knowledgeHitShowsTitleAndOpensKnowledgeSearchResult() {
		ListView lv = search(2, "条件");
		assertEquals(1, lv.getAdapter().getCount());
		View row = lv.getAdapter().getView(0, null, lv);
		assertEquals("正当防卫", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		Intent next = clickFirst(lv);
		assertEquals(KnowledgeSearchResultActivity.class.getName(), next.getComponent().getClassName());
		KnowledgeItemEntity hit = (KnowledgeItemEntity) next.getSerializableExtra("KnowledgeItemEntity");
		assertEquals("正当防卫的条件", hit.getContent());
		assertEquals("刑法总论", hit.getFatherTitle());
	}
}

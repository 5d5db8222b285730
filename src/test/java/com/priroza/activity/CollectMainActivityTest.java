package com.priroza.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.priroza.activity.fragment.FragmentTestDb;
import com.priroza.entity.KnowledgeListBigEntity;
import com.priroza.entity.LawBriefEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CollectMainActivityTest {

	private ActivityController<CollectMainActivity> controller;
	private CollectMainActivity activity;

	@Before
	public void setUp() throws Exception {
		FragmentTestDb.create();
		FragmentTestDb.local.execSQL("INSERT INTO favouriteQuestionTable VALUES ('q1',1,'甲的行为构成何罪','刑法','12010101','2024-01-02 10:00:00')");
		FragmentTestDb.local.execSQL("INSERT INTO favouriteLawTable VALUES ('7','刑法','中华人民共和国刑法','2024-01-03 10:00:00')");
		FragmentTestDb.local.execSQL("INSERT INTO favouriteKnowledgeTable VALUES ('1','100','201','犯罪构成','犯罪客体','2024-01-04 10:00:00')");
		FragmentTestDb.offline.execSQL("INSERT INTO knowledge VALUES ('100','0','1','犯罪构成',NULL,'1')");
		FragmentTestDb.offline.execSQL("INSERT INTO knowledge VALUES ('200','100','2','犯罪主体',NULL,'1')");
		FragmentTestDb.offline.execSQL("INSERT INTO knowledge VALUES ('201','100','2','犯罪客体',NULL,'1')");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectMainActivity.class).putExtra("law_name", "刑法");
		controller = Robolectric.buildActivity(CollectMainActivity.class, intent).setup();
		activity = controller.get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@After
	public void tearDown() {
		FragmentTestDb.close();
	}

	private ListView page(int position) {
		((ViewPager) activity.findViewById(R.id.vPager)).setCurrentItem(position);
		shadowOf(Looper.getMainLooper()).idle();
		return (ListView) activity.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.vPager + ":" + position)
				.getView().findViewById(R.id.CollectSubjectLv);
	}

	private Intent clickFirst(ListView lv) {
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void favouriteQuestionOpensAsOneQuestion() {
		ListView lv = page(0);
		assertEquals(1, lv.getAdapter().getCount());
		Intent next = clickFirst(lv);
		assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("q1", next.getStringExtra("question_id"));
		assertEquals(1, next.getIntExtra("flag", 0));
	}

	@Test
	public void favouriteLawOpensTheLawWithTheSubjectName() {
		Intent next = clickFirst(page(1));
		assertEquals(LawarticleItemActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("7", ((LawBriefEntity) next.getSerializableExtra("LawBriefEntity")).getId());
		assertEquals("刑法", next.getStringExtra("law_name"));
	}

	@Test
	public void favouriteKnowledgeOpensItsChapterAtTheSavedSection() {
		Intent next = clickFirst(page(2));
		assertEquals(KnowledgeDetailActivity.class.getName(), next.getComponent().getClassName());
		KnowledgeListBigEntity big = (KnowledgeListBigEntity) next.getSerializableExtra("KnowledgeListBigEntity");
		assertEquals("100", big.getParent());
		assertEquals("犯罪构成", big.getContent());
		assertEquals(2, big.getKnowsmallList().size());
		assertEquals("犯罪客体", big.getKnowsmallList().get(next.getIntExtra("position", -1)).getContent());
		assertEquals("刑法", next.getStringExtra("law_name"));
	}

	@Test
	public void recreatedScreenKeepsTheSubjectName() {
		activity = controller.recreate().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("刑法", clickFirst(page(1)).getStringExtra("law_name"));
	}

	@Test
	public void removedFavouriteDisappearsOnReturn() {
		FragmentTestDb.local.execSQL("DELETE FROM favouriteQuestionTable");
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, page(0).getAdapter().getCount());
	}
}

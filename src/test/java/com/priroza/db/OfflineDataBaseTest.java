/*
 * Runs the offlineDataBase queries against a freshly installed offline database and pins their
 * results for the bundled data. The checks cover law briefs and their chapter tree, questions
 * linked to chapters and laws, real versus simulated sheets, options and answers, the knowledge
 * tree and keyword search. Two tests change rows through CreateDB to reach cases the bundled data
 * lacks. install rewrites the offline file before each test, so those changes never reach the next
 * test.
 */
package com.priroza.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.priroza.entity.KnowledgeItemEntity;
import com.priroza.entity.KnowledgeListBigEntity;
import com.priroza.entity.LawBriefEntity;
import com.priroza.entity.LawItemArticleEntity;
import com.priroza.entity.LawItemChapterEntity;
import com.priroza.entity.QuestionEntity;
import com.priroza.entity.QuestionItemEntity;
import com.priroza.entity.QuestionSheetEntity;
import com.priroza.entity.TypeSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OfflineDataBaseTest {

	/**
	 * Created fresh for each test, after install has written the database files.
	 */
	private offlineDataBase db;

	@Before
	public void setUp() throws Exception {
		InstalledDb.install(RuntimeEnvironment.getApplication());
		db = new offlineDataBase(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		InstalledDb.close();
	}

	/**
	 * Keeps the query order, so tests can assert order.
	 */
	private static List<String> questionIds(List<QuestionEntity> list) {
		List<String> ids = new ArrayList<String>();
		for (QuestionEntity q : list) {
			ids.add(q.getQuestionId());
		}
		return ids;
	}

	/**
	 * Also asserts that every sheet's model flag matches the one queried. Ids are sorted because
	 * the query's order is not under test.
	 */
	private static List<String> sheetIds(List<QuestionSheetEntity> list, boolean model) {
		List<String> ids = new ArrayList<String>();
		for (QuestionSheetEntity s : list) {
			assertEquals(model, s.isModelSheetFlag());
			ids.add(s.getQuestionSheetId());
		}
		Collections.sort(ids);
		return ids;
	}

	@Test
	public void lawBriefsSortedByRelatedQuestionsThenDate() {
		// Three laws under 刑法, ordered as the comment below explains.
		ArrayList<LawBriefEntity> laws = db.getAllLawBriefEntity(TypeSubject.law_xingfa);
		assertEquals(3, laws.size());
		// 刑法 has 10 links; the two laws with one link each go by release date, older first
		assertEquals("3", laws.get(0).getId());
		assertEquals("刑法", laws.get(0).getAlias());
		assertEquals(10, laws.get(0).getReferQuestionNumber());
		assertEquals("2", laws.get(1).getId());
		assertEquals("1", laws.get(2).getId());
		assertEquals(1, laws.get(2).getReferQuestionNumber());
		ArrayList<LawBriefEntity> minfa = db.getAllLawBriefEntity(TypeSubject.law_minfa);
		assertEquals(1, minfa.size());
		assertEquals("民法通则", minfa.get(0).getAlias());
		assertEquals(3, minfa.get(0).getReferQuestionNumber());
	}

	@Test
	public void chaptersSectionsAndArticles() {
		// Law 3 is 刑法, whose chapters hold sections that in turn hold articles.
		ArrayList<LawItemChapterEntity> chapters = db.getAllLawItemChapterEntity("3");
		assertEquals(2, chapters.size());
		// The first chapter has two sections ("festival" lists) and no articles of its own.
		LawItemChapterEntity crime = chapters.get(0);
		assertEquals("二", crime.getSeq_no());
		assertEquals(2, crime.getLawItemFestivalList().size());
		assertEquals(0, crime.getLawItemArticleList().size());
		ArrayList<LawItemArticleEntity> first = crime.getLawItemFestivalList().get(0).getLawItemArticleList();
		assertEquals(3, first.size());
		assertEquals("二十", first.get(2).getSeq_no());
		assertEquals("正当防卫", first.get(2).getAilias());
		// The second chapter has no sections, and its three articles hang off it directly.
		LawItemChapterEntity property = chapters.get(1);
		assertEquals(0, property.getLawItemFestivalList().size());
		assertEquals(3, property.getLawItemArticleList().size());
		assertEquals("1012", property.getLawItemArticleList().get(1).getId());

		// no chapters: level 4 articles, or level 5 items, under one synthetic chapter
		ArrayList<LawItemChapterEntity> flat = db.getAllLawItemChapterEntity("1");
		// Law 1 has no chapters, so its two articles come under one made-up chapter.
		assertEquals(1, flat.size());
		assertEquals(2, flat.get(0).getLawItemArticleList().size());
		assertEquals("三", flat.get(0).getLawItemArticleList().get(1).getSeq_no());
		// Law 2 has items instead of articles, and they are listed the same way.
		flat = db.getAllLawItemChapterEntity("2");
		assertEquals(1, flat.size());
		assertTrue(flat.get(0).getLawItemArticleList().get(0).getContent().startsWith("在刑法第十七条后增加一条"));
	}

	@Test
	public void relatedQuestionsOfChapterAndLaw() {
		ArrayList<LawItemChapterEntity> chapters = db.getAllLawItemChapterEntity("3");
		// chapter with sections: only questions linked to the chapter or a section itself
		assertEquals(Arrays.asList("503"), questionIds(db.getAllQuestionEntitybyLawItemChapter(chapters.get(0))));
		// The order is as returned, not by id, so the assertion fixes the query's ordering.
		assertEquals(Arrays.asList("508", "510", "507", "511", "512", "509"),
				questionIds(db.getAllQuestionEntitybyLawItemChapter(chapters.get(1))));
		ArrayList<QuestionEntity> forLaw = db.getAllQuestionEntityForLawBrief("1");
		// Law 1 links to one question only, and its option type comes with it.
		assertEquals(Arrays.asList("511"), questionIds(forLaw));
		assertEquals("12010101", forLaw.get(0).getQuestionOptionType());
		// Law 3's ten questions match its ten links.
		assertEquals(10, db.getAllQuestionEntityForLawBrief("3").size());
	}

	@Test
	public void sheetsSplitByModelRange() {
		// Sheet ids fall into a model range: with the real flag true, 刑法 gives 4531 and 4750; with
		// it false, 4530 and 4751.
		assertEquals(Arrays.asList("4531", "4750"),
				sheetIds(db.getAllQuestionSheetEntity(TypeSubject.law_xingfa1, "刑法", true), true));
		assertEquals(Arrays.asList("4530", "4751"),
				sheetIds(db.getAllQuestionSheetEntity(TypeSubject.law_xingfa1, "刑法", false), false));
		ArrayList<QuestionSheetEntity> real = db.getAllQuestionSheetEntity(TypeSubject.law_minfa1, "民法", true);
		assertEquals(1, real.size());
		assertEquals("2012年国家司法考试卷三（民法）", real.get(0).getQuestionSheetTitle());
		assertEquals("2", real.get(0).getQuestionNumber());
		// The average is stored as text, so it is parsed and compared within a tolerance.
		assertEquals(0.51f, Float.parseFloat(real.get(0).getRightAverage()), 0.0001f);
		assertEquals("民法", real.get(0).getSubjectName());
		// An unknown sheet gives a count of 0 rather than an error.
		assertEquals(4, db.getDownResordQuestionNumber("4531"));
		assertEquals(0, db.getDownResordQuestionNumber("9999"));
	}

	@Test
	public void sheetQuestionsWithOptionsAnswersAndExplanations() {
		ArrayList<QuestionEntity> qs = db.getAllQuestionEntity("4531", TypeSubject.law_xingfa1, "刑法");
		// 506 is not on this sheet, so the order skips from 505 to 507.
		assertEquals(Arrays.asList("504", "505", "507", "508"), questionIds(qs));
		assertEquals("单选题", qs.get(0).getQuestionOptionTypeName());
		assertEquals("多选题", qs.get(1).getQuestionOptionTypeName());
		assertEquals("不定项", qs.get(2).getQuestionOptionTypeName());
		assertEquals("4531", qs.get(0).getBooksheetId());
		assertEquals(1, qs.get(0).getIsReal());
		ArrayList<QuestionItemEntity> items = qs.get(0).getQuestionItemList();
		assertEquals(4, items.size());
		// Items are lettered A to D in order.
		assertEquals("A", items.get(0).getSequence());
		assertEquals("D", items.get(3).getSequence());
		assertEquals("5041", items.get(1).getQuestionItemId());
		// Right answers come back as letters: B for 504, and A and B for 505.
		assertEquals(Arrays.asList("B"), db.getAllQuestionRightItemEntity(qs.get(0)));
		assertEquals(Arrays.asList("A", "B"), db.getAllQuestionRightItemEntity(qs.get(1)));
		// a sub-question's title is its own text followed by the material
		assertTrue(qs.get(2).getQuestionTitle().startsWith("（1）关于甲扒窃钱包的行为"));
		assertTrue(qs.get(2).getQuestionTitle().endsWith("将乙刺成轻伤。"));
		assertTrue(db.getResolveString("508").contains("转化型抢劫"));
		// A question with no explanation gives an empty string, not null.
		assertEquals("", db.getResolveString("506"));
		// Item ids map to their letters, each followed by a space, so 5081 and 5082 give "B C ".
		assertEquals("B C ", db.getUserAnswer(new ArrayList<String>(Arrays.asList("5081", "5082"))));
		// True for an item id, false for a question id.
		assertTrue(db.checkUser(5081));
		assertFalse(db.checkUser(508));

		// Looks up a single question by id, with its options and right answers loaded.
		ArrayList<QuestionEntity> one = db.getOneQuestionEntity("510");
		assertEquals("多选题", one.get(0).getQuestionOptionTypeName());
		assertEquals(Arrays.asList("A", "B", "D"), db.getAllQuestionRightItemEntity(one.get(0)));
	}

	@Test
	public void withdrawnOrMissingQuestionsAreLeftOut() {
		// Opens the same file the queries read, so changes here are seen by the next query.
		SQLiteDatabase sql = new CreateDB(RuntimeEnvironment.getApplication()).openOffineDatabase();
		// Status 1 drops 505 from its sheet.
		sql.execSQL("UPDATE question SET status = 1 WHERE id = 505");
		// A link to a question that does not exist is dropped too.
		sql.execSQL("INSERT INTO questionTOsheet VALUES (4531, 9999)");
		assertEquals(Arrays.asList("504", "507", "508"),
				questionIds(db.getAllQuestionEntity("4531", TypeSubject.law_xingfa1, "刑法")));
		// A single lookup of either id gives a one-element list holding an empty entity with a
		// null id, never an empty list.
		for (String id : new String[] { "505", "9999" }) {
			ArrayList<QuestionEntity> one = db.getOneQuestionEntity(id);
			assertEquals(1, one.size());
			assertNull(one.get(0).getQuestionId());
		}
	}

	@Test
	public void everySheetQuestionIsAnswerable() {
		String[][] subjects = { { TypeSubject.law_xingfa1, "刑法" }, { TypeSubject.law_minfa1, "民法" } };
		int total = 0;
		for (String[] s : subjects) {
			for (boolean real : new boolean[] { true, false }) {
				for (QuestionSheetEntity sheet : db.getAllQuestionSheetEntity(s[0], s[1], real)) {
					ArrayList<QuestionEntity> qs = db.getAllQuestionEntity(sheet.getQuestionSheetId(), s[0], s[1]);
					// The sheet's question number is text, so the list size is turned into text to
					// compare.
					assertEquals(sheet.getQuestionNumber(), qs.size() + "");
					for (QuestionEntity q : qs) {
						assertEquals(4, q.getQuestionItemList().size());
						assertFalse(db.getAllQuestionRightItemEntity(q).isEmpty());
						assertFalse(db.getResolveString(q.getQuestionId()).isEmpty());
						total++;
					}
				}
			}
		}
		// Every sheet of both subjects together holds 14 questions, all with four options, a right
		// answer and an explanation.
		assertEquals(14, total);
	}

	@Test
	public void knowledgeTree() {
		ArrayList<KnowledgeListBigEntity> big = db.getAllKnowledgeListBigEntity(TypeSubject.law_xingfa1);
		// ordered by seq as a number: 1, 2, 10
		assertEquals("犯罪论", big.get(0).getContent());
		// 刑罚论 has seq 2, so ordering by seq as text would have put 罪刑各论 (10) before it.
		assertEquals("刑罚论", big.get(1).getContent());
		assertEquals("罪刑各论", big.get(2).getContent());
		// Average and count come back as text; a node without data shows "0".
		assertEquals("4.5", big.get(0).getAvg());
		assertEquals("15", big.get(0).getTimes());
		assertEquals("0", big.get(1).getAvg());
		assertEquals("112", big.get(0).getKnowsmallList().get(1).getParent());

		// Entries under small node 112 of 犯罪论, only one of which exists.
		ArrayList<KnowledgeItemEntity> items = db.getAllKnowledgeEntity("112", "犯罪论", "11", 1);
		assertEquals(1, items.size());
		assertEquals("犯罪中止", items.get(0).getKnowledgeTitle());
		assertEquals("112", items.get(0).getFatherId());
		assertTrue(items.get(0).getContent().contains("自动有效地防止"));
		items = db.getAllKnowledgeEntity("131", "刑罚论", "13", 0);
		// A node without content gets a placeholder entry with the text "暂无内容" and a null id.
		assertEquals("暂无内容", items.get(0).getContent());
		assertNull(items.get(0).getId());

		// Looks up one big node by id and title, together with its small nodes.
		assertEquals(2, db.getOneKnowledegeEntity("13", "刑罚论").getKnowsmallList().size());
		assertEquals(1, db.getAllKnowledgeListBigEntity(TypeSubject.law_minfa1).size());
	}

	@Test
	public void search() {
		ArrayList<LawItemArticleEntity> laws = db.getSearchAllLawItemArticleEntity("正当防卫");
		assertEquals(1, laws.size());
		// The article hit carries its number, section, law alias and subject.
		assertEquals("二十", laws.get(0).getSeq_no());
		assertEquals("一", laws.get(0).getFestival_no());
		assertEquals("刑法", laws.get(0).getAilias());
		assertEquals("10", laws.get(0).getSubject());

		laws = db.getSearchAllLawItemArticleEntity("诉讼时效");
		// 诉讼时效 matches a chapter row and two articles.
		assertEquals(3, laws.size());
		// the chapter row itself matches but gets no alias
		assertEquals("诉讼时效", laws.get(0).getContent());
		assertNull(laws.get(0).getAilias());
		assertEquals("民法通则", laws.get(1).getAilias());
		assertNull(laws.get(1).getFestival_no());
		assertEquals("6", laws.get(2).getSubject());
		// an article without a chapter has no alias
		laws = db.getSearchAllLawItemArticleEntity("多次盗窃");
		assertEquals(2, laws.size());
		assertEquals("刑法", laws.get(0).getAilias());
		assertNull(laws.get(1).getAilias());

		ArrayList<QuestionEntity> qs = db.getSearchAllQuestionEntity("扒窃");
		// Both questions mentioning 扒窃 are found, in id order.
		assertEquals(Arrays.asList("506", "507"), questionIds(qs));
		assertEquals(1, qs.get(1).getIsReal());
		assertEquals("12021201", qs.get(1).getQuestionOptionType());
		// No match gives an empty list.
		assertEquals(0, db.getSearchAllQuestionEntity("不存在的词").size());

		ArrayList<KnowledgeItemEntity> ks = db.getAllSearchKnowledge("扒窃");
		assertEquals(1, ks.size());
		assertEquals("盗窃罪", ks.get(0).getKnowledgeTitle());
		assertEquals("罪刑各论", ks.get(0).getFatherTitle());
		// The grandparent id of a knowledge hit is its subject id.
		assertEquals(TypeSubject.law_xingfa1, ks.get(0).getFatherFatherId());

		// a top-level hit has no parent row, so no father title
		new CreateDB(RuntimeEnvironment.getApplication()).openOffineDatabase()
				.execSQL("UPDATE knowledge SET description = '财产犯罪总论：扒窃' WHERE id = 12");
		// With the top-level node now matching too, there are two hits, and the top-level one
		// comes first.
		ks = db.getAllSearchKnowledge("扒窃");
		assertEquals(2, ks.size());
		assertEquals("罪刑各论", ks.get(0).getKnowledgeTitle());
		assertNull(ks.get(0).getFatherTitle());
	}
}

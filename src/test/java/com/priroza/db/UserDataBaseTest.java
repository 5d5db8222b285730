/*
 * Checks the user-side local database against the installed offline question bank under
 * Robolectric. Each test reads real entities from offlineDataBase and stores favourites, answers
 * and exam records through UserDataBase, both opened on the same application context. Ids, titles
 * and counts in the assertions, such as question "504", sheet "4531" and title "犯罪中止", come from
 * the bank's content. freshLocalDatabase expects every count to be zero, so each test relies on
 * starting from an empty user store.
 */
package com.priroza.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.priroza.entity.KnowledgeItemEntity;
import com.priroza.entity.LawBriefEntity;
import com.priroza.entity.QuestionEntity;
import com.priroza.entity.QuestionExamRecordEntity;
import com.priroza.entity.QuestionSheetEntity;
import com.priroza.entity.TypeSubject;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataBaseTest {

	private Context ctx;
	private UserDataBase udb;
	private offlineDataBase odb;

	@Before
	public void setUp() throws Exception {
		ctx = RuntimeEnvironment.getApplication();
		// The bank is installed before either database object is built on the context. tearDown's
		// InstalledDb.close pairs with this call.
		InstalledDb.install(ctx);
		udb = new UserDataBase(ctx);
		odb = new offlineDataBase(ctx);
	}

	@After
	public void tearDown() {
		InstalledDb.close();
	}

	@Test
	public void freshLocalDatabase() {
		// equal versions: MainActivity does not reinstall the bank
		assertEquals(BaseModel.offlineVersion, udb.checkOffLineVersion(), 0f);
		// On an empty store every favourite, error and sheet count is zero, and
		// checkIsUserVersion(7) reports false.
		assertEquals(0, udb.getAllCollectNumber());
		assertEquals(0, udb.getAllErrorQuestionNumber());
		assertEquals(0, udb.getAllSheetNumber());
		assertFalse(udb.checkIsUserVersion(7));
	}

	@Test
	public void favouriteLawAddListRemove() {
		LawBriefEntity law = odb.getAllLawBriefEntity(TypeSubject.law_xingfa).get(0);
		assertFalse(udb.isHaveFavouriteLawData(law));
		// Inserting the same law twice reports true both times. The list at the next assertions
		// still holds one entry, so a repeat insert adds no second row.
		assertTrue(udb.insertFavouriteLawData(law));
		assertTrue(udb.insertFavouriteLawData(law));
		assertTrue(udb.isHaveFavouriteLawData(law));
		ArrayList<LawBriefEntity> list = udb.getAllCollectLawBriefEntity();
		assertEquals(1, list.size());
		// The first law brief under law_xingfa comes back with id "3" and 10 referring questions.
		// The stored copy also carries a favourite time.
		assertEquals("3", list.get(0).getId());
		assertEquals(law.getLawBriefTitle(), list.get(0).getLawBriefTitle());
		assertEquals(law.getAlias(), list.get(0).getAlias());
		assertEquals(10, list.get(0).getReferQuestionNumber());
		assertNotNull(list.get(0).getLawFavouriteTime());
		// Removal reports true only while the entry exists. The second call finds nothing and
		// reports false.
		assertTrue(udb.causeFavouriteLawData(law));
		assertFalse(udb.isHaveFavouriteLawData(law));
		assertFalse(udb.causeFavouriteLawData(law));
		assertEquals(0, udb.getAllCollectLawBriefEntity().size());
	}

	@Test
	public void favouriteQuestionAndKnowledge() {
		QuestionEntity q = odb.getOneQuestionEntity("504").get(0);
		assertTrue(udb.insertFavouriteQuestionData(q));
		// This is the same duplicate case as for laws: two true results but one stored question.
		assertTrue(udb.insertFavouriteQuestionData(q));
		ArrayList<QuestionEntity> qs = udb.getAllCollectQuestionEntity();
		assertEquals(1, qs.size());
		assertEquals("504", qs.get(0).getQuestionId());
		// The stored question keeps the bank's isReal flag and option type.
		assertEquals(1, qs.get(0).getIsReal());
		assertEquals("12039101", qs.get(0).getQuestionOptionType());

		// The first knowledge item for parent "112" under "11" comes back with position 1 and its
		// two parent ids intact.
		KnowledgeItemEntity k = odb.getAllKnowledgeEntity("112", "犯罪论", "11", 1).get(0);
		assertTrue(udb.insertFavouriteKnowledgeData(k));
		assertTrue(udb.insertFavouriteKnowledgeData(k));
		assertTrue(udb.isHaveFavouriteKnowledgeData(k));
		ArrayList<KnowledgeItemEntity> ks = udb.getAllCollectKnowledge();
		assertEquals(1, ks.size());
		assertEquals(1, ks.get(0).getPosition());
		assertEquals("112", ks.get(0).getFatherId());
		assertEquals("11", ks.get(0).getFatherFatherId());
		assertEquals("犯罪中止", ks.get(0).getKnowledgeTitle());
		// The total counts the question and the knowledge favourites together: 1 + 1 = 2. No law
		// is stored in this test.
		assertEquals(2, udb.getAllCollectNumber());

		assertTrue(udb.causeFavouriteQuestionData(q));
		assertFalse(udb.isHaveFavouriteQuestionData(q));
		assertTrue(udb.causeFavouriteKnowledgeData(k));
		assertFalse(udb.causeFavouriteKnowledgeData(k));
		assertEquals(0, udb.getAllCollectNumber());
	}

	@Test
	public void answerAndExamRecords() {
		// This takes the first 刑法 sheet of law_xingfa1 and its first question, which the assertion
		// at 118 shows to be "504".
		QuestionSheetEntity sheet = odb.getAllQuestionSheetEntity(TypeSubject.law_xingfa1, "刑法", true).get(0);
		QuestionEntity q = odb.getAllQuestionEntity(sheet.getQuestionSheetId(), TypeSubject.law_xingfa1, "刑法").get(0);
		// rightFlag 0 marks the answer wrong, which is why the error count at 117 becomes 1.
		q.setRightFlag(0);
		// 10:00 on 2013-08-01 falls after the "2013-08-01 00:00:00" bound queried at 133, so the
		// answer counts toward that day.
		q.setRecordTime("2013-08-01 10:00:00");
		assertTrue(udb.insertAnswerDetailData("e1", q, "[\"5040\"]"));
		// The last argument "0" files the record under state "0". The update at 131 passes "1" and
		// moves it to the list queried at 132.
		assertTrue(udb.insertExamRecordData("e1", sheet, 0, 1, 30, "0"));

		assertEquals(1, udb.getAllErrorQuestionNumber());
		assertEquals("504", udb.getAllErrorQuestionEntity().get(0).getQuestionId());
		assertEquals(1, udb.getAllSheetNumber());
		ArrayList<QuestionExamRecordEntity> open = udb.getAllQuestionExamRecordEntityBySheetID("0");
		assertEquals(1, open.size());
		assertEquals(0, udb.getAllQuestionExamRecordEntityBySheetID("1").size());
		// Looking up sheet id "4531" with an empty first argument returns exam "e1", so the chosen
		// sheet's id is 4531.
		assertEquals("e1", udb.getQuestionExamRecordEntityBySheetID("", "4531").examID);
		assertEquals("[\"5040\"]", udb.getQuestionResultEntityBySheetID("e1", "504").userAnswer);
		// getUserAnswer turns option id 5040 into the letter "A" followed by a space.
		assertEquals("A ", odb.getUserAnswer(new ArrayList<String>(Arrays.asList("5040"))));

		// The open exam records map back to their bank sheets, which gives the paper's title and
		// its model-sheet flag.
		ArrayList<QuestionSheetEntity> mine = odb.getAllQuestionSheetEntity(open);
		assertEquals("2012年国家司法考试卷二（刑法）", mine.get(0).getQuestionSheetTitle());
		assertTrue(mine.get(0).isModelSheetFlag());

		assertTrue(udb.updateExamRecordData("e1", sheet, 1, 4, 60, "1"));
		assertEquals(1, udb.getAllQuestionExamRecordEntityBySheetID("1").size());
		assertEquals(1, udb.getAllTodayQuestionNumber("2013-08-01 00:00:00"));
	}
}

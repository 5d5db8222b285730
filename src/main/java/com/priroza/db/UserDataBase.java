/*
 * Keeps one user's profile, favourites and practice history in a local SQLite database. It turns
 * entity objects into ContentValues rows and turns cursor rows back into entities. Every method
 * reopens the database through CreateDB with the stored Context, runs one or a few queries, closes
 * its cursors and returns a flag, a count, one entity or a list. Favourites for knowledge points,
 * law items and questions each use a check-then-write pattern keyed on one id column, so adding an
 * existing favourite changes nothing and still succeeds, while removing one reports whether
 * anything was there. Exam records and per-question answer rows are linked only by the examID
 * string that callers pass when inserting both kinds of row.
 */
package com.priroza.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.priroza.entity.KnowledgeItemEntity;
import com.priroza.entity.LawBriefEntity;
import com.priroza.entity.QuestionEntity;
import com.priroza.entity.QuestionExamRecordEntity;
import com.priroza.entity.QuestionResultEntity;
import com.priroza.entity.QuestionSheetEntity;
import com.priroza.entity.User;
import com.priroza.util.DateUtils;

import java.util.ArrayList;

public class UserDataBase {
	CreateDB cbd = null;
	/**
	 * Reassigned at the start of every method with a freshly opened database, so no method depends
	 * on the handle opened in the constructor.
	 */
	private SQLiteDatabase db;
	/**
	 * Needed by every method to build a new CreateDB, and passed to offlineDataBase when law
	 * favourites are listed.
	 */
	Context context;

	public UserDataBase(Context context) {
		this.context = context;
		CreateDB cbd = new CreateDB(context);
		db = cbd.openLocalDatabase();
	}

	/**
	 * @功能说明 获取离线数据的版本号
	 */
	public float checkOffLineVersion() {
		db = new CreateDB(context).openLocalDatabase();
		// Stays 0 when offlineVersion has no rows. Otherwise only the first row the cursor returns
		// is read, so the result comes from that single row even if the table holds several.
		float version = 0;
		String sql = "select version from offlineVersion";
		Cursor cursor = db.rawQuery(sql, new String[] {});
		if (cursor.getCount() > 0) {
			cursor.moveToPosition(0);
			version = cursor.getFloat(cursor.getColumnIndex("version"));
		}
		cursor.close();
		return version;
	}

	/**
	 * @功能说明 检查本地是否存在该用户
	 */
	public boolean checkIsUserVersion(int userid) {
		boolean is_have = true;
		db = new CreateDB(context).openLocalDatabase();
		String sql = "select * from userInfoTable where uid = ?";
		Cursor cursor = db
				.rawQuery(sql, new String[] { String.valueOf(userid) });
		// Any number of matching rows counts as present. The id is bound as text, so userid 42 is
		// looked up as "42".
		if (cursor.getCount() > 0) {
			is_have = true;
		} else {
			is_have = false;
		}
		cursor.close();
		return is_have;
	}
	
	/**
	 * @功能说明 获取用户的同步时间
	 */
	public String getsyncDate(int userid){
		db = new CreateDB(context).openLocalDatabase();
		// Stays "" when no row has this uid, so an unknown user gives an empty string rather than
		// an exception.
		String syncDate ="";
		String sql = "select syncDate from userInfoTable where uid = ?";
		Cursor cursor = db
				.rawQuery(sql, new String[] { String.valueOf(userid)});
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			syncDate = cursor.getString(cursor.getColumnIndex("syncDate"));
		} 
		cursor.close();
		return syncDate;
	}

	/**
	 * @功能说明 将用获取到的用户信息写入到数据库
	 * @param t
	 */
	public boolean insertData(User t) {
		db = new CreateDB(context).openLocalDatabase();
		boolean value = false;
		// syncDate is not written here; it is set separately through UpdateUsersyncDate.
		// getToayQDetails() and getWeekQDetails() must both return non-null objects, or the put
		// calls throw a NullPointerException before anything is inserted.
		ContentValues values = new ContentValues();
		values.put("uid", t.getUserid());
		values.put("userNickName", t.getUsername());
		values.put("userEmail", t.getEmail());
		values.put("userPhoneNumber", t.getPhoneNumber());
		values.put("userPassword", t.getUserpassword());
		values.put("userIcon", t.getUsrLogoUrl());
		values.put("userTodayNumber", t.getToayQDetails().getAnswerTotal());
		values.put("userWeekNumber", t.getWeekQDetails().getAnswerTotal());
		values.put("userTotalAnswerNumber", t.getAnswerQuestionTotal());
		values.put("userTotlRightNumber", t.getAnswerQuestionRight());
		// insert returns the new row id, or -1 when the insert fails, so the method returns true
		// only when a row was actually added.
		if (db.insert(TableEntity.Local_UserInfo, null, values) > 0) {
			value = true;
		}
		return value;
	}
	
	/**
	 * @功能说明 更新本地的用户信息
	 * @param t
	 */
	public boolean UpdateUserInfoData(User t){
		db = new CreateDB(context).openLocalDatabase();
		boolean value = false;
		// Writes the same columns as insertData, including uid. The new uid equals the value in
		// the where clause, so the key does not change.
		ContentValues values = new ContentValues();
		values.put("uid", t.getUserid());
		values.put("userNickName", t.getUsername());
		values.put("userEmail", t.getEmail());
		values.put("userPhoneNumber", t.getPhoneNumber());
		values.put("userPassword", t.getUserpassword());
		values.put("userIcon", t.getUsrLogoUrl());
		values.put("userTodayNumber", t.getToayQDetails().getAnswerTotal());
		values.put("userWeekNumber", t.getWeekQDetails().getAnswerTotal());
		values.put("userTotalAnswerNumber", t.getAnswerQuestionTotal());
		values.put("userTotlRightNumber", t.getAnswerQuestionRight());
		// update returns the number of changed rows, so false means no row had this uid. Nothing
		// is inserted in that case, so a new user must be written with insertData first.
		if (db.update(TableEntity.Local_UserInfo, values, "uid =?",
				new String[] {String.valueOf(t.getUserid()) })>0) {
			value = true;
		};
		return value;
	}
	
	/**
	 * @功能说明 更新同步时间更新
	 * @param syncDate
	 * @param uid
	 */
	public boolean UpdateUsersyncDate(String syncDate,String uid){
		db = new CreateDB(context).openLocalDatabase();
		boolean value = false;
		ContentValues values = new ContentValues();
		// The uid is bound exactly as given. When no user row matches, the date is not stored
		// anywhere and false is returned.
		values.put("syncDate", syncDate);
		if (db.update(TableEntity.Local_UserInfo, values, "uid =?",
				new String[] {uid })>0) {
			value = true;
		};
		return value;
	}

	/**
	 * @功能说明 检测是否已经收藏本条知识点
	 * @param kie
	 */
	public boolean isHaveFavouriteKnowledgeData(KnowledgeItemEntity kie) {
		db = new CreateDB(context).openLocalDatabase();
		boolean is_have = false;
		// Presence is keyed on favouriteKonwledgeID, which insertFavouriteKnowledgeData fills from
		// getFatherId(), so two entities with the same father id count as one favourite.
		String sql = "select * from " + TableEntity.Local_favouriteKnowledege
				+ " where favouriteKonwledgeID = ?";
		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(kie.getFatherId()) });
		if (cursor.getCount() > 0) {
			is_have = true;
		}
		cursor.close();
		return is_have;
	}

	/**
	 * @功能说明 向本地数据库收藏本条知识点
	 * @param kie
	 */
	public boolean insertFavouriteKnowledgeData(KnowledgeItemEntity kie) {
		db = new CreateDB(context).openLocalDatabase();
		boolean is_have = false;
		boolean value = false;
		String sql = "select * from " + TableEntity.Local_favouriteKnowledege
				+ " where favouriteKonwledgeID = ?";
		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(kie.getFatherId()) });
		if (cursor.getCount() > 0) {
			is_have = true;
		}
		cursor.close();
		// An existing row counts as success, so favouriting the same item again returns true and
		// adds no second row.
		if (!is_have) {
			ContentValues values = new ContentValues();
			// moduleName stores getPosition(), and getAllCollectKnowledge parses it back with
			// Integer.parseInt, so it must stay numeric. favouriteTime is the current time and is
			// also the sort key when the list is read back.
			values.put("moduleName", kie.getPosition());
			values.put("favouriteKnowledgeFatherID", kie.getFatherFatherId());
			values.put("favouriteKonwledgeID", kie.getFatherId());
			values.put("favouriteFatherTitle", kie.getFatherTitle());
			values.put("favouriteContentTitle", kie.getKnowledgeTitle());
			values.put("favouriteTime", DateUtils.getNowDate());
			if (db.insert(TableEntity.Local_favouriteKnowledege, null, values) > 0) {
				value = true;
			}
		}else{
			value = true;
		}
		return value;
	}

	/**
	 * @功能说明 从本地收藏本中移除本条知识点
	 * @param kie
	 */
	public boolean causeFavouriteKnowledgeData(KnowledgeItemEntity kie) {
		db = new CreateDB(context).openLocalDatabase();
		boolean is_have = false;
		boolean value = false;
		String sql = "select * from " + TableEntity.Local_favouriteKnowledege
				+ " where favouriteKonwledgeID = ?";
		// getFatherId() is bound directly here without String.valueOf, so it must be non-null;
		// Android's rawQuery throws on a null bind argument.
		Cursor cursor = db.rawQuery(sql, new String[] { kie.getFatherId() });
		if (cursor.getCount() > 0) {
			is_have = true;
		}
		cursor.close();
		// Returns false when the item was not favourited, so callers can tell "removed" from "was
		// not there". True means delete reported at least one removed row.
		if (is_have) {
			int result = db.delete(TableEntity.Local_favouriteKnowledege,
					"favouriteKonwledgeID = ?",
					new String[] { kie.getFatherId() });
			if (result > 0) {
				value = true;
			}
		} else {
			value = false;
		}
		return value;
	}

	/**
	 * @功能说明 检测是否已经收藏本条法条
	 * @param lbe
	 */
	public boolean isHaveFavouriteLawData(LawBriefEntity lbe) {
		db = new CreateDB(context).openLocalDatabase();
		boolean is_have = false;
		// Keyed on favouriteLawID, which holds the entity's getId() as text.
		String sql = "select * from " + TableEntity.Local_favouriteLaw
				+ " where favouriteLawID = ?";
		Cursor cursor = db
				.rawQuery(sql, new String[] { String.valueOf(lbe.getId()) });
		if (cursor.getCount() > 0) {
			is_have = true;
		}
		cursor.close();
		return is_have;
	}

	/**
	 * @功能说明 向本地数据库收藏本条法条
	 * @param lbe
	 */
	public boolean insertFavouriteLawData(LawBriefEntity lbe) {
		db = new CreateDB(context).openLocalDatabase();
		boolean is_have = false;
		boolean value = false;
		String sql = "select * from " + TableEntity.Local_favouriteLaw
				+ " where favouriteLawID = ?";
		Cursor cursor = db
				.rawQuery(sql, new String[] { String.valueOf(lbe.getId()) });
		if (cursor.getCount() > 0) {
			is_have = true;
		}
		cursor.close();
		// As with knowledge favourites, an existing row makes the call succeed without writing.
		// The stored alias and title are the only fields getAllCollectLawBriefEntity can restore
		// besides the id and time.
		if (!is_have) {
			ContentValues values = new ContentValues();
			values.put("favouriteLawID", lbe.getId());
			values.put("favouriteLawLastLevelName", lbe.getAlias());
			values.put("favouriteLawContent", lbe.getLawBriefTitle());
			values.put("favouriteLawTime", DateUtils.getNowDate());
			if (db.insert(TableEntity.Local_favouriteLaw, null, values) > 0) {
				value = true;
			}
		}else{
			value = true;
		}
		return value;
	}

	/**
	 * @功能说明 从本地收藏本中移除本条法条
	 * @param lbe
	 */
	public boolean causeFavouriteLawData(LawBriefEntity lbe) {
		db = new CreateDB(context).openLocalDatabase();
		boolean is_have = false;
		boolean value = false;
		String sql = "select * from " + TableEntity.Local_favouriteLaw
				+ " where favouriteLawID = ?";
		Cursor cursor = db
				.rawQuery(sql, new String[] { String.valueOf(lbe.getId()) });
		if (cursor.getCount() > 0) {
			is_have = true;
		}
		cursor.close();
		// Deletes every row with this id and returns true if at least one went. An absent
		// favourite returns false.
		if (is_have) {
			int result = db.delete(TableEntity.Local_favouriteLaw,
					"favouriteLawID = ?", new String[] { lbe.getId() });
			if (result > 0) {
				value = true;
			}
		} else {
			value = false;
		}
		return value;
	}

	/**
	 * @功能说明 检测是否已经收藏本条题目
	 * @param qe
	 */
	public boolean isHaveFavouriteQuestionData(QuestionEntity qe) {
		db = new CreateDB(context).openLocalDatabase();
		boolean is_have = false;
		String sql = "select * from " + TableEntity.Local_favouriteQuestion
				+ " where questionID = ?";
		// Presence is checked by questionID alone, so the same question reached from different
		// exams counts as one favourite.
		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(qe.getQuestionId()) });
		if (cursor.getCount() > 0) {
			is_have = true;
		}
		cursor.close();
		return is_have;
	}

	/**
	 * @功能说明 收藏本条题目
	 * @param qe
	 */
	public boolean insertFavouriteQuestionData(QuestionEntity qe) {
		db = new CreateDB(context).openLocalDatabase();
		boolean is_have = false;
		boolean value = false;
		String sql = "select * from " + TableEntity.Local_favouriteQuestion
				+ " where questionID = ?";
		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(qe.getQuestionId()) });
		if (cursor.getCount() > 0) {
			is_have = true;
		}
		cursor.close();
		if (!is_have) {
			ContentValues values = new ContentValues();
			// questionCategory is written here but getAllCollectQuestionEntity does not read it
			// back, so restored favourites have no category set.
			values.put("questionID", qe.getQuestionId());
			values.put("isRealQuestion", qe.getIsReal());
			values.put("questionContent", qe.getQuestionTitle());
			values.put("questionCategory", qe.getCategoryName());
			values.put("questionType", qe.getQuestionOptionType());
			values.put("favouriteTime", DateUtils.getNowDate());
			if (db.insert(TableEntity.Local_favouriteQuestion, null, values) > 0) {
				value = true;
			}
		}else{
			value = true ;
		}
		return value;
	}

	/**
	 * @功能说明 取消收藏本条题目
	 * @param qe
	 */
	public boolean causeFavouriteQuestionData(QuestionEntity qe) {
		db = new CreateDB(context).openLocalDatabase();
		boolean is_have = false;
		boolean value = false;
		String sql = "select * from " + TableEntity.Local_favouriteQuestion
				+ " where questionID = ?";
		Cursor cursor = db.rawQuery(sql,
				new String[] { String.valueOf(qe.getQuestionId()) });
		if (cursor.getCount() > 0) {
			is_have = true;
		}
		cursor.close();
		if (is_have) {
			// The lookup and the delete bind the same String.valueOf form of the id, so both
			// target the same rows.
			if (db.delete(TableEntity.Local_favouriteQuestion,
					"questionID = ?",
					new String[] { String.valueOf(qe.getQuestionId()) }) > 0) {
				value = true;
			}
		} else {
			value = false;
		}
		return value;
	}

	/**
	 * @功能说明 新增答题记录
	 * @param examID
	 * @param qe
	 * @param userAnswer
	 */
	public boolean insertAnswerDetailData(String examID, QuestionEntity qe,
			String userAnswer) {
		db = new CreateDB(context).openLocalDatabase();
		boolean value = false;
		// Appends one row per call with no duplicate check. Answering the same question twice
		// under one examID leaves two rows, and both count in getAllResultNumberByExamID.
		ContentValues values = new ContentValues();
		values.put("examID", examID);
		values.put("booksheetID", qe.getBooksheetId());
		values.put("questionID", qe.getQuestionId());
		values.put("optionType", qe.getQuestionOptionType());
		values.put("questionTitle", qe.getQuestionTitle());
		values.put("isReal", qe.getIsReal());
		// year is always stored as 0. recordTime comes from the entity rather than the clock,
		// unlike exam records.
		values.put("year", 0);
		values.put("userAnswer", userAnswer);
		values.put("rightFlag", qe.getRightFlag());
		values.put("favouriteFlag", qe.getFavouriteFlag());
		values.put("costTime", qe.getCostTime());
		values.put("moduleID", qe.getSubject());
		values.put("recordTime", qe.getRecordTime());
		if (db.insert(TableEntity.Local_answerDetail, null, values) > 0) {
			value = true;
		}
		return value;
	}

	/**
	 * @功能说明 新增考试记录
	 * @param examID
	 * @param qe
	 * @param rightNumber
	 * @param totalNumber
	 */
	public boolean insertExamRecordData(String examID, QuestionSheetEntity qe,
			int rightNumber, int totalNumber, int costTime, String finishFlag) {
		db = new CreateDB(context).openLocalDatabase();
		boolean value = false;
		ContentValues values = new ContentValues();
		values.put("examID", examID);
		// With a null sheet entity, only examID, the counts, costTime and recordTime are written,
		// and the sheet columns keep their table defaults. A sheet without an id is stored with a
		// fixed practice label and empty sheet, module and class values. finishFlag is written
		// only when the sheet has an id.
		if (qe != null) {
			if (qe.getQuestionSheetId() != null) {
				values.put("booksheetID", qe.getQuestionSheetId());
				values.put("moduleID", qe.getSubject());
				values.put("booksheetName", qe.getQuestionSheetTitle());
				values.put("belongClass", qe.getSubjectName());
				values.put("finishFlag", finishFlag);
			} else {
				values.put("booksheetID", "");
				values.put("moduleID", "");
				values.put("booksheetName", "智能练习");
				values.put("belongClass","");
			}
		}
		values.put("rightNumber", rightNumber);
		values.put("totalNumber", totalNumber);
		values.put("costTime", costTime);
		// Stamped from the clock at insert. updateExamRecordData never touches it, so the record
		// keeps the time of its first insert.
		values.put("recordTime", DateUtils.getNowDate());
		if (db.insert(TableEntity.Local_examRecord, null, values) > 0) {
			value = true;
		}
		return value;
	}

	/**
	 * @功能说明 更新考试记录
	 * @param examID
	 * @param qe
	 * @param rightNumber
	 * @param totalNumber
	 */
	public boolean updateExamRecordData(String examID, QuestionSheetEntity qe,
			int rightNumber, int totalNumber, int costTime, String finishFlag) {
		db = new CreateDB(context).openLocalDatabase();
		boolean value = false;
		ContentValues values = new ContentValues();
		// qe is dereferenced with no null check, so it must be non-null here. Every row with this
		// examID receives the same values.
		values.put("booksheetID", qe.getQuestionSheetId());
		values.put("moduleID", qe.getSubject());
		values.put("booksheetName", qe.getQuestionSheetTitle());
		values.put("belongClass", qe.getSubjectName());
		values.put("rightNumber", rightNumber);
		values.put("totalNumber", totalNumber);
		values.put("finishFlag", finishFlag);
		values.put("costTime", costTime);
		// false when no row has this examID; no row is created, so insertExamRecordData must have
		// run first with the same id.
		if (db.update(TableEntity.Local_examRecord, values, "examID=?",
				new String[] { examID }) > 0) {
			value = true;
		}
		;
		return value;
	}

	/**
	 * @功能说明 按考试ID（为空时按卷子ID）查询最近的一条考试记录
	 * @param examID
	 * @param booksheetID
	 */
	public QuestionExamRecordEntity getQuestionExamRecordEntityBySheetID(
			String examID, String booksheetID) {
		db = new CreateDB(context).openLocalDatabase();
		QuestionExamRecordEntity bill = null;
		Cursor query = null;
		// A non-empty examID takes precedence, and booksheetID is used only when examID is null or
		// "". For example, ("", "s7") returns the first record of sheet s7 when ordered by
		// recordTime descending, across all exams.
		if (examID != null && !"".equals(examID)) {
			query = db.query(TableEntity.Local_examRecord, null, "examID = ?",
					new String[] { examID }, null, null,"recordTime DESC");
		} else {
			query = db.query(TableEntity.Local_examRecord, null,
					"booksheetID = ?", new String[] { booksheetID }, null,
					null,"recordTime DESC");
		}
		// bill stays null when nothing matches, and callers must handle that null.
		if (query != null) {
			if (query.getCount() > 0) {
				query.moveToFirst();
				bill = new QuestionExamRecordEntity();
				bill.examID = query.getString(query.getColumnIndex("examID"));
				bill.booksheetID = query.getString(query
						.getColumnIndex("booksheetID"));
				bill.moduleID = query.getString(query
						.getColumnIndex("moduleID"));
				bill.booksheetName = query.getString(query
						.getColumnIndex("booksheetName"));
				bill.rightNumber = query.getInt(query
						.getColumnIndex("rightNumber"));
				bill.totalNumber = query.getInt(query
						.getColumnIndex("totalNumber"));
				bill.costTime = query.getInt(query.getColumnIndex("costTime"));
				bill.belongClass = query.getString(query
						.getColumnIndex("belongClass"));
				bill.recordTime = query.getString(query.getColumnIndex("recordTime"));
				bill.finishFlag = query.getString(query
						.getColumnIndex("finishFlag"));
			}
		}
		query.close();
		return bill;
	}
	
	/**
	 * @功能说明 查询指定完成状态的所有考试记录
	 * @param finishFlag
	 */
	public ArrayList<QuestionExamRecordEntity> getAllQuestionExamRecordEntityBySheetID(
			String finishFlag) {
		db = new CreateDB(context).openLocalDatabase();
		ArrayList<QuestionExamRecordEntity> bills = new ArrayList<QuestionExamRecordEntity>();
		// Keeps records with exactly this finishFlag, a totalNumber other than 0, and booksheetID
		// and booksheetName not equal to the text 'null'. Under SQLite a column holding SQL NULL
		// also fails !=, so such rows drop out. Records saved with an empty booksheetID still
		// pass, because "" differs from 'null'. For example, a finished record with totalNumber 0
		// is skipped.
		Cursor query = db.query(TableEntity.Local_examRecord, null,
				"finishFlag = ? and totalNumber != ? and booksheetID != ? and booksheetName != ?", new String[] { finishFlag,"0","null","null" }, null,
				null, "recordTime DESC");
		if (query != null) {
			if (query.getCount() > 0) {
				query.moveToFirst();
				// Walks the cursor from first to last, one entity per row, in
				// recordTime-descending order.
				while (!query.isAfterLast()) {
					QuestionExamRecordEntity bill = new QuestionExamRecordEntity();
					bill.examID = query.getString(query
							.getColumnIndex("examID"));
					bill.booksheetID = query.getString(query
							.getColumnIndex("booksheetID"));
					bill.moduleID = query.getString(query
							.getColumnIndex("moduleID"));
					bill.booksheetName = query.getString(query
							.getColumnIndex("booksheetName"));
					bill.rightNumber = query.getInt(query
							.getColumnIndex("rightNumber"));
					bill.totalNumber = query.getInt(query
							.getColumnIndex("totalNumber"));
					bill.costTime = query.getInt(query
							.getColumnIndex("costTime"));
					bill.belongClass = query.getString(query
							.getColumnIndex("belongClass"));
					bill.recordTime = query.getString(query.getColumnIndex("recordTime"));
					bill.finishFlag = query.getString(query
							.getColumnIndex("finishFlag"));
					bills.add(bill);
					query.moveToNext();
				}
			}
		}
		query.close();
		return bills;
	}
	
	/**
	 * @功能说明 查询某次考试的答题数量
	 * @param examID
	 */
	public int getAllResultNumberByExamID(String examID) {
		int number =0;
		db = new CreateDB(context).openLocalDatabase();
		Cursor query = db.query(TableEntity.Local_answerDetail,
				null, "examID = ?", new String[] { examID }, null, null, null);
		// The result is the cursor's getCount, which counts every answer row for this examID,
		// duplicates included. Moving to the last row does not change it.
		if (query != null) {
			query.moveToLast();
			number+=query.getCount();
			query.close();
		}
		return number;
	}
	
	/**
	 * @功能说明 查询某次考试中某道题的答题记录
	 * @param examID
	 * @param questionID
	 */
	public QuestionResultEntity getQuestionResultEntityBySheetID(
			String examID, String questionID) {
		db = new CreateDB(context).openLocalDatabase();
		QuestionResultEntity bill = null;
		Cursor query = db.query(TableEntity.Local_answerDetail,
				null, "examID = ? and questionID = ?", new String[] { examID,questionID }, null, null, null);
		if (query != null) {
			if (query.getCount() > 0) {
				query.moveToFirst();
				bill = new QuestionResultEntity();
				bill.examID = query.getString(query.getColumnIndex("examID"));
				bill.booksheetID = query.getString(query
						.getColumnIndex("booksheetID"));
				bill.questionID = query.getString(query
						.getColumnIndex("questionID"));
				bill.optionType = query.getString(query
						.getColumnIndex("optionType"));
				bill.questionTitle = query.getString(query
						.getColumnIndex("questionTitle"));
				bill.isReal = query
						.getInt(query.getColumnIndex("isReal"));
				bill.userAnswer = query.getString(query.getColumnIndex("userAnswer"));
				bill.rightFlag = query.getInt(query
						.getColumnIndex("rightFlag"));
				bill.favouriteFlag = query.getInt(query
						.getColumnIndex("favouriteFlag"));
				bill.costTime = query
						.getInt(query.getColumnIndex("costTime"));
				bill.moduleID = query.getString(query
						.getColumnIndex("moduleID"));
				bill.recordTime = query.getString(query
						.getColumnIndex("recordTime"));
			}
		}
		query.close();
		return bill;
	}
	
	/**
	 * @功能说明 获取知识点、法条和题目收藏的总数
	 */
	public int getAllCollectNumber() {
		int number =0;
		db = new CreateDB(context).openLocalDatabase();
		Cursor query1 = db.query(TableEntity.Local_favouriteKnowledege,
				null, null, null, null, null, null);
		Cursor query =db.query(TableEntity.Local_favouriteLaw,
				null, null, null, null, null, null);
		Cursor query2 =db.query(TableEntity.Local_favouriteQuestion,
				null, null, null, null, null, null);
		// Adds the row counts of the three favourite tables. For example, 2 knowledge, 3 law and 5
		// question favourites give 10. The order in which the cursors are closed does not change
		// the sum.
		if (query != null) {
			query.moveToLast();
			number+=query.getCount();
			query.close();
		}
		if (query1 != null) {
			query1.moveToLast();
			number+=query1.getCount();
			query1.close();
		}
		if (query2 != null) {
			query2.moveToLast();
			number+=query2.getCount();
			query2.close();
		}
		return number;
	}
	
	/**
	 * @功能说明 获取所有法条收藏
	 */
	public ArrayList<LawBriefEntity> getAllCollectLawBriefEntity() {
		db = new CreateDB(context).openLocalDatabase();
		ArrayList<LawBriefEntity> bills = new ArrayList<LawBriefEntity>();
		// Newest favourite first, ordered by favouriteLawTime descending. The trailing null means
		// no row limit.
		Cursor query = db.query(TableEntity.Local_favouriteLaw, null, null,
				null, null, null, "favouriteLawTime DESC",null);
		if (query != null) {
			// On an empty result, isAfterLast reports true because the count is 0, so the loop
			// never runs and an empty list is returned.
			query.moveToFirst();
			while (!query.isAfterLast()) {
				LawBriefEntity bill = new LawBriefEntity();
				bill.setId(query.getString(query
						.getColumnIndex("favouriteLawID")));
				bill.setLawBriefTitle(query.getString(query.getColumnIndex("favouriteLawContent")));
				bill.setAlias(query.getString(query.getColumnIndex("favouriteLawLastLevelName")));
				bill.setLawFavouriteTime(query.getString(query.getColumnIndex("favouriteLawTime")));
				// Each row triggers a separate offlineDataBase call to fill referQuestionNumber,
				// so n favourites cost n extra lookups.
				int number= (new offlineDataBase(context)).getReferQuestionNumber(bill.getId());
				bill.setReferQuestionNumber(number);
				bills.add(bill);
				query.moveToNext();
			}
		}
		query.close();
		return bills;
	}
	
	/**
	 * @功能说明 获取所有题目收藏
	 */
	public ArrayList<QuestionEntity> getAllCollectQuestionEntity() {
		db = new CreateDB(context).openLocalDatabase();
		ArrayList<QuestionEntity> bills = new ArrayList<QuestionEntity>();
		Cursor query = db.query(TableEntity.Local_favouriteQuestion,
				null, null, null, null, null, "favouriteTime DESC",null);
		if (query != null) {
			query.moveToFirst();
			while (!query.isAfterLast()) {
				QuestionEntity bill = new QuestionEntity();
				bill.setQuestionId(query.getString(query.getColumnIndex("questionID")));
				// Restores only the stored columns. Category, exam and answer fields of the entity
				// stay unset.
				bill.setIsReal(query.getInt(query.getColumnIndex("isRealQuestion")));
				bill.setQuestionTitle(query.getString(query.getColumnIndex("questionContent")));
				bill.setQuestionOptionType(query.getString(query.getColumnIndex("questionType")));
				bill.setFavouriteTime(query.getString(query.getColumnIndex("favouriteTime")));
				bills.add(bill);
				query.moveToNext();
			}
		}
		query.close();
		return bills;
	}

	/**
	 * @功能说明 获取所有知识点收藏
	 */
	public ArrayList<KnowledgeItemEntity> getAllCollectKnowledge() {
		db = new CreateDB(context).openLocalDatabase();
		ArrayList<KnowledgeItemEntity> bills = new ArrayList<KnowledgeItemEntity>();
		Cursor query = db.query(TableEntity.Local_favouriteKnowledege,
				null, null, null, null, null, "favouriteTime DESC",null);
		if (query != null) {
			query.moveToFirst();
			while (!query.isAfterLast()) {
				KnowledgeItemEntity bill = new KnowledgeItemEntity();
				// Integer.parseInt throws NumberFormatException for a null or non-numeric
				// moduleName, which ends the whole call. Rows written by
				// insertFavouriteKnowledgeData store getPosition(), so they parse back.
				bill.setPosition(Integer.parseInt(query.getString(query.getColumnIndex("moduleName"))));
				bill.setFatherFatherId(query.getString(query.getColumnIndex("favouriteKnowledgeFatherID")));
				bill.setFatherId(query.getString(query.getColumnIndex("favouriteKonwledgeID")));
				bill.setFatherTitle(query.getString(query.getColumnIndex("favouriteFatherTitle")));
				bill.setKnowledgeTitle(query.getString(query.getColumnIndex("favouriteContentTitle")));
				bill.setFavouriteTime(query.getString(query.getColumnIndex("favouriteTime")));
				bills.add(bill);
				query.moveToNext();
			}
		}
		query.close();
		return bills;
	}
	
	/**
	 * @功能说明 查询所有错题的数量
	 */
	public int getAllErrorQuestionNumber() {
		int number =0;
		db = new CreateDB(context).openLocalDatabase();
		// Counts rows whose rightFlag is "0". Every such row counts, so one question missed in
		// three exams adds 3.
		Cursor query = db.query(TableEntity.Local_answerDetail,
				null, "rightFlag = ?", new String[] { "0" }, null, null, null);
		if (query != null) {
			query.moveToLast();
			number=query.getCount();
			query.close();
		}
		return number;
	}
	
	/**
	 * @功能说明 获取做过的试卷数量
	 */
	public int getAllSheetNumber() {
		int number =0;
		db = new CreateDB(context).openLocalDatabase();	
		String [] param =new  String[2];
		param[0] = "0";
		param[1] = "null";
		// Counts exam records with a nonzero total and a booksheetName that is not the text
		// 'null'. Unlike getAllQuestionExamRecordEntityBySheetID, it ignores finishFlag and
		// booksheetID, so finished and unfinished sheets both count.
		Cursor query =db.query(TableEntity.Local_examRecord,
				null, "totalNumber != ? and booksheetName != ?", param , null, null, null);
		if (query != null) {
			query.moveToLast();
			number = query.getCount();
			query.close();
		}
		return number;
	}
	
	/**
	 * @功能说明 查询所有的错题
	 */
	public ArrayList<QuestionEntity> getAllErrorQuestionEntity() {
		db = new CreateDB(context).openLocalDatabase();
		ArrayList<QuestionEntity> bills = new ArrayList<QuestionEntity>();
		// Same rightFlag "0" filter as getAllErrorQuestionNumber. There is no de-duplication and
		// no ordering, so a question missed twice appears twice, in cursor order.
		Cursor query = db.query(TableEntity.Local_answerDetail,
				null, "rightFlag = ?", new String[] { "0" }, null, null, null);
		if (query != null) {
			query.moveToFirst();
			while (!query.isAfterLast()) {
				QuestionEntity bill = new QuestionEntity();
				bill.setQuestionId(query.getString(query.getColumnIndex("questionID")));
				bill.setIsReal(query.getInt(query.getColumnIndex("isReal")));
				bill.setQuestionTitle(query.getString(query.getColumnIndex("questionTitle")));
				bill.setQuestionOptionType(query.getString(query.getColumnIndex("optionType")));
				bill.setRecordTime(query.getString(query.getColumnIndex("recordTime")));
				bills.add(bill);
				query.moveToNext();
			}
		}
		query.close();
		return bills;
	}
	
	/**
	 * @功能说明 获取指定时间之后的考试记录，strDate为"0"时获取全部
	 * @param strDate
	 */
	public ArrayList<QuestionExamRecordEntity> getAllexamRecord(String strDate) {
		db = new CreateDB(context).openLocalDatabase();
		ArrayList<QuestionExamRecordEntity> bills = new ArrayList<QuestionExamRecordEntity>();
		Cursor query =null;
		// "0" means all records. Any other value is compared with recordTime > ?, so a record
		// stamped exactly at strDate is left out. The comparison uses SQLite's ordering of the
		// stored values, so strDate must be in the same format DateUtils.getNowDate() writes.
		if("0".equals(strDate)){
			query =db.query(TableEntity.Local_examRecord,
					null, null, null , null, null, null);
		}else{
			query =db.query(TableEntity.Local_examRecord,
					null, "recordTime > ?", new String[] { strDate }, null, null, null);
		}
		if (query != null) {
			query.moveToFirst();
			while (!query.isAfterLast()) {
				QuestionExamRecordEntity bill = new QuestionExamRecordEntity();
				bill.examID = query.getString(query
						.getColumnIndex("examID"));
				bill.booksheetID = query.getString(query
						.getColumnIndex("booksheetID"));
				bill.moduleID = query.getString(query
						.getColumnIndex("moduleID"));
				bill.booksheetName = query.getString(query
						.getColumnIndex("booksheetName"));
				bill.rightNumber = query.getInt(query
						.getColumnIndex("rightNumber"));
				bill.totalNumber = query.getInt(query
						.getColumnIndex("totalNumber"));
				bill.costTime = query.getInt(query
						.getColumnIndex("costTime"));
				bill.belongClass = query.getString(query
						.getColumnIndex("belongClass"));
				// finishFlag is not read here, so these entities carry no finish state.
				bill.recordTime = query.getString(query.getColumnIndex("recordTime"));
				bills.add(bill);
				query.moveToNext();
			}
		}
		query.close();
		return bills;
	}
	
	/**
	 * @功能说明 获取指定时间之后的答题数量
	 * @param strDate1
	 */
	public int getAllTodayQuestionNumber(String strDate1) {
		int number =0;
		db = new CreateDB(context).openLocalDatabase();
		// Same strict > rule as getAllexamRecord. Every answer row after strDate counts, including
		// repeated answers to one question.
		Cursor query = db.query(TableEntity.Local_answerDetail,
				null, "recordTime > ? ", new String[] { strDate1 }, null, null, null);
		if (query != null) {
			query.moveToLast();
			number+=query.getCount();
			query.close();
		}
		return number;
	}
	
	/**
	 * @功能说明 获取某次考试的所有答题记录
	 * @param examID
	 */
	public ArrayList<QuestionEntity> getAllQuestionEntityByExamID(String examID) {
		db = new CreateDB(context).openLocalDatabase();
		ArrayList<QuestionEntity> bills = new ArrayList<QuestionEntity>();
		Cursor query = db.query(TableEntity.Local_answerDetail,
				null, "examID = ?", new String[] { examID }, null, null, null);
		if (query != null) {
			query.moveToFirst();
			while (!query.isAfterLast()) {
				QuestionEntity bill = new QuestionEntity();
				// examID comes from the argument rather than the column; the two always match
				// because of the filter. moduleID is not copied into the entity.
				bill.setExamID(examID);
				bill.setUserAnswer(query.getString(query.getColumnIndex("userAnswer")));
				bill.setRecordTime(query.getString(query.getColumnIndex("recordTime")));
				bill.setFavouriteFlag(query.getInt(query.getColumnIndex("favouriteFlag")));
				bill.setBooksheetId(query.getString(query.getColumnIndex("booksheetID")));
				bill.setQuestionId(query.getString(query.getColumnIndex("questionID")));
				bill.setRightFlag(query.getInt(query.getColumnIndex("rightFlag")));
				bill.setCostTime(query.getInt(query.getColumnIndex("costTime")));
				bill.setIsReal(query.getInt(query.getColumnIndex("isReal")));
				bill.setQuestionTitle(query.getString(query.getColumnIndex("questionTitle")));
				bill.setQuestionOptionType(query.getString(query.getColumnIndex("optionType")));
				bills.add(bill);
				query.moveToNext();
			}
		}
		query.close();
		return bills;
	}
}

/*
 * Describes one question as a serializable bean. It holds the question's ids and texts, the user's
 * answer and its timing, and favourite, correctness and real-question flags as ints. Three lists
 * hold the right item ids, the offered options and the options the user picked. Every getter
 * returns the stored object itself, so callers that change a returned list change this entity.
 */
package com.priroza.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 试题实体类
 */
public class QuestionEntity implements Serializable {

	private String userId;// 用户ID

	private String booksheetId;// 套卷Id

	private String categoryName;// 专业分类名称

	private String questionId;// 试题ID

	private String questionTitle;// 试题标题

	private String questionOptionTypeName;//单位选项类型名

	/**
	 * Held as a string, so callers compare text codes, not numbers.
	 */
	private String questionOptionType;// 套卷类型：1,用于答题，2用于练习，5用于模拟刷卷

	private String questionParent;// 父问题ID

	private String examID;// 考试类型

	private String recordTime;// 答题提交时间

	private String rightAverage;// 答对率

	/**
	 * An int flag that reads 0 until it is set.
	 */
	private int isDoFlag;// 是否提交（已答）

	private String favouriteTime;// 收藏时间

	private String userAnswer;// 用户的回答

	private String subject;// 类型标识

	/**
	 * The field starts with is, so its accessors are isModify and setModify, and bean tools name
	 * the property modify.
	 */
	private boolean isModify;// 是否修改试题

	/**
	 * Starts as an empty list, so a new entity never returns null here. setQuestionRightItemList
	 * replaces the reference, however, so passing null makes the getter return null.
	 */
	private ArrayList<String> QuestionRightItemList = new ArrayList<>();// 试题的正确选项

	/**
	 * Holds QuestionItemEntity objects and starts as an empty list. The setter swaps in the
	 * caller's list object instead of copying it.
	 */
	private ArrayList<QuestionItemEntity> QuestionItemList = new ArrayList<>();// 单选题、多选题、不定项选择题的选项

	/**
	 * Kept apart from QuestionItemList, so the options the user picked can be held without
	 * changing the offered options.
	 */
	private ArrayList<QuestionItemEntity> answerList = new ArrayList<>();// 忠实记录用户回答的题的选项信息

	private int favouriteFlag;//是否已收藏（0未收藏  1已收藏）
	
	/**
	 * Starts at 0, which by the field's note is the wrong-answer code. A value other than 0 or 1
	 * must be set on purpose to mark a question as not yet done.
	 */
	private int rightFlag;//是否回答正确（0错误  1正确  其它没做过）

	/**
	 * Milliseconds in an int reach at most 2147483647, which is about 24.8 days.
	 */
	private int costTime;//考试耗时（毫秒）

	/**
	 * Starts at 0, which is neither of the two noted codes 1 and 2.
	 */
	private int isReal;//是否是真题（1真题  2模拟题）

	public String getUserAnswer() {
		return userAnswer;
	}

	public void setUserAnswer(String userAnswer) {
		this.userAnswer = userAnswer;
	}

	public String getExamID() {
		return examID;
	}

	public void setExamID(String examID) {
		this.examID = examID;
	}

	public String getQuestionOptionTypeName() {
		return questionOptionTypeName;
	}

	public void setQuestionOptionTypeName(String questionOptionTypeName) {
		this.questionOptionTypeName = questionOptionTypeName;
	}

	public String getFavouriteTime() {
		return favouriteTime;
	}

	public void setFavouriteTime(String favouriteTime) {
		this.favouriteTime = favouriteTime;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public boolean isModify() {
		return isModify;
	}

	public int getIsDoFlag() {
		return isDoFlag;
	}

	public void setIsDoFlag(int isDoFlag) {
		this.isDoFlag = isDoFlag;
	}

	public void setModify(boolean isModify) {
		this.isModify = isModify;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public String getBooksheetId() {
		return booksheetId;
	}

	public void setBooksheetId(String booksheetId) {
		this.booksheetId = booksheetId;
	}

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getQuestionTitle() {
		return questionTitle;
	}

	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}
	
	public String getQuestionParent() {
		return questionParent;
	}

	public void setQuestionParent(String questionParent) {
		this.questionParent = questionParent;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getRightAverage() {
		return rightAverage;
	}

	public void setRightAverage(String rightAverage) {
		this.rightAverage = rightAverage;
	}

	public String getQuestionOptionType() {
		return questionOptionType;
	}

	public void setQuestionOptionType(String questionOptionType) {
		this.questionOptionType = questionOptionType;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public ArrayList<QuestionItemEntity> getAnswerList() {
		return answerList;
	}

	/**
	 * Stores the given list itself, so later changes to that list show through getAnswerList.
	 */
	public void setAnswerList(ArrayList<QuestionItemEntity> answerList) {
		this.answerList = answerList;
	}

	public ArrayList<QuestionItemEntity> getQuestionItemList() {
		return QuestionItemList;
	}

	public void setQuestionItemList(ArrayList<QuestionItemEntity> questionItemList) {
		QuestionItemList = questionItemList;
	}

	public ArrayList<String> getQuestionRightItemList() {
		return QuestionRightItemList;
	}

	public void setQuestionRightItemList(ArrayList<String> questionRightItemList) {
		QuestionRightItemList = questionRightItemList;
	}

	public int getFavouriteFlag() {
		return favouriteFlag;
	}

	public void setFavouriteFlag(int favouriteFlag) {
		this.favouriteFlag = favouriteFlag;
	}

	public int getRightFlag() {
		return rightFlag;
	}

	public void setRightFlag(int rightFlag) {
		this.rightFlag = rightFlag;
	}

	public int getCostTime() {
		return costTime;
	}

	public void setCostTime(int costTime) {
		this.costTime = costTime;
	}

	public int getIsReal() {
		return isReal;
	}

	public void setIsReal(int isReal) {
		this.isReal = isReal;
	}

	/**
	 * Declared after the methods but initialised like any other field, so it reads 0 until
	 * setLevelTotalScore is called.
	 */
	private int levelTotalScore;
	public int getLevelTotalScore() {
		return levelTotalScore;
	}

	public void setLevelTotalScore(int levelTotalScore) {
		this.levelTotalScore = levelTotalScore;
	}
}

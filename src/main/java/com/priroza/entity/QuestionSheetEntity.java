/*
 * Describes one question sheet as a serializable bean. Ids, titles, subject, time stamps, the
 * question and user counts and the right rate are all held as strings, so any arithmetic needs
 * parsing first. A boolean marks a model sheet, and a list holds the sheet's QuestionEntity
 * objects. The getters return the stored objects themselves, so a list taken from getQuestionList
 * stays tied to this sheet.
 */
package com.priroza.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 套卷（试题）实体类
 */
public class QuestionSheetEntity implements Serializable {
	
	private String recordTime;//记录时间
	
	/**
	 * The underscore is kept in the accessor names getPractice_count and setPractice_count, so
	 * bean tools see the property practice_count.
	 */
	private String  practice_count;
	
	private String examID;//考试ID
	
	private String subject;//专栏	
	
	private String subjectName;//专栏名称	
	
	private String questionSheetId;//套卷ID

	private String questionSheetTitle;//套卷名称

	/**
	 * A count held as text. The code does nothing to keep it equal to questionList.size().
	 */
	private String questionNumber;//试题数量

	private String userNumber;//用户数量

	private String rightAverage;//正确率
	
	private String createTime;

	/**
	 * False until it is set. Its getter is isModelSheetFlag, so the bean property is
	 * modelSheetFlag.
	 */
	private boolean modelSheetFlag;
	
	/**
	 * Starts as an empty ArrayList rather than null. setQuestionList replaces the reference
	 * directly, so a null argument makes getQuestionList return null.
	 */
	private ArrayList<QuestionEntity> questionList=new ArrayList<QuestionEntity>();
	

	public ArrayList<QuestionEntity> getQuestionList() {
		return questionList;
	}

	public void setQuestionList(ArrayList<QuestionEntity> questionList) {
		this.questionList = questionList;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}

	public String getExamID() {
		return examID;
	}

	public void setExamID(String examID) {
		this.examID = examID;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getPractice_count() {
		return practice_count;
	}

	public void setPractice_count(String practice_count) {
		this.practice_count = practice_count;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public String getQuestionSheetId() {
		return questionSheetId;
	}

	public void setQuestionSheetId(String questionSheetId) {
		this.questionSheetId = questionSheetId;
	}

	public String getQuestionSheetTitle() {
		return questionSheetTitle;
	}

	public void setQuestionSheetTitle(String questionSheetTitle) {
		this.questionSheetTitle = questionSheetTitle;
	}

	public String getQuestionNumber() {
		return questionNumber;
	}

	public void setQuestionNumber(String questionNumber) {
		this.questionNumber = questionNumber;
	}

	public String getUserNumber() {
		return userNumber;
	}

	public void setUserNumber(String userNumber) {
		this.userNumber = userNumber;
	}

	public String getRightAverage() {
		return rightAverage;
	}

	public void setRightAverage(String rightAverage) {
		this.rightAverage = rightAverage;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public boolean isModelSheetFlag() {
		return modelSheetFlag;
	}

	public void setModelSheetFlag(boolean modelSheetFlag) {
		this.modelSheetFlag = modelSheetFlag;
	}
	
	
	
}

/*
 * Public-field record of one sheet attempt. Ids, names, flag and time are strings, and cost time
 * and the right and total counts are ints.
 */
package com.priroza.entity;

import java.io.Serializable;

/**
 * 试题考试记录实体类
 */
public class QuestionExamRecordEntity implements Serializable {
	
	public String booksheetID;
	
	public String booksheetName;
	
	public String finishFlag;
	
	public String examID;
	
	public String belongClass;
	
	/**
	 * 套卷类型ID
	 */
	public String moduleID;
	
	public String recordTime;
	
	public int costTime;
	
	public int rightNumber;
	
	public int totalNumber;	

}

/*
 * Public-field record of one answered question. Ids and codes are strings, while year, cost time
 * and the three flags are ints that start at 0.
 */
package com.priroza.entity;

import java.io.Serializable;

/**
 * 试题回答结果实体类
 */
public class QuestionResultEntity implements Serializable {
	
	public String examID;
	
	public String booksheetID;
	
	public String questionTitle;
	
	public String questionID;
	
	public String userAnswer;
	
	public String optionType;
	
	public String moduleID;
	
	public String recordTime;
	
	public int year;
	
	public int costTime;
	
	public int rightFlag;

	public int favouriteFlag;

	public int isReal;
}

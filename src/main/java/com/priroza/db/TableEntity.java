/*
 * Holds the table names as public static strings, so queries name tables through these fields
 * instead of literals. Per their group comments, the Local_ fields name tables of the user's local
 * database and the Offline_ fields name tables of the offline content database. None of the fields
 * is final, so any code can reassign one, and every later reader then sees the new name.
 */
package com.priroza.db;

public class TableEntity {
	
	/**
	 * 本地数据库表
	 */
	public static String Local_UserInfo = "userInfoTable";						// 用户信息表
	public static String Local_favouriteKnowledege = "favouriteKnowledgeTable";	//收藏知识
	public static String Local_favouriteLaw = "favouriteLawTable";				//收藏法条
	public static String Local_favouriteQuestion = "favouriteQuestionTable";		//收藏习题
	public static String Local_errorBook = "errorBookTable";					//错题本表
	public static String Local_answerDetail = "answerDetailTable";				//答题记录详情表
	public static String Local_examRecord = "examRecordTable";					//答题记录表
	
	/**
	 * 离线数据库表
	 */
	public static String Offline_Law_brief = "law_brief";//法条简介
	public static String Offline_Knowledge = "knowledge";//知识点表
	public static String Offline_Law_item = "law_item";  //法条详情
	public static String Offline_Question ="question";   //题目
	public static String Offline_Sheet ="sheet";         //章节
	public static String Offline_Answer = "answer";		 //答案
	public static String Offline_QuestionTOsheet = "questionTOsheet";//题目和章节关联
	public static String Offline_QuestionTOlawitem = "questionTOlawitem";  //题目和法条详情关联
	public static String Offline_QuestionTOanswer = "questionTOanswer";    //题目和知识点答案关联
	public static String Offline_QuestionTOexplain = "questionTOexplain";  //题目和解析关联
	public static String Offline_Explains ="explains";                     //解析
	public static String Offline_Answer_ex_information = "answer_ex_information"; //答案信息表
	public static String Offline_Knowledge_Statistic_For_ipone = "knowledge_statistic_for_iphone"; //知识点统计
	
	
}

/*
 * Holds a user's account data, level and points, and answer statistics as a serializable bean.
 * Identity and contact values are strings and ints. Three QuestionDetails references hold the
 * statistics for today, yesterday and the week, and one ResultStatus reference is kept with them.
 * Every accessor returns or stores its value unchanged. Object fields stay null and int fields
 * stay 0 until their setters are called.
 */
package com.priroza.entity;

import java.io.Serializable;

/**
 * 用户实体类
 */
public class User implements Serializable {
	
	/**
	 * Null until setResultStatus is called, because nothing in this class creates it.
	 */
	private ResultStatus resultStatus;

	/**
	 * The field name is spelled toayQDetails, and its accessors getToayQDetails and
	 * setToayQDetails follow that spelling. Code looking for a property named today will not find
	 * it.
	 */
	private QuestionDetails toayQDetails;        // 当日的答题情况

	/**
	 * Holds a separate QuestionDetails reference, so yesterday's numbers are never derived from
	 * today's or the week's here.
	 */
	private QuestionDetails yesterdayQDetails;        // 昨日的答题情况

	private QuestionDetails weekQDetails;    // 一周以来的答题情况

	private String newUser;

	/**
	 * Stored as text exactly as given. It is not computed from answerQuestionRight and
	 * answerQuestionTotal.
	 */
	private String practice_correct_rate;

	private String  pic_url;     //签到回执图片
	
	/**
	 * An int with its own accessors, separate from passport_id. The two ids are not linked by any
	 * code in this class.
	 */
	private int userid;
	
	private String username;
	
	private String userpassword;
	
	private String authkey;
	
	private int passport_id;
	
	private String mobileaccount;
	
	private String email;
	
	/**
	 * An int flag that reads 0 until it is set.
	 */
	private int isActivate;
	
	private String usrLogoUrl;

	/**
	 * Kept as a plain int. Nothing here keeps it at least as large as answerQuestionRight.
	 */
	private int answerQuestionTotal; //已经做过题的道数
	
	private int answerQuestionRight;  //做对题的道数
	
	private String userLevel;  //用户等级
	
	/**
	 * Paired with obtained_points. For example, 120 points against a level total of 200 would be
	 * 60 percent, but any such ratio is left to callers.
	 */
	private int currentLevelTotalScore;  // 当前等级升级需要扮演的满分的值
	
	/**
	 * The underscore stays in getObtained_points and setObtained_points, like pic_url, exam_date
	 * and passport_id.
	 */
	private int obtained_points;         // 用户已经获得的积分
	
	private String exam_date;

	private String phoneTime;

	private String phoneNumber;

	public String getNewUser() {
		return newUser;
	}

	public void setNewUser(String newUser) {
		this.newUser = newUser;
	}

	public String getPhoneTime() {
		return phoneTime;
	}

	public void setPhoneTime(String phoneTime) {
		this.phoneTime = phoneTime;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public ResultStatus getResultStatus() {
		return resultStatus;
	}

	public void setResultStatus(ResultStatus resultStatus) {
		this.resultStatus = resultStatus;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}

	public String getExam_date() {
		return exam_date;
	}

	public void setExam_date(String exam_date) {
		this.exam_date = exam_date;
	}

	/**
	 * Returns the stored object itself, so changes made to it through QuestionDetails setters are
	 * seen by every holder of this User.
	 */
	public QuestionDetails getToayQDetails() {
		return toayQDetails;
	}

	public void setToayQDetails(QuestionDetails toayQDetails) {
		this.toayQDetails = toayQDetails;
	}

	public QuestionDetails getYesterdayQDetails() {
		return yesterdayQDetails;
	}

	public void setYesterdayQDetails(QuestionDetails yesterdayQDetails) {
		this.yesterdayQDetails = yesterdayQDetails;
	}

	public QuestionDetails getWeekQDetails() {
		return weekQDetails;
	}

	public void setWeekQDetails(QuestionDetails weekQDetails) {
		this.weekQDetails = weekQDetails;
	}

	public int getObtained_points() {
		return obtained_points;
	}

	public void setObtained_points(int obtained_points) {
		this.obtained_points = obtained_points;
	}

	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public int getCurrentLevelTotalScore() {
		return currentLevelTotalScore;
	}

	public void setCurrentLevelTotalScore(int currentLevelTotalScore) {
		this.currentLevelTotalScore = currentLevelTotalScore;
	}

	public int getAnswerQuestionTotal() {
		return answerQuestionTotal;
	}

	public void setAnswerQuestionTotal(int answerQuestionTotal) {
		this.answerQuestionTotal = answerQuestionTotal;
	}

	public int getAnswerQuestionRight() {
		return answerQuestionRight;
	}

	public void setAnswerQuestionRight(int answerQuestionRight) {
		this.answerQuestionRight = answerQuestionRight;
	}

	public String getPractice_correct_rate() {
		return practice_correct_rate;
	}

	public void setPractice_correct_rate(String practice_correct_rate) {
		this.practice_correct_rate = practice_correct_rate;
	}

	public String getUsrLogoUrl() {
		return usrLogoUrl;
	}

	public void setUsrLogoUrl(String usrLogoUrl) {
		this.usrLogoUrl = usrLogoUrl;
	}

	public int getUserid() {
		return userid;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUserpassword() {
		return userpassword;
	}

	public void setUserpassword(String userpassword) {
		this.userpassword = userpassword;
	}

	public String getAuthkey() {
		return authkey;
	}

	public void setAuthkey(String authkey) {
		this.authkey = authkey;
	}

	public int getPassport_id() {
		return passport_id;
	}

	public void setPassport_id(int passport_id) {
		this.passport_id = passport_id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobileaccount() {
		return mobileaccount;
	}

	public void setMobileaccount(String mobileaccount) {
		this.mobileaccount = mobileaccount;
	}

	public int getIsActivate() {
		return isActivate;
	}

	/**
	 * Stores the int as given. No range of allowed values is checked.
	 */
	public void setIsActivate(int isActivate) {
		this.isActivate = isActivate;
	}
}

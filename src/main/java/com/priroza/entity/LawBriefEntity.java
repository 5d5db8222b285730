/*
 * Holds one law-brief record as a serializable bean. Title, alias, subtitle, id, last-level text
 * and two time stamps are kept as plain strings, and an int counts the linked questions. Each
 * field is read and written only through its own getter and setter, and no method checks or
 * converts a value.
 */
package com.priroza.entity;

import java.io.Serializable;

/**
 * 法条简介实体类
 */
public class LawBriefEntity implements Serializable {
	private String lawBriefTitle;//法条简介题目
	private String alias;//简介别名
	private String introtitle;//简介副标题
	private String createTime;//创建时间
	private String id;//法条简介ID
	private String lawBriefLastLevel;//法条简介最后一级
	/**
	 * The field starts with a capital letter, but the getter and setter are named
	 * getLawFavouriteTime and setLawFavouriteTime. Getter-based bean tools therefore see the
	 * property lawFavouriteTime, while field-based reflection sees LawFavouriteTime.
	 */
	private String LawFavouriteTime;//收藏时间
	/**
	 * Reads 0 until it is set, because an int field starts at zero.
	 */
	private int referQuestionNumber;//关联总试题个数


	public String getLawBriefTitle() {
		return lawBriefTitle;
	}

	public void setLawBriefTitle(String lawBriefTitle) {
		this.lawBriefTitle = lawBriefTitle;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public String getIntrotitle() {
		return introtitle;
	}

	public void setIntrotitle(String introtitle) {
		this.introtitle = introtitle;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLawBriefLastLevel() {
		return lawBriefLastLevel;
	}

	public void setLawBriefLastLevel(String lawBriefLastLevel) {
		this.lawBriefLastLevel = lawBriefLastLevel;
	}

	public String getLawFavouriteTime() {
		return LawFavouriteTime;
	}

	public void setLawFavouriteTime(String lawFavouriteTime) {
		// The assignment needs no this. prefix, because the parameter differs from the field in
		// the case of its first letter.
		LawFavouriteTime = lawFavouriteTime;
	}

	public int getReferQuestionNumber() {
		return referQuestionNumber;
	}

	public void setReferQuestionNumber(int referQuestionNumber) {
		this.referQuestionNumber = referQuestionNumber;
	}
}

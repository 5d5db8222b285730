/*
 * Holds one section of a chapter: its id, number, name and level, and the articles under it.
 */
package com.priroza.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 法条（节）实体类
 */
public class LawItemFestivalEntity implements Serializable {

	private String id;// 节ID

	private String seq_no;// 节序号

	private String law_id;// 所属法律ID

	private String ailias;// 简称

	private String content;// 节名称

	private String level;// 级别（3）

	/**
	 * Starts empty, so getLawItemArticleList is not null until a setter passes null.
	 */
	private ArrayList<LawItemArticleEntity> lawItemArticleList = new ArrayList<LawItemArticleEntity>();// 该节下的条

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSeq_no() {
		return seq_no;
	}

	public void setSeq_no(String seq_no) {
		this.seq_no = seq_no;
	}

	public void setLaw_id(String law_id) {
		this.law_id = law_id;
	}

	public void setAilias(String ailias) {
		this.ailias = ailias;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public ArrayList<LawItemArticleEntity> getLawItemArticleList() {
		return lawItemArticleList;
	}

	/**
	 * Stores the given list itself; later changes to it show through this entity.
	 */
	public void setLawItemArticleList(ArrayList<LawItemArticleEntity> lawItemArticleList) {
		this.lawItemArticleList = lawItemArticleList;
	}
}

/*
 * Holds one chapter of a law: its id, number and name, and two child lists, the sections in the
 * chapter and the articles placed directly under it.
 */
package com.priroza.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 法条（章）实体类
 */
public class LawItemChapterEntity implements Serializable {

	private String id;// 章ID

	private String seq_no;// 章序号

	private String law_id;// 所属法律ID

	private String ailias;// 简称

	private String content;// 章名称

	private String level;// 级别（2）

	/**
	 * Starts empty, so a chapter with no sections still returns a list.
	 */
	private ArrayList<LawItemFestivalEntity> lawItemFestivalList = new ArrayList<LawItemFestivalEntity>();// 该章下的节

	/**
	 * Only articles directly under the chapter; articles inside sections are kept in each
	 * section's own list.
	 */
	private ArrayList<LawItemArticleEntity> lawItemArticleList = new ArrayList<LawItemArticleEntity>();// 直接在该章下的条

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

	public ArrayList<LawItemFestivalEntity> getLawItemFestivalList() {
		return lawItemFestivalList;
	}

	/**
	 * Replaces the list reference without copying.
	 */
	public void setLawItemFestivalList(ArrayList<LawItemFestivalEntity> lawItemFestivalList) {
		this.lawItemFestivalList = lawItemFestivalList;
	}

	public ArrayList<LawItemArticleEntity> getLawItemArticleList() {
		return lawItemArticleList;
	}

	public void setLawItemArticleList(ArrayList<LawItemArticleEntity> lawItemArticleList) {
		this.lawItemArticleList = lawItemArticleList;
	}
}

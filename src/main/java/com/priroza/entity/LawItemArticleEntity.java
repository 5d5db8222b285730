/*
 * Holds one law article with its law, its level, its subject and the section it belongs to. The
 * section fields and the first-in-section flag let lists start a section header at the right row.
 */
package com.priroza.entity;

import java.io.Serializable;

/**
 * 法条（条）实体类
 */
public class LawItemArticleEntity implements Serializable {

	private String id;// 条目ID

	private String seq_no;// 条序号

	private String law_id;// 所属法律ID

	private String ailias;// 所属法律简称

	private String content;// 条内容

	/**
	 * Kept as text: "4" marks an article and "5" a paragraph.
	 */
	private String level;// 级别（4条 5款）

	private String subject;// 科目

	/**
	 * Section number and name are repeated on every article of the section.
	 */
	private String festival_no;// 所在节序号

	private String festival_name;// 所在节名称

	/**
	 * Defaults to false; only the first article of a section has it set to true.
	 */
	private boolean is_first_festival;// 是否是本节的第1条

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

	public String getAilias() {
		return ailias;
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

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getFestival_no() {
		return festival_no;
	}

	public void setFestival_no(String festival_no) {
		this.festival_no = festival_no;
	}

	public String getFestival_name() {
		return festival_name;
	}

	public void setFestival_name(String festival_name) {
		this.festival_name = festival_name;
	}

	public boolean isIs_first_festival() {
		return is_first_festival;
	}

	public void setIs_first_festival(boolean is_first_festival) {
		this.is_first_festival = is_first_festival;
	}
}

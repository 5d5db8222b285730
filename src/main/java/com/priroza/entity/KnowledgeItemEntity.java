/*
 * Holds one third-level knowledge point together with the ids and title of its parents, its place
 * within its parent and its collection time. It is Serializable, so it can be put into a Bundle
 * whole.
 */
package com.priroza.entity;

import java.io.Serializable;

/**
 * 知识要点（三级知识点）实体类
 */
public class KnowledgeItemEntity implements Serializable {

	private String id;// 知识点ID

	private String knowledgeTitle;// 知识点标题

	private String content;// 知识点内容（html）

	private String fatherId;// 上级（二级知识点）ID

	/**
	 * Used with fatherTitle by CollectKnowledgeFragment to look up the first-level entry before
	 * opening the item.
	 */
	private String fatherFatherId;// 一级知识点ID，搜索结果中为科目

	private String fatherTitle;// 上级标题

	/**
	 * Passed unchanged by CollectKnowledgeFragment when opening a collected item.
	 */
	private int position;// 所在二级知识点的位置

	private String createTime;// 创建时间

	/**
	 * Set from the collection record; read through getFavouriteTime.
	 */
	private String favouriteTime;// 收藏时间

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getKnowledgeTitle() {
		return knowledgeTitle;
	}

	public void setKnowledgeTitle(String knowledgeTitle) {
		this.knowledgeTitle = knowledgeTitle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getFatherId() {
		return fatherId;
	}

	public void setFatherId(String fatherId) {
		this.fatherId = fatherId;
	}

	public String getFatherFatherId() {
		return fatherFatherId;
	}

	public void setFatherFatherId(String fatherFatherId) {
		this.fatherFatherId = fatherFatherId;
	}

	public String getFatherTitle() {
		return fatherTitle;
	}

	public void setFatherTitle(String fatherTitle) {
		this.fatherTitle = fatherTitle;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getFavouriteTime() {
		return favouriteTime;
	}

	public void setFavouriteTime(String favouriteTime) {
		this.favouriteTime = favouriteTime;
	}
}

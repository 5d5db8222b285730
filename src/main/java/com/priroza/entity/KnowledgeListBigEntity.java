/*
 * Holds one first-level knowledge point: its id, its name, two statistics kept as text, and the
 * list of its second-level points. It is Serializable together with that list.
 */
package com.priroza.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一级知识点实体类
 */
public class KnowledgeListBigEntity implements Serializable {

	private String parent;// 一级知识点ID（其下二级知识点的parent）

	private String content;// 一级知识点名称

	private String avg;// 平均正确率

	private String times;// 练习次数

	/**
	 * Starts as an empty list, so a new entity has no children but getKnowsmallList still returns
	 * a list.
	 */
	private ArrayList<KnowledgeListSmallEntity> knowsmallList = new ArrayList<KnowledgeListSmallEntity>();// 二级知识点列表

	public String getParent() {
		return parent;
	}

	public void setParent(String parent) {
		this.parent = parent;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAvg() {
		return avg;
	}

	public void setAvg(String avg) {
		this.avg = avg;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public ArrayList<KnowledgeListSmallEntity> getKnowsmallList() {
		return knowsmallList;
	}

	/**
	 * Replaces the list reference; the list passed in is not copied.
	 */
	public void setKnowsmallList(ArrayList<KnowledgeListSmallEntity> knowsmallList) {
		this.knowsmallList = knowsmallList;
	}
}

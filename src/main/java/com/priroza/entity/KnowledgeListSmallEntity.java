/*
 * Holds one second-level knowledge point: the id its third-level points refer to as parent, and
 * its name.
 */
package com.priroza.entity;

import java.io.Serializable;

/**
 * 二级知识点实体类
 */
public class KnowledgeListSmallEntity implements Serializable {

	private String parent;// 二级知识点ID（其下三级知识点的parent）

	private String content;// 二级知识点名称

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
}

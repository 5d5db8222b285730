/*
 * Holds one answer option of a question: its id, its letter and its text.
 */
package com.priroza.entity;

import java.io.Serializable;

/**
 * 试题选项实体类
 */
public class QuestionItemEntity implements Serializable {

	/**
	 * Holds the option's answer_id, kept as text.
	 */
	private String questionItemId;// 选项ID（answer_id）

	private String sequence;// 选项序号 A B C D

	private String content;// 选项内容

	public String getQuestionItemId() {
		return questionItemId;
	}

	public void setQuestionItemId(String questionItemId) {
		this.questionItemId = questionItemId;
	}

	public String getSequence() {
		return sequence;
	}

	public void setSequence(String sequence) {
		this.sequence = sequence;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}

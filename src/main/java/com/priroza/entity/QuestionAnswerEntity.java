package com.priroza.entity;

import java.io.Serializable;

/**
 * 试题答案实体类
 */
public class QuestionAnswerEntity implements Serializable {	
	/**
	 * 选择题答案选项ID
	 */
	public String itemID;
	/**
	 * 答案选项内容类型
	 */
	public String itemType;

}

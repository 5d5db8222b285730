/*
 * Carries answer statistics for one level: the level name, the score earned and the full score for
 * that level, and how many questions were answered and how many were right. Values are stored and
 * returned unchanged, and each int reads 0 until it is set.
 */
package com.priroza.entity;

import java.io.Serializable;

public class QuestionDetails implements Serializable {

	private String level;// 级别
	private int levelCurrentScore;  //currentLevelScore当前级别所得分数
	private int levelTotalScore; //currentLevelTotalScore当前级别总分数
	private int answerTotal;//当前回答的总个数
	private int answerRight;//当前回答的正确个数

	public int getLevelCurrentScore() {
		return levelCurrentScore;
	}

	public void setLevelCurrentScore(int levelCurrentScore) {
		this.levelCurrentScore = levelCurrentScore;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public int getAnswerTotal() {
		return answerTotal;
	}

	public void setAnswerTotal(int answerTotal) {
		this.answerTotal = answerTotal;
	}

	public int getAnswerRight() {
		return answerRight;
	}

	public void setAnswerRight(int answerRight) {
		this.answerRight = answerRight;
	}

	public int getLevelTotalScore() {
		return levelTotalScore;
	}

	public void setLevelTotalScore(int levelTotalScore) {
		this.levelTotalScore = levelTotalScore;
	}
}

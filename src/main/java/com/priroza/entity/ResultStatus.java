package com.priroza.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 接口返回状态
 */
public class ResultStatus implements Serializable {

	private int status;// 1成功，其它失败

	private ArrayList<Integer> errorList = new ArrayList<Integer>();// 错误码列表

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public ArrayList<Integer> getErrorList() {
		return errorList;
	}

	public void setErrorList(ArrayList<Integer> errorList) {
		this.errorList = errorList;
	}
}

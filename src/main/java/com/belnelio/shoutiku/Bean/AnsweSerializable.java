/*
 * Wraps a List of QuestionBean in one Serializable object so the whole list can travel as a single
 * Intent extra.
 */
package com.belnelio.shoutiku.Bean;

import java.io.Serializable;
import java.util.List;

public class AnsweSerializable implements Serializable{

	private static final long serialVersionUID = 1L;
	private List<QuestionBean> list;

	public List<QuestionBean> getList() {
		return list;
	}
	public void setList(List<QuestionBean> list) {
		this.list = list;
	}
}

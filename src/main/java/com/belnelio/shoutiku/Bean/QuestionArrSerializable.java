/*
 * Wraps a QuestionArrBean list in one Serializable object. Writing it fails unless the list's
 * runtime class is serializable too.
 */
package com.belnelio.shoutiku.Bean;

import java.io.Serializable;
import java.util.List;

public class QuestionArrSerializable implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<QuestionArrBean> list;

	public List<QuestionArrBean> getList() {
		return list;
	}

	public void setList(List<QuestionArrBean> list) {
		this.list = list;
	}
}

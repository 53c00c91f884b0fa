/*
 * Holds five strings for one element of the list kept by QuestionArrSerializable, with plain
 * getters and setters and no checks.
 */
package com.belnelio.shoutiku.Bean;

import java.io.Serializable;

public class QuestionArrBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * iscorrect and isdatum are strings, not booleans, so their meaning depends on the text
	 * callers store. Each is null until it is set.
	 */
	private String iscorrect,isdatum,qnum,questionid,questiontype;

	public String getQuestiontype() {
		return questiontype;
	}

	public void setQuestiontype(String questiontype) {
		this.questiontype = questiontype;
	}

	public String getIscorrect() {
		return iscorrect;
	}

	public String getIsdatum() {
		return isdatum;
	}

	public String getQnum() {
		return qnum;
	}

	public String getQuestionid() {
		return questionid;
	}

	public void setIscorrect(String iscorrect) {
		this.iscorrect = iscorrect;
	}

	public void setIsdatum(String isdatum) {
		this.isdatum = isdatum;
	}

	public void setQnum(String qnum) {
		this.qnum = qnum;
	}

	public void setQuestionid(String questionid) {
		this.questionid = questionid;
	}
}

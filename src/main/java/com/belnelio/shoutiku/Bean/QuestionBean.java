/*
 * Holds sixteen strings and one boolean, each reached through a plain getter and setter, with no
 * logic linking any of them. Every string is null and the boolean is false until set.
 */
package com.belnelio.shoutiku.Bean;

import java.io.Serializable;

public class QuestionBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Options are fixed at choose1 to choose4, with no list form. answer and currectanswer, like
	 * qnum and thisqnum, are separate fields that nothing here compares, so setting one never
	 * changes the other.
	 */
	private String question,choose1,choose2,choose3,choose4,answer,
	currectanswer,questionexplain,kemuinfo,id,questiontype,qnum,thisqnum,cailiaoid,number;
	/**
	 * isdatum is held as a String, while the flag below is a real boolean, and the two are not
	 * linked.
	 */
	private String isdatum;
	/**
	 * isXs defaults to false. Its accessors follow the boolean bean pattern, isXs() and setXs(),
	 * so JavaBeans introspection sees a property named xs rather than isXs.
	 */
	private boolean isXs;

	public boolean isXs() {
		return isXs;
	}

	public void setXs(boolean isXs) {
		this.isXs = isXs;
	}

	public String getQuestionexplain() {
		return questionexplain;
	}

	public void setQuestionexplain(String questionexplain) {
		this.questionexplain = questionexplain;
	}

	public String getKemuinfo() {
		return kemuinfo;
	}

	public void setKemuinfo(String kemuinfo) {
		this.kemuinfo = kemuinfo;
	}

	public String getCailiaoid() {
		return cailiaoid;
	}

	public void setCailiaoid(String cailiaoid) {
		this.cailiaoid = cailiaoid;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getNumber() {
		return number;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getChoose1() {
		return choose1;
	}

	public String getChoose2() {
		return choose2;
	}

	public String getChoose3() {
		return choose3;
	}

	public String getChoose4() {
		return choose4;
	}

	public String getCurrectanswer() {
		return currectanswer;
	}

	public String getId() {
		return id;
	}

	public String getIsdatum() {
		return isdatum;
	}

	public String getQnum() {
		return qnum;
	}

	public String getQuestion() {
		return question;
	}

	public String getQuestiontype() {
		return questiontype;
	}

	public String getThisqnum() {
		return thisqnum;
	}

	public void setChoose1(String choose1) {
		this.choose1 = choose1;
	}

	public void setChoose2(String choose2) {
		this.choose2 = choose2;
	}

	public void setChoose3(String choose3) {
		this.choose3 = choose3;
	}

	public void setChoose4(String choose4) {
		this.choose4 = choose4;
	}

	public void setCurrectanswer(String currectanswer) {
		this.currectanswer = currectanswer;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsdatum(String isdatum) {
		this.isdatum = isdatum;
	}

	public void setQnum(String qnum) {
		this.qnum = qnum;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public void setQuestiontype(String questiontype) {
		this.questiontype = questiontype;
	}

	public void setThisqnum(String thisqnum) {
		this.thisqnum = thisqnum;
	}
}

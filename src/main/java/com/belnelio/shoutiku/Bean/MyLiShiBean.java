/*
 * Holds one record of seventeen independent string fields, each with a plain getter and setter.
 * Nothing is derived or checked here. score is not computed from danscore, duoscore and
 * budingscore, answertime is not built from the three split times, and the counts are not compared
 * with each other.
 */
package com.belnelio.shoutiku.Bean;

import java.io.Serializable;

public class MyLiShiBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String id;
	private String mname;
	/**
	 * starttime and endtime are kept as text, so the caller has to parse them before working out
	 * any duration or ordering.
	 */
	private String starttime;
	private String endtime;
	/**
	 * isfinish is a String rather than a boolean, so callers compare its text. It is null if its
	 * setter was never called.
	 */
	private String isfinish;
	private String mtype;
	/**
	 * Scores are stored as text. Compared as strings, "9" sorts after "10" because '9' is greater
	 * than '1', so numeric ordering needs parsing first.
	 */
	private String score;
	private String danscore;
	private String duoscore;
	private String budingscore;
	private String answertime;
	private String dananswertime;
	private String duoanswertime;
	private String budinganswertime;
	/**
	 * answernum, questionnum and currectnum have no enforced relation. For example, currectnum can
	 * be set larger than answernum without any error.
	 */
	private String answernum;
	private String questionnum;
	private String currectnum;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getMname() {
		return mname;
	}
	public void setMname(String mname) {
		this.mname = mname;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getIsfinish() {
		return isfinish;
	}
	public void setIsfinish(String isfinish) {
		this.isfinish = isfinish;
	}
	public String getMtype() {
		return mtype;
	}
	public void setMtype(String mtype) {
		this.mtype = mtype;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
	public String getDanscore() {
		return danscore;
	}
	public void setDanscore(String danscore) {
		this.danscore = danscore;
	}
	public String getDuoscore() {
		return duoscore;
	}
	public void setDuoscore(String duoscore) {
		this.duoscore = duoscore;
	}
	public String getBudingscore() {
		return budingscore;
	}
	public void setBudingscore(String budingscore) {
		this.budingscore = budingscore;
	}
	public String getAnswertime() {
		return answertime;
	}
	public void setAnswertime(String answertime) {
		this.answertime = answertime;
	}
	public String getDananswertime() {
		return dananswertime;
	}
	public void setDananswertime(String dananswertime) {
		this.dananswertime = dananswertime;
	}
	public String getDuoanswertime() {
		return duoanswertime;
	}
	public void setDuoanswertime(String duoanswertime) {
		this.duoanswertime = duoanswertime;
	}
	public String getBudinganswertime() {
		return budinganswertime;
	}
	public void setBudinganswertime(String budinganswertime) {
		this.budinganswertime = budinganswertime;
	}
	public String getAnswernum() {
		return answernum;
	}
	public void setAnswernum(String answernum) {
		this.answernum = answernum;
	}
	public String getQuestionnum() {
		return questionnum;
	}
	public void setQuestionnum(String questionnum) {
		this.questionnum = questionnum;
	}
	public String getCurrectnum() {
		return currectnum;
	}
	public void setCurrectnum(String currectnum) {
		this.currectnum = currectnum;
	}

}

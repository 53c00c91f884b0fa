/*
 * Serializable read-only holder for one question record: four choices, stored answer fields,
 * per-question tallies, explanation fields and a list of kaodianinfoBean entries. Only scword can
 * be changed through its methods; every other value is read through a getter and stays null unless
 * filled by other means.
 */
package com.belnelio.shoutiku.Bean;

import java.io.Serializable;
import java.util.List;

public class JieXiResutlBean implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * All eighteen values are Strings, including useranswernum and probability, so callers must
	 * parse them before doing any arithmetic.
	 */
	private String id,question,choose1,choose2,choose3,choose4,questiontype,answerchoose,currectanswer,
	useranswernum,userrightnum,userwrongnum,answernum,probability,questionexplain,jiexiccvid,jiexiteacher,scword;
	/**
	 * This list has only a getter and may be null, so callers that iterate it should check first.
	 */
	private List<kaodianinfoBean> kaodianinfo;

	public String getId() {
		return id;
	}
	public String getQuestion() {
		return question;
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
	public String getQuestiontype() {
		return questiontype;
	}
	public String getAnswerchoose() {
		return answerchoose;
	}
	public String getCurrectanswer() {
		return currectanswer;
	}
	public String getUseranswernum() {
		return useranswernum;
	}
	public String getUserrightnum() {
		return userrightnum;
	}
	public String getUserwrongnum() {
		return userwrongnum;
	}
	public String getAnswernum() {
		return answernum;
	}
	public String getProbability() {
		return probability;
	}
	public String getQuestionexplain() {
		return questionexplain;
	}
	public String getJiexiccvid() {
		return jiexiccvid;
	}
	public String getJiexiteacher() {
		return jiexiteacher;
	}
	public String getScword() {
		return scword;
	}
	/**
	 * The only setter in the class, so scword is the one value a caller can replace after the
	 * object is built.
	 */
	public void setScword(String scword) {
		this.scword = scword;
	}
	public List<kaodianinfoBean> getKaodianinfo() {
		return kaodianinfo;
	}
}

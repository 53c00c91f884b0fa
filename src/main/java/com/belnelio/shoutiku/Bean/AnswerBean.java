/*
 * Carries three strings, answer, number and xuanxuang, through plain getters and setters. Nothing
 * is validated, and each field stays null until its setter is called.
 */
package com.belnelio.shoutiku.Bean;

import java.io.Serializable;

public class AnswerBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String answer,number,xuanxuang;

	public String getAnswer() {
		return answer;
	}

	public String getXuanxuang() {
		return xuanxuang;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getNumber() {
		return number;
	}

	public void setXuanxuang(String xuanxuang) {
		this.xuanxuang = xuanxuang;
	}
	
}

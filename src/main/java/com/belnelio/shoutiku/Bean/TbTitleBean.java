/*
 * Serializable holder of six String values for one entry. Only id and content have setters; title,
 * difficulty, averagescore and finishnum can only be read here and stay null unless filled
 * elsewhere.
 */
package com.belnelio.shoutiku.Bean;

import java.io.Serializable;

public class TbTitleBean implements Serializable{

	private static final long serialVersionUID = 1L;
	private String id,content,title,difficulty,averagescore,finishnum;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getTitle() {
		return title;
	}
	public String getDifficulty() {
		return difficulty;
	}
	public String getAveragescore() {
		return averagescore;
	}
	public String getFinishnum() {
		return finishnum;
	}
}

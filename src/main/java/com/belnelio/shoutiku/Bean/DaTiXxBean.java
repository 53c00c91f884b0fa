/*
 * Holds four strings that are set together in the constructor and can be changed later through
 * setters. Unlike the other beans here, it does not implement Serializable.
 */
package com.belnelio.shoutiku.Bean;

public class DaTiXxBean {
	private String subjectName,dadui,dtzs,zql;

	/**
	 * There is no no-argument constructor. All four parameters are String, so swapping two
	 * arguments still compiles, and callers must pass them in the order subjectName, dadui, dtzs,
	 * zql.
	 */
	public DaTiXxBean(String subjectName, String dadui, String dtzs, String zql) {
		this.subjectName = subjectName;
		this.dadui = dadui;
		this.dtzs = dtzs;
		this.zql = zql;
	}

	public String getDadui() {
		return dadui;
	}

	public String getDtzs() {
		return dtzs;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getZql() {
		return zql;
	}

	public void setDadui(String dadui) {
		this.dadui = dadui;
	}

	public void setDtzs(String dtzs) {
		this.dtzs = dtzs;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public void setZql(String zql) {
		this.zql = zql;
	}
}

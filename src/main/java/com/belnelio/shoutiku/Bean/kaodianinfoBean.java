/*
 * Holds eleven independent string fields with plain getters and setters. Each is null until set,
 * and nothing is validated or derived. The fixed serialVersionUID means older streams still
 * deserialize after a field is added, with the new field reading as null.
 */
package com.belnelio.shoutiku.Bean;

import java.io.Serializable;

public class kaodianinfoBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Each id field and each content field has its own setter, so nothing here keeps kid, kmid or
	 * zid matched to kcontent, kmcontent or zcontent.
	 */
	private String kid,kcontent,frequency,mttype,knowledge,minuteexplain,kmcontent,zcontent,jcontent,kmid,zid;
	public String getKid() {
		return kid;
	}

	public void setKid(String kid) {
		this.kid = kid;
	}

	public String getKcontent() {
		return kcontent;
	}

	public void setKcontent(String kcontent) {
		this.kcontent = kcontent;
	}

	/**
	 * frequency is stored as text. Compared as strings, "5" sorts after "12", so numeric ordering
	 * needs parsing first.
	 */
	public String getFrequency() {
		return frequency;
	}

	public void setFrequency(String frequency) {
		this.frequency = frequency;
	}

	public String getMttype() {
		return mttype;
	}

	public void setMttype(String mttype) {
		this.mttype = mttype;
	}

	public String getKnowledge() {
		return knowledge;
	}

	public void setKnowledge(String knowledge) {
		this.knowledge = knowledge;
	}

	public String getMinuteexplain() {
		return minuteexplain;
	}

	public void setMinuteexplain(String minuteexplain) {
		this.minuteexplain = minuteexplain;
	}

	public String getKmcontent() {
		return kmcontent;
	}

	public void setKmcontent(String kmcontent) {
		this.kmcontent = kmcontent;
	}

	public String getZcontent() {
		return zcontent;
	}

	public void setZcontent(String zcontent) {
		this.zcontent = zcontent;
	}

	public String getJcontent() {
		return jcontent;
	}

	public void setJcontent(String jcontent) {
		this.jcontent = jcontent;
	}

	public String getKmid() {
		return kmid;
	}

	public void setKmid(String kmid) {
		this.kmid = kmid;
	}

	public String getZid() {
		return zid;
	}

	public void setZid(String zid) {
		this.zid = zid;
	}

	
}

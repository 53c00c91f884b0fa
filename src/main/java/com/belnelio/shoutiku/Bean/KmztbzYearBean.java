/*
 * Holds one record of string fields with two lists of nested records, one of ZhanginfoBean and one
 * of YearinfoBean, all through plain getters and setters. Both lists are stored and returned by
 * reference, so a caller who edits a returned list changes this object. The nested types are
 * non-static inner classes, so each instance is tied to an enclosing KmztbzYearBean. Java
 * serialization of a nested instance writes that enclosing object as well.
 */
package com.belnelio.shoutiku.Bean;

import java.io.Serializable;
import java.util.List;

public class KmztbzYearBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String id;
	private String content;
	private String kemuid;
	private String papersubjectid;
	private String kemucontent;
	private String kid;
	private String kcontent;
	/**
	 * kwnum is kept as text like every other field, and nothing here parses it or compares it with
	 * either list.
	 */
	private String kwnum;
	/**
	 * This ZhanginfoBean is KmztbzYearBean's own nested type. It is distinct from
	 * AllkemuarrBean.ZhanginfoBean and has different fields, so code that uses both must qualify
	 * the name.
	 */
	private List<ZhanginfoBean> zhanginfo;
	private List<YearinfoBean> yearinfo;

	public String getKwnum() {
		return kwnum;
	}

	public void setKwnum(String kwnum) {
		this.kwnum = kwnum;
	}

	public String getKemucontent() {
		return kemucontent;
	}
	public void setKemucontent(String kemucontent) {
		this.kemucontent = kemucontent;
	}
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
	public List<ZhanginfoBean> getZhanginfo() {
		return zhanginfo;
	}
	public void setZhanginfo(List<ZhanginfoBean> zhanginfo) {
		this.zhanginfo = zhanginfo;
	}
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
	public String getKemuid() {
		return kemuid;
	}
	public void setKemuid(String kemuid) {
		this.kemuid = kemuid;
	}
	public String getPapersubjectid() {
		return papersubjectid;
	}
	public void setPapersubjectid(String papersubjectid) {
		this.papersubjectid = papersubjectid;
	}
	public List<YearinfoBean> getYearinfo() {
		return yearinfo;
	}
	public void setYearinfo(List<YearinfoBean> yearinfo) {
		this.yearinfo = yearinfo;
	}
	/**
	 * Each YearinfoBean has to be created from an existing KmztbzYearBean, as in outer.new
	 * YearinfoBean(), because the class is not static.
	 */
	public class YearinfoBean implements Serializable{
		private static final long serialVersionUID = 1L;
		private String year;
		private String yid;
		public String getYid() {
			return yid;
		}
		public void setYid(String yid) {
			this.yid = yid;
		}
		public String getYear() {
			return year;
		}
		public void setYear(String year) {
			this.year = year;
		}


	}

	/**
	 * Carries id and content as well as zhangid, zhangcontent and zcontent. Each setter fills only
	 * its own field, so nothing keeps these values in agreement.
	 */
	public class ZhanginfoBean implements Serializable{
		private static final long serialVersionUID = 1L;
		private String zcontent;
		private String id;
		private String content;
		private String zwnum;
		private String zqstr;
		private String zhangcontent;
		private String zhangid;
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
		public String getZwnum() {
			return zwnum;
		}
		public void setZwnum(String zwnum) {
			this.zwnum = zwnum;
		}
		public String getZqstr() {
			return zqstr;
		}
		public void setZqstr(String zqstr) {
			this.zqstr = zqstr;
		}
		public String getZhangcontent() {
			return zhangcontent;
		}
		public void setZhangcontent(String zhangcontent) {
			this.zhangcontent = zhangcontent;
		}
		public String getZhangid() {
			return zhangid;
		}
		public void setZhangid(String zhangid) {
			this.zhangid = zhangid;
		}
		public String getZcontent() {
			return zcontent;
		}
		public void setZcontent(String zcontent) {
			this.zcontent = zcontent;
		}

	}

}

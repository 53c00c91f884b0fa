/*
 * Holds one record of string fields plus a list of nested records, with plain getters and setters
 * and no logic between them. Values go in through the setters and come back unchanged from the
 * getters. The list getter returns the same list object that was set, so a caller who edits it
 * changes this record for every later reader. Both types implement Serializable with a fixed
 * serialVersionUID, so a stream written before a field is added can still be read, and the new
 * field comes back null.
 */
package com.belnelio.shoutiku.Bean;

import java.io.Serializable;
import java.util.List;

public class AllkemuarrBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String id;
	private String content;
	/**
	 * currectnum, allnum and currectlv are stored as given. Nothing here checks that they hold
	 * numbers or keeps currectlv consistent with the other two.
	 */
	private String currectnum;
	private String allnum;
	private String currectlv;
	private List<ZhanginfoBean> zhanginfo;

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
	public String getCurrectnum() {
		return currectnum;
	}
	public void setCurrectnum(String currectnum) {
		this.currectnum = currectnum;
	}
	public String getAllnum() {
		return allnum;
	}
	public void setAllnum(String allnum) {
		this.allnum = allnum;
	}
	public String getCurrectlv() {
		return currectlv;
	}
	public void setCurrectlv(String currectlv) {
		this.currectlv = currectlv;
	}

	public List<ZhanginfoBean> getZhanginfo() {
		return zhanginfo;
	}
	public void setZhanginfo(List<ZhanginfoBean> zhanginfo) {
		this.zhanginfo = zhanginfo;
	}

	/**
	 * This is a non-static inner class, so each instance needs an enclosing AllkemuarrBean to be
	 * created, as in outer.new ZhanginfoBean(). Serializing one also writes that enclosing
	 * instance. Its currectnum, allnum and currectlv are separate from the outer fields of the
	 * same names.
	 */
	public class ZhanginfoBean implements Serializable{
		private static final long serialVersionUID = 1L;
		private String zhangid;
		private String zhangcontent;
		private String currectnum;
		private String allnum;
		private String currectlv;
		private String appleclass;

		public String getZhangid() {
			return zhangid;
		}

		public void setZhangid(String zhangid) {
			this.zhangid = zhangid;
		}

		public String getZhangcontent() {
			return zhangcontent;
		}
		public void setZhangcontent(String zhangcontent) {
			this.zhangcontent = zhangcontent;
		}
		public String getCurrectnum() {
			return currectnum;
		}
		public void setCurrectnum(String currectnum) {
			this.currectnum = currectnum;
		}
		public String getAllnum() {
			return allnum;
		}
		public void setAllnum(String allnum) {
			this.allnum = allnum;
		}
		public String getCurrectlv() {
			return currectlv;
		}
		public void setCurrectlv(String currectlv) {
			this.currectlv = currectlv;
		}
		public String getAppleclass() {
			return appleclass;
		}
		public void setAppleclass(String appleclass) {
			this.appleclass = appleclass;
		}
	}

}

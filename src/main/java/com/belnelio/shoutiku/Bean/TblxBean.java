/*
 * Holds kemucontent and kemuid strings plus a list of TbTitleBean, through plain getters and
 * setters.
 */
package com.belnelio.shoutiku.Bean;

import java.io.Serializable;
import java.util.List;

public class TblxBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private String kemucontent,kemuid;
	/**
	 * Although it is named zhanginfo, this list holds TbTitleBean elements, not either nested
	 * ZhanginfoBean type. It is returned as stored, not copied.
	 */
	private List<TbTitleBean> zhanginfo;
	public String getKemucontent() {
		return kemucontent;
	}
	public String getKemuid() {
		return kemuid;
	}
	public List<TbTitleBean> getZhanginfo() {
		return zhanginfo;
	}
	public void setKemucontent(String kemucontent) {
		this.kemucontent = kemucontent;
	}
	public void setKemuid(String kemuid) {
		this.kemuid = kemuid;
	}
	public void setZhanginfo(List<TbTitleBean> zhanginfo) {
		this.zhanginfo = zhanginfo;
	}
	
}

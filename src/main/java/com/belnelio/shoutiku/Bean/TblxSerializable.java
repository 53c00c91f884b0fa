/*
 * Bundles four independent lists, of TblxBean, TbTitleBean, KmztbzYearBean and MyLiShiBean, into
 * one Serializable object. Each list starts null and is set and read on its own, with no link
 * between them.
 */
package com.belnelio.shoutiku.Bean;

import java.io.Serializable;
import java.util.List;

public class TblxSerializable implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<TblxBean> list;
	private List<TbTitleBean> mokuListBean;
	/**
	 * Writing this object also writes the nested inner-class instances of each KmztbzYearBean.
	 * Every list and element must be serializable at runtime, or writing fails.
	 */
	private List<KmztbzYearBean> kmztbzYearBeanList;
	private List<MyLiShiBean> myLiShiBeans;
	public List<MyLiShiBean> getMyLiShiBeans() {
		return myLiShiBeans;
	}

	public void setMyLiShiBeans(List<MyLiShiBean> myLiShiBeans) {
		this.myLiShiBeans = myLiShiBeans;
	}

	public List<TbTitleBean> getMokuListBean() {
		return mokuListBean;
	}

	public void setMokuListBean(List<TbTitleBean> mokuListBean) {
		this.mokuListBean = mokuListBean;
	}

	public List<KmztbzYearBean> getKmztbzYearBeanList() {
		return kmztbzYearBeanList;
	}

	public void setKmztbzYearBeanList(List<KmztbzYearBean> kmztbzYearBeanList) {
		this.kmztbzYearBeanList = kmztbzYearBeanList;
	}

	public List<TblxBean> getList() {
		return list;
	}

	public void setList(List<TblxBean> list) {
		this.list = list;
	}
	
}

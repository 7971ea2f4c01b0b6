/*
 * Mutable holder, extending BaseBean, for one selected Area, CompanyType and OrderBean alongside
 * lists of each of those types, three NianYue strings, an id and two time strings. Each setter
 * stores its argument as given and each getter returns that same reference, so the lists are
 * shared with callers rather than copied.
 */
package com.velriro.smswclient.bean;

import java.util.List;

public class StreetChartFilterDatas extends BaseBean {

	private int id;

	private String addTime;

	private String modTime;

	/**
	 * The three NianYue values are plain strings, and no format or ordering between startNianYue
	 * and endNianYue is checked here.
	 */
	private String lastNianYue;

	private String startNianYue;

	private String endNianYue;

	/**
	 * The single selected values below are independent of the matching lists further down: nothing
	 * here requires area to be one of cityAreaVOs, or type to be one of companyTypeVOs.
	 */
	private Area area;

	private CompanyType type;

	private OrderBean originalOrder;

	private List<Area> cityAreaVOs;

	private List<CompanyType> companyTypeVOs;

	private List<OrderBean> orders;

	public void setId(int id) {
		this.id = id;
	}
	public int getId() {
		return id;
	}

	public void setAddTime(String addTime) {
		this.addTime = addTime;
	}
	public String getAddTime() {
		return addTime;
	}

	public void setModTime(String modTime) {
		this.modTime = modTime;
	}
	public String getModTime() {
		return modTime;
	}

	public void setCityAreaVOs(List<Area> cityAreaVOs) {
		this.cityAreaVOs = cityAreaVOs;
	}
	public List<Area> getCityAreaVOs() {
		return cityAreaVOs;
	}

	public void setCompanyTypeVOs(List<CompanyType> companyTypeVOs) {
		this.companyTypeVOs = companyTypeVOs;
	}
	public List<CompanyType> getCompanyTypeVOs() {
		return companyTypeVOs;
	}

	public void setOrders(List<OrderBean> orders) {
		this.orders = orders;
	}
	public List<OrderBean> getOrders() {
		return orders;
	}

	public void setLastNianYue(String lastNianYue) {
		this.lastNianYue = lastNianYue;
	}
	public String getLastNianYue() {
		return lastNianYue;
	}

	public void setStartNianYue(String startNianYue) {
		this.startNianYue = startNianYue;
	}
	public String getStartNianYue() {
		return startNianYue;
	}

	public void setEndNianYue(String endNianYue) {
		this.endNianYue = endNianYue;
	}
	public String getEndNianYue() {
		return endNianYue;
	}

	public void setArea(Area area) {
		this.area = area;
	}
	public Area getArea() {
		return area;
	}

	public void setType(CompanyType type) {
		this.type = type;
	}

	public CompanyType getType() {
		return type;
	}

	public void setOriginalOrder(OrderBean originalOrder) {
		this.originalOrder = originalOrder;
	}

	public OrderBean getOriginalOrder() {
		return originalOrder;
	}

}

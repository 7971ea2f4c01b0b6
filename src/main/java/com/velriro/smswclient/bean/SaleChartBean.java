/*
 * Simple data holder extending BaseBean, with an int id, an int saleAll and a String appNianYue,
 * each read and written through plain getters and setters.
 */
package com.velriro.smswclient.bean;

public class SaleChartBean extends BaseBean {
	private int id;
	private int saleAll;
	private String appNianYue;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getSaleAll() {
		return saleAll;
	}
	public void setSaleAll(int saleAll) {
		this.saleAll = saleAll;
	}
	public String getAppNianYue() {
		return appNianYue;
	}
	public void setAppNianYue(String appNianYue) {
		this.appNianYue = appNianYue;
	}
	
	
	
}

/*
 * Mutable record, extending BaseBean, that holds one entry's identity and timestamps, its area and
 * industry both as a code or id and as a display name, a status, a boolean flag, contact and
 * responsible-person details, and who added it. All accessors are plain field reads and writes
 * with no validation, so an unset int reads as 0, the boolean as false and each string as null.
 */
package com.velriro.smswclient.bean;

public class UnSureProject extends BaseBean {

	private int id;

	private String addTime;

	private String modTime;

	private String areaCode;//地区代码

	/**
	 * industryId and industryName, like areaCode and areaName, are stored separately, and no code
	 * here keeps an id consistent with its name, so a caller setting one must set the other.
	 */
	private int industryId;//行业id

	private String companyName;

	private String investor;//投资者

	/**
	 * Any int is accepted, and this class gives no meaning to particular values; an unset status
	 * reads as 0.
	 */
	private int status;	//状态

	private boolean isFta;	//是否自贸区

	private String country;	//所属地区

	private String dutyPeople;	//责任人

	private String contactName;

	private String contactPhone;

	private String itemDisp;

	/**
	 * addUserId and addUser are held independently, like the other id and name pairs.
	 */
	private int addUserId;

	private String addUser;

	private String areaName;

	private String industryName;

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

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getAreaCode()
	{
		return areaCode;
	}

	public void setIndustryId(int industryId) {
		this.industryId = industryId;
	}
	public int getIndustryId() {
		return industryId;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public String getCompanyName() {
		return companyName;
	}

	public void setInvestor(String investor) {
		this.investor = investor;
	}
	public String getInvestor() {
		return investor;
	}


	public void setStatus(int status) {
		this.status = status;
	}
	public int getStatus() {
		return status;
	}

	/**
	 * The accessor pair is named setIsFta/getIsFta, so JavaBean-style tools derive the property
	 * name isFta from it, which matches the field name.
	 */
	public void setIsFta(boolean isFta) {
		this.isFta = isFta;
	}
	public boolean getIsFta() {
		return isFta;
	}

	public void setCountry(String country) {
		this.country = country;
	}
	public String getCountry() {
		return country;
	}

	public void setDutyPeople(String dutyPeople) {
		this.dutyPeople = dutyPeople;
	}
	public String getDutyPeople() {
		return dutyPeople;
	}

	public void setContactName(String contactName) {
		this.contactName = contactName;
	}
	public String getContactName() {
		return contactName;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}
	public String getContactPhone() {
		return contactPhone;
	}

	public void setItemDisp(String itemDisp) {
		this.itemDisp = itemDisp;
	}
	public String getItemDisp() {
		return itemDisp;
	}

	public void setAddUserId(int addUserId) {
		this.addUserId = addUserId;
	}
	public int getAddUserId() {
		return addUserId;
	}

	public void setAddUser(String addUser) {
		this.addUser = addUser;
	}
	public String getAddUser()
	{
		return addUser;
	}

	public void setAreaName(String areaName) {
		this.areaName = areaName;
	}
	public String getAreaName()
	{
		return areaName;
	}

	public void setIndustryName(String industryName) {
		this.industryName = industryName;
	}
	public String getIndustryName()
	{
		return industryName;
	}
}

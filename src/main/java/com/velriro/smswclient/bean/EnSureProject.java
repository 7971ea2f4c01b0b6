/*
 * Serializable holder for one project record, filled and read only through plain getters and
 * setters. Most values, including money amounts, rates and dates, are stored as Strings exactly as
 * set. Nothing here parses, formats or cross-checks them, so related fields such as an amount and
 * its rate can disagree. Only the int and boolean fields have defaults, 0 and false, on a new
 * instance; the String fields stay null until set.
 */
package com.velriro.smswclient.bean;

/**
 * EnSureProject<br/> 确保
 */
public class EnSureProject extends BaseBean {

    /**
     * Stays 0 until setId runs, since no constructor sets it.
     */
    private int id;//项目唯一编号

    private String addTime;// '添加时间',

    private String modTime;// '修改时间',

    private String areaCode;// '归属区域',

    /**
     * Year and month are held as one string with no format enforced here.
     */
    private String nianYue;// '年月',

    private String registerNum;// '登记批次',

    private String companyName;// '投资单位名称',

    /**
     * No range is checked; a new instance holds 0.
     */
    private int status;// '项目状态',

    private String legalPerson;// '法人代表',

    private String personMoneyRate;// '出资比例',

    private int industryId;// '归属行业id',

    private String mainIndustry;// '投资单位主营业务',

    /**
     * keyProject and includeTarget hold yes/no answers as Strings, while isFta is a boolean, so
     * each is read and compared differently.
     */
    private String keyProject;// '是否项目经理联系项目',

    /**
     * Amounts are text, so any sum or comparison needs the caller to parse them, and a value may
     * not be numeric at all.
     */
    private String addMoney;// '投资金额',

    private String registerMoney;// '登记投资额',

    private String currentMoney;// '当前实缴金额',

    /**
     * Not computed from currentMoney and registerMoney; setting either amount leaves this rate as
     * it was.
     */
    private String currentRate;// 当前缴清比率',

    private String includeTarget;// '是否纳入重点跟踪',

    private String addMoneyDesp;// '增资情况',

    /**
     * Defaults to false; read through getIsFta and written through setIsFta.
     */
    private boolean isFta;// '是否FTA备案',

    private String country;// '国别',

    private String itemProperty;// '项目性质',

    /**
     * Kept as text and not parsed, so no date ordering is checked here.
     */
    private String registerDate;// '最后年审日期',

    private String itemDisp;// '项目标识',

    /**
     * addUserId and addUser are set separately; nothing keeps the name matching the id.
     */
    private int addUserId;// '联系人',

    private String addUser;// '联系人',   添加用户

    /**
     * areaName and industryName sit beside areaCode and industryId, but are not looked up from
     * them here, so each pair must be set together by the caller.
     */
    private String areaName;//  查看项目的区域

    private String industryName;//行业名称

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getModTime() {
        return modTime;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getNianYue() {
        return nianYue;
    }

    public void setNianYue(String nianYue) {
        this.nianYue = nianYue;
    }

    public String getRegisterNum() {
        return registerNum;
    }

    public void setRegisterNum(String registerNum) {
        this.registerNum = registerNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLegalPerson() {
        return legalPerson;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public String getPersonMoneyRate() {
        return personMoneyRate;
    }

    public void setPersonMoneyRate(String personMoneyRate) {
        this.personMoneyRate = personMoneyRate;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public String getMainIndustry() {
        return mainIndustry;
    }

    public void setMainIndustry(String mainIndustry) {
        this.mainIndustry = mainIndustry;
    }

    public String getKeyProject() {
        return keyProject;
    }

    public void setKeyProject(String keyProject) {
        this.keyProject = keyProject;
    }

    public String getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(String addMoney) {
        this.addMoney = addMoney;
    }

    public String getRegisterMoney() {
        return registerMoney;
    }

    public void setRegisterMoney(String registerMoney) {
        this.registerMoney = registerMoney;
    }

    public String getCurrentMoney() {
        return currentMoney;
    }

    public void setCurrentMoney(String currentMoney) {
        this.currentMoney = currentMoney;
    }

    public String getCurrentRate() {
        return currentRate;
    }

    public void setCurrentRate(String currentRate) {
        this.currentRate = currentRate;
    }

    public String getIncludeTarget() {
        return includeTarget;
    }

    public void setIncludeTarget(String includeTarget) {
        this.includeTarget = includeTarget;
    }

    public String getAddMoneyDesp() {
        return addMoneyDesp;
    }

    public void setAddMoneyDesp(String addMoneyDesp) {
        this.addMoneyDesp = addMoneyDesp;
    }

    public boolean getIsFta() {
        return isFta;
    }

    public void setIsFta(boolean isFta) {
        this.isFta = isFta;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getItemProperty() {
        return itemProperty;
    }

    public void setItemProperty(String itemProperty) {
        this.itemProperty = itemProperty;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public String getItemDisp() {
        return itemDisp;
    }

    public void setItemDisp(String itemDisp) {
        this.itemDisp = itemDisp;
    }

    public int getAddUserId() {
        return addUserId;
    }

    public void setAddUserId(int addUserId) {
        this.addUserId = addUserId;
    }

    public String getAddUser() {
        return addUser;
    }

    public void setAddUser(String addUser) {
        this.addUser = addUser;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }
}

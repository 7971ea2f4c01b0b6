/*
 * Carries the module, service type and record id needed to fetch a receiver list. All three are
 * strings, so codes compare as "0" and "1", not as numbers.
 */
package com.velriro.smswclient.bean;

/**
 * ExtraBean_Receiver<br/>
 * 打开接收人列表时传递的参数, 均为文本
 */
public class ExtraBean_Receiver extends BaseBean {

    private String moduleType;//模块类型: 0 办公, 1 党建

    private String serviceType;//业务类型: 0 会议, 1 通知

    private String serviceId;//业务编号

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }
}

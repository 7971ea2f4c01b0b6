/*
 * Data bean for the version record parsed from the server's resultObj JSON by JsonUtils.
 * UpdateChecker compares no with its own version number to decide whether to prompt. It uses
 * linker as the download URL, updateDesc as the prompt text and version in the file names.
 * isUpdate marks an update that closes the app when the prompt is left without installing.
 */
package com.velriro.smswclient.utils.update;

import com.velriro.smswclient.bean.BaseBean;

public class Update extends BaseBean {
    private float no;
    private String version;
    private String updateDesc;
    private String client_type;
    private String linker;
    private boolean isUpdate;

    public String getUpdateDesc() {
        return updateDesc;
    }

    public void setUpdateDesc(String updateDesc) {
        this.updateDesc = updateDesc;
    }

    public String getClient_type() {
        return client_type;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public float getNo() {
        return no;
    }

    public void setNo(float no) {
        this.no = no;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLinker() {
        return linker;
    }

    public void setLinker(String linker) {
        this.linker = linker;
    }

    public boolean getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}

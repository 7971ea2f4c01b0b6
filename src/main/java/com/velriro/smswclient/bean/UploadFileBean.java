/*
 * Holds one uploaded attachment: a long id, the file name and two addresses, one for a picture and
 * one for the file. It only stores values; nothing checks that either address is set or that they
 * differ.
 */
package com.velriro.smswclient.bean;

/**
 * UploadFileBean<br/>
 * 上传后的附件: 编号, 文件名, 图片地址
 */
public class UploadFileBean extends BaseBean {

    private long id;//附件编号

    private String name;//文件名

    private String pic;//图片地址

    private String address;//文件地址

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic() {
        return pic;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }
}

/*
 * Bundles what the search screen needs: the screen that shows results, the hint text, a history
 * type and the message for empty input. It implements Serializable directly, and a Class object is
 * itself serializable, so the whole bean can travel as an Intent extra.
 */
package com.velriro.smswclient.bean;

import java.io.Serializable;

/**
 * IntentBean<br/>
 * 打开搜索界面时传递的参数: 搜索后打开的界面, 输入框提示, 记录类型, 内容为空时的提示
 */
public class IntentBean implements Serializable {

    private Class<?> cls;//搜索结果的界面

    private String hint;//输入框提示

    private int type;//搜索记录类型

    private String toast;//内容为空时的提示

    public void setCls(Class<?> cls) {
        this.cls = cls;
    }

    public Class<?> getCls() {
        return cls;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getHint() {
        return hint;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setToast(String toast) {
        this.toast = toast;
    }

    public String getToast() {
        return toast;
    }
}

package com.velriro.smswclient.bean;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * BaseBean<br/>
 */
@SuppressWarnings("all")
public class BaseBean extends BaseModel implements Serializable {
}

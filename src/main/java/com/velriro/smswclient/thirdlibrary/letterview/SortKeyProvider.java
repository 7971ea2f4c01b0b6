package com.velriro.smswclient.thirdlibrary.letterview;

/**
 * sortkey 提供者
 */
public interface SortKeyProvider {

    /**
     * 适配数据 排序的内容
     */
    String getSortKey();
}

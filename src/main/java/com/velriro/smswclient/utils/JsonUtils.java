package com.velriro.smswclient.utils;

import com.alibaba.fastjson.JSON;

/**
 * Parses the JSON texts that the server puts in its results.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /**
     * Null for an empty text.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        if (DateUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, clazz);
    }
}

/*
 * Thin wrappers over fastjson's JSON class. Each first runs DateUtils.isEmpty, so null, "" and the
 * text "null" return null without parsing. parseList with a key reads one field of an object
 * through getValue and parses that field's text as an array.
 */
package com.velriro.smswclient.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Parses the JSON texts that the server puts in its results. Empty texts give null.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        if (DateUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        if (DateUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseArray(json, clazz);
    }

    /**
     * The list under key in a JSON object.
     */
    public static <T> List<T> parseList(String json, String key, Class<T> clazz) {
        Object value = getValue(json, key);
        // toString turns the nested value back into JSON text for parseArray.
        return value == null ? null : JSON.parseArray(value.toString(), clazz);
    }

    /**
     * The value under key in a JSON object: a number, text, or a nested JSON object or array.
     */
    public static Object getValue(String json, String key) {
        if (DateUtils.isEmpty(json)) {
            return null;
        }
        JSONObject object = JSON.parseObject(json);
        // Null when the key is absent.
        return object == null ? null : object.get(key);
    }
}

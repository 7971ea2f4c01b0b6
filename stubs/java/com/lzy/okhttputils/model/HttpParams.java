// Stand-in for the HTTP helper library com.lzy.okhttputils, written from its callers in this app.
package com.lzy.okhttputils.model;

import java.io.File;
import java.util.LinkedHashMap;

/**
 * Request parameters in the order they were put. Text values go into the query (GET) or the form
 * body (POST); files make a POST body multipart. Putting a key again replaces its value.
 */
public class HttpParams {
    public final LinkedHashMap<String, String> urlParamsMap = new LinkedHashMap<>();
    public final LinkedHashMap<String, File> fileParamsMap = new LinkedHashMap<>();

    public HttpParams() {
    }

    public HttpParams(String key, String value) {
        put(key, value);
    }

    public void put(String key, String value) {
        urlParamsMap.put(key, value);
    }

    public void put(String key, File file) {
        fileParamsMap.put(key, file);
    }

    /** Copies every value of the other params into this one. */
    public void put(HttpParams params) {
        if (params != null) {
            urlParamsMap.putAll(params.urlParamsMap);
            fileParamsMap.putAll(params.fileParamsMap);
        }
    }
}

/*
 * Reads the response body once as text, logs it, and turns it into an instance of the class given
 * at construction using fastjson. Parsing happens only when the text begins with { or [ and ends
 * with } or ]. Anything else, including an empty body, gives a null result, so a plain "OK" reply
 * reaches the callback as null. It extends the token-header callback, so subclasses get both the
 * header step and parsing.
 */
package com.velriro.smswclient.utils.callback;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.velriro.smswclient.utils.DateUtils;
import com.velriro.smswclient.utils.log.LoggerHolder;

import okhttp3.Response;

/**
 * Description:
 * 带泛型
 */
public abstract class JsonCallback<T> extends TokenCallback {

    private Class<T> clazz;

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public Object parseNetworkResponse(Response response) throws Exception {
        T t = null;
        boolean isNeedParse = false;
        String json = response.body().string();
        LoggerHolder.getInstance().debug("成功-Response---[" + json + "]---------");
        if (!TextUtils.isEmpty(json)) {
            if (DateUtils.getInstance().isEmpty(json)) {
                isNeedParse = false;
            } else {
                LoggerHolder.getInstance().debug("star--" + json.substring(0, 1) + "--end--" + json.substring(json.length() - 1, json.length()));
                // The first and last characters are checked separately, so "{...]" also passes
                // this test.
                if ((json.substring(0, 1).equals("{") || json.substring(0, 1).equals("["))
                        && (json.substring(json.length() - 1, json.length()).equals("}") || json.substring(json.length() - 1, json.length()).equals("]"))) {
                    isNeedParse = true;
                }
            }
        }
        if (isNeedParse) t = JSONObject.parseObject(json, clazz);
        return t;
    }
}

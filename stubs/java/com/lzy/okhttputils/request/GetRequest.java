// Stand-in for the HTTP helper library com.lzy.okhttputils, written from its callers in this app.
package com.lzy.okhttputils.request;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/** GET: the text params are added to the url's query, after any query the url already has. */
public class GetRequest extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request buildRequest(Request.Builder builder) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        // A url ending in a bare "?" has an empty query, which would otherwise give "?&key=value".
        if ("".equals(HttpUrl.get(url).encodedQuery())) urlBuilder.query(null);
        for (Map.Entry<String, String> entry : params.urlParamsMap.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.url(urlBuilder.build()).get().build();
    }
}

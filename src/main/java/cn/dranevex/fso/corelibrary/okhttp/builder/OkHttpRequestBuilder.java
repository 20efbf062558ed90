/*
 * Collects form fields in insertion order and builds a POST request that carries them as a
 * url-encoded form body.
 */
package cn.dranevex.fso.corelibrary.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * 构建表单POST请求
 */
public class OkHttpRequestBuilder implements HasParamsable {
    protected String url;
    /**
     * A LinkedHashMap keeps the order in which fields were added, which is the order they appear
     * in the body; a repeated key keeps its first position but takes the last value.
     */
    protected Map<String, String> params = new LinkedHashMap<String, String>();

    public OkHttpRequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public OkHttpRequestBuilder params(Map<String, String> params) {
        // putAll merges the new fields into those already added instead of replacing them.
        this.params.putAll(params);
        return this;
    }

    @Override
    public OkHttpRequestBuilder addParams(String key, String val) {
        params.put(key, val);
        return this;
    }

    public Request build() {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            form.add(entry.getKey(), entry.getValue());
        }
        // Surrounding whitespace is trimmed from the URL before the request is built.
        return new Request.Builder().url(url.trim()).post(form.build()).build();
    }
}

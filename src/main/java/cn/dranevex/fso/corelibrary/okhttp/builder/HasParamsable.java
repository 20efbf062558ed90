/*
 * Lets request builders accept parameters, returning the builder so calls chain.
 */
package cn.dranevex.fso.corelibrary.okhttp.builder;

import java.util.Map;

/**
 * 增加参数接口
 */
public interface HasParamsable
{
    OkHttpRequestBuilder params(Map<String, String> params);
    OkHttpRequestBuilder addParams(String key, String val);
}

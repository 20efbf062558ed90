/*
 * Request verbs that HttpRequestFactory translates into xUtils HTTP methods.
 */
package cn.dranevex.android.fso.library.http;

/**
 * 网络请求类型
 */

@Deprecated
public enum Method {
    GET,
    POST,
}

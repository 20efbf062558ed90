/*
 * Exposes the cookie store an implementer holds, so callers can manage its cookies.
 */
package cn.dranevex.fso.corelibrary.okhttp.cookie.store;

/**
 * 提供cookie管理对象的接口
 */
public interface HasCookieStore {
    CookieStore getCookieStore();
}

/*
 * Receives a caught Throwable with its Level and answers with a boolean.
 */
package cn.dranevex.android.fso.library.exception;

/**
 * 接收委托
 */

public interface Delivery {
    boolean onCatch(final Level level, final Throwable throwable);

}

package cn.dranevex.android.fso.library.exception;

/**
 * 错误级别
 */

public enum Level {
    //奔溃
    CRASH,
    //错误
    ERROR;
}

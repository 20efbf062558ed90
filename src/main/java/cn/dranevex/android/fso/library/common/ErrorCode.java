package cn.dranevex.android.fso.library.common;

/**
 * @deprecated  ResultCode 已经替代ErrorCode
 */

@Deprecated
public class ErrorCode {
    /**
     * 无网络
     */
    public static final int NETWORK_ERROR = -999;

}

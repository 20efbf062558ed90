package cn.dranevex.android.fso.library.common;

/**
 * 错误类型
 */

public class ResultCode {
    //************请求错误*******************
    /**
     * 错误(默认)
     */
    public static final int OTHER_ERROR = -1;
    /**
     * 无网络
     */
    public static final int NETWORK_ERROR = -999;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = -998;
    /**
     * 转换错误
     */
    public static final int CONVERT_ERROR = -997;
    /**
     * 请求超时
     */
    public static final int TIMEOUNT_ERROR = -996;

    //*********服务器错误*******************

    /**
     * 请求成功
     */
    public static final int SUCCESS_CODE = 200;

    /**
     * 请求参数错误
     */
    public static final int PARAMERS_ERROR = 300;

    /**
     * 登录失效
     */
    public static final int ACOUNT_LOGIN_ERROR = 301;
}

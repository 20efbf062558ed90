/*
 * Maps a result code, either from the server or set by the client, to the Chinese message shown to
 * the user.
 */
package cn.dranevex.fso.crediteasemanager.network;

/**
 * 返回码对应的提示信息
 */
public class DraneVexMessage {

    public static String getMessage(int code) {
        // Any code not listed here, including unknown server codes, gets the generic server-busy
        // message.
        switch (code) {
            case 8: // 没有得到可读的返回
                return "网络连接失败，请检查网络后重试";
            case 2000:
                return "请求成功";
            case 3012: // 请求参数无法解析或不完整
                return "请求参数错误";
            case 4004: // 登录失败，客户端会自动重试一次
                return "登录失败，请重试";
            case 4008: // 账号或密码错误、登录已失效：回到登录页
                return "用户名或密码错误，请重新登录";
            case 4040: // 视频不存在或已关闭
                return "视频不存在或已关闭";
            default:
                return "服务器繁忙，请稍后重试";
        }
    }
}

/*
 * Answers connectivity questions from ConnectivityManager's active network: whether one is
 * connected, and whether it is Wi-Fi. getNetType is package-private; NetWorkStateReceiver uses it
 * to choose between connect and disconnect callbacks.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    /**
     * 连接类型：wifi 或移动网络
     */
    public enum NetType {
        wifi, mobile
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        return getNetType(context) == NetType.wifi;
    }

    /**
     * 当前连接的类型，无连接时为null
     */
    static NetType getNetType(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        if (info == null || !info.isConnected()) {
            return null;
        }
        // Every connected type other than TYPE_WIFI is reported as mobile, including ethernet.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetType.wifi : NetType.mobile;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts the same as no active network.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}

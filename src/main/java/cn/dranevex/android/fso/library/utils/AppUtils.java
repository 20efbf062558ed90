/*
 * Static Android helpers that check whether any network is connected, turn the running API level
 * into a readable platform label, and start a phone call. Each method stands alone and keeps no
 * state between calls.
 */
package cn.dranevex.android.fso.library.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

/**
 * app running utils methods
 * @ClassName:AppUtils<br>
 * @PackageName:cn.dranevex.android.fso.library.utils<br>
 */
public class AppUtils {
	/**
	 * 
	 * @Description 判断网络状态
	 * @param context
	 * @return
	 */
	public static boolean isConnectingToInternet(Context context) {
		// A missing connectivity service or a null network list both fall through to false.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					// Returns on the first network in the CONNECTED state, so one connected
					// interface of any type is enough.
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 * 
	 * @Description 获取Sdk版本号
	 * @return
	 */
	public static String getSdkVersion() {
		String sdkVersion = "";
        // Maps API levels 1 through 19 to release names; any other level matches no case and
        // sdkVersion keeps its initial value. Example: SDK_INT 19 sets "4.4", so the method
        // returns "(android 4.4 )" with the space before the closing parenthesis.
        switch (Build.VERSION.SDK_INT) {
            case 1:
                sdkVersion = "1.0";
                break;
            case 2:
        		sdkVersion = "1.1";
                break;
            case 3:
                sdkVersion = "1.5";
                break;
            case 4:
                sdkVersion = "1.6";
                break;
            case 5:
                sdkVersion = "2.0";
                break;
            case 6:
                sdkVersion = "2.0.1";
                break;
            case 7:
                sdkVersion = "2.1";
                break;
            case 8:
                sdkVersion = "2.2";
                break;
            case 9:
                sdkVersion = "2.3";
                break;
            case 10:
                sdkVersion = "2.3.3";
                break;
            case 11:
                sdkVersion = "3.0";
                break;
            case 12:
                sdkVersion = "3.1";
                break;
            case 13:
                sdkVersion = "3.2";
                break;
            case 14:
                sdkVersion = "4.0";
                break;
            case 15:
                sdkVersion = "4.0.3";
                break;
            case 16:
                sdkVersion = "4.1.2";
                break;
            case 17:
                sdkVersion = "4.2";
                break;
            case 18:
                sdkVersion = "4.3";
                break;
            case 19:
                sdkVersion = "4.4";
                break;
        }
        
        return "(android " + sdkVersion + " )";
	}
	
	/**
	 * 
	 * @Description 调用系统拨号
	 * @param context
	 * @param number
	 */
	public static void phoneCall(Context context,String number) {
		// ACTION_CALL places the call directly instead of opening the dialer, and it needs the
		// CALL_PHONE permission; the number is appended to the tel: scheme as given, with no
		// escaping.
		Intent i = new Intent(Intent.ACTION_CALL,Uri.parse("tel:"+number));
		context.startActivity(i);
	}
}

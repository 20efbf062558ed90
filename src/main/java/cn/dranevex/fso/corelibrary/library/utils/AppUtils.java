/*
 * Static Android helpers that read or act on device state: one checks whether any network is
 * connected, one labels the API level with a release name, and one starts a phone call. None keep
 * state, and the network check and the call each need a Context.
 */
package cn.dranevex.fso.corelibrary.library.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

public class AppUtils {
	
	/** 检测网络连接*/
	public static boolean isConnectingToInternet(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing service or a null network array falls through to false.
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				// Returns true at the first network reporting CONNECTED, whatever its type.
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	public static String getSdkVersion() {
		String strVersion = "";
		// API levels 1 to 19 map to release names, e.g. SDK_INT 19 gives "(android 4.4 )"; any
		// other level keeps the empty string, giving "(android  )".
		switch (Build.VERSION.SDK_INT) {
			case 1 :
				strVersion = "1.0";
				break;
			case 2 :
				strVersion = "1.1";
				break;
			case 3 :
				strVersion = "1.5";
				break;
			case 4 :
				strVersion = "1.6";
				break;
			case 5 :
				strVersion = "2.0";
				break;
			case 6 :
				strVersion = "2.0.1";
				break;
			case 7 :
				strVersion = "2.1";
				break;
			case 8 :
				strVersion = "2.2";
				break;
			case 9 :
				strVersion = "2.3";
				break;
			case 10 :
				strVersion = "2.3.3";
				break;
			case 11 :
				strVersion = "3.0";
				break;
			case 12 :
				strVersion = "3.1";
				break;
			case 13 :
				strVersion = "3.2";
				break;
			case 14 :
				strVersion = "4.0";
				break;
			case 15 :
				strVersion = "4.0.3";
				break;
			case 16 :
				strVersion = "4.1.2";
				break;
			case 17 :
				strVersion = "4.2";
				break;
			case 18 :
				strVersion = "4.3";
				break;
			case 19 :
				strVersion = "4.4";
				break;
		}
		return "(android " + strVersion + " )";
	}
	
	/***
	 * 拨打电话
	 * @param context
	 * @param callNumber
	 */
	public static void phoneCall(final Context context, final String callNumber) {
		// The number is appended as given, so a null number becomes "tel:null".
		Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callNumber));
		context.startActivity(it);
	}
	
}

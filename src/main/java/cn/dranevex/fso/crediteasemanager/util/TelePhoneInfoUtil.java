/*
 * Reads device, SIM, network, screen and app-version details from Android system services and
 * Build, returning each as a String, or an int for the version code. The methods are independent
 * static helpers. getDeviceId is the one that calls another, falling back to generateDeviceUUID
 * when the telephony id is unusable. getImsi, getDeviceId and the two version readers catch errors
 * and return a default. The others let exceptions from the system services propagate to the
 * caller.
 */
package cn.dranevex.fso.crediteasemanager.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.UUID;

/**
 * 
 * 获取手机相关信息
 * 
 */
public class TelePhoneInfoUtil {

	private static final String TAG = "TelePhoneInfoUtil";

	/**
	 * 获取ＭＡＣ地址
	 * 
	 * @param paramContext
	 * @return
	 */
	public static String getMacAddress(Context paramContext) {
		// "wifi" is the value of Context.WIFI_SERVICE; neither the manager nor the connection info
		// is checked for null.
		WifiManager localWifiManager = (WifiManager) paramContext
				.getSystemService("wifi");
		WifiInfo localWifiInfo = localWifiManager.getConnectionInfo();
		return localWifiInfo.getMacAddress();
	}

	/**
	 * 获取手机Imsi
	 * 
	 * @param paramContext
	 * @return
	 */
	public static String getImsi(Context paramContext) {
		// Starts as "" so any exception returns an empty string; a null from getSubscriberId is
		// returned as null.
		String Imsi = "";
		try {
			TelephonyManager localTelephonyManager = (TelephonyManager) paramContext
					.getSystemService("phone");
			Imsi = localTelephonyManager.getSubscriberId();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Imsi;
	}

	/**
	 * 获取手机DeviceId
	 * 
	 * @param paramContext
	 * @return
	 */
	public static String getDeviceId(Context paramContext) {
		String DeviceId = "";
		try {
			TelephonyManager localTelephonyManager = (TelephonyManager) paramContext
					.getSystemService("phone");
			if (localTelephonyManager.getDeviceId() != null)
				DeviceId = localTelephonyManager.getDeviceId();

			// Blank ids, "Unknown", and an id of fifteen zeros (compared ignoring case) are
			// replaced by a generated UUID. If an exception occurs, the value reached so far is
			// returned, which may be "" or the raw id.
			if (StringUtils.isBlank(DeviceId)
					|| "Unknown".equalsIgnoreCase(DeviceId)
					|| "000000000000000".equalsIgnoreCase(DeviceId)) {
				DeviceId = generateDeviceUUID(paramContext);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return DeviceId;
	}

	/**
	 * 获取原始的 DeviceId
	 * 
	 * @param paramContext
	 * @return
	 */
	public static String getOriginalDeviceId(Context paramContext) {
		// Same read as getDeviceId but with no fallback and no catch, so a failing telephony call
		// throws to the caller.
		String DeviceId = "";
		TelephonyManager localTelephonyManager = (TelephonyManager) paramContext
				.getSystemService("phone");
		if (localTelephonyManager.getDeviceId() != null)
			DeviceId = localTelephonyManager.getDeviceId();

		return DeviceId;
	}

	/**
	 * 根据设备信息, 生成UUID
	 * 
	 * @param paramContext
	 * @return String
	 */
	protected static String generateDeviceUUID(Context paramContext) {
		TelephonyManager localTelephonyManager = (TelephonyManager) paramContext
				.getSystemService("phone");
		String tmDevice, tmSerial, androidId;
		// Prefixing "" turns a null result into the text "null", so missing values still hash to a
		// fixed number and the UUID stays stable across calls.
		tmDevice = "" + localTelephonyManager.getDeviceId();
		tmSerial = "" + localTelephonyManager.getSimSerialNumber();
		androidId = ""
				+ Settings.Secure.getString(paramContext.getContentResolver(),
						Settings.Secure.ANDROID_ID);
		// The most significant 64 bits come from the ANDROID_ID string hash. The least significant
		// bits combine the device id hash shifted into the upper 32 bits with the SIM serial hash.
		// The same three inputs always give the same UUID string.
		UUID localUUID2 = new UUID(androidId.hashCode(), ((long) tmDevice
				.hashCode() << 32)
				| tmSerial.hashCode());
		return localUUID2.toString();
	}

	/**
	 * 获取运营商
	 * 
	 * @param paramContext
	 * @return
	 */
	public static String getOP(Context paramContext) {
		String ProvidersName = "";
		TelephonyManager telephonyManager = (TelephonyManager) paramContext
				.getSystemService("phone");
		// Only the four IMSI prefixes below are recognised; a null IMSI or any other prefix
		// returns "".
		String IMSI = telephonyManager.getSubscriberId();
		if (IMSI != null) {
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
				// 中国移动
				ProvidersName = "中国移动";
			} else if (IMSI.startsWith("46001")) {
				// 中国联通
				ProvidersName = "中国联通";
			} else if (IMSI.startsWith("46003")) {
				// 中国电信
				ProvidersName = "中国电信";
			}
		}
		return ProvidersName;
	}

	/**
	 * 获取手机系统sdk版本
	 * 
	 * @return 如API 17 则返回 " 17 "
	 */
	public static String getPhoneVersionCode() {
		// Returned without padding, e.g. SDK_INT 17 gives "17".
		return Build.VERSION.SDK_INT + "";
	}

	/**
	 * 获取手机系统的版本名
	 * 
	 * @return
	 */
	public static String getPhoneVersion() {
		return Build.VERSION.RELEASE + "";
	}

	/**
	 * 获取手机的分辨率
	 * 
	 * @param paramContext
	 * @return
	 */
	public static String getRatio(Context paramContext) {

		WindowManager wm = (WindowManager) paramContext
				.getSystemService(Context.WINDOW_SERVICE);

		DisplayMetrics dm = new DisplayMetrics();

		wm.getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels; // 屏幕宽

		int screenHeight = dm.heightPixels; // 屏幕高

		// Width then height in pixels, e.g. 1080 by 1920 gives "1080*1920".
		String ratio = screenWidth + "*" + screenHeight;

		return ratio;

	}

	/**
	 * 
	 * 获取设备名
	 * 
	 * @return
	 */
	public static String getPhoneType() {
		return Build.DEVICE;
	}

	/**
	 * 得到用户的ip地址（第一个非回环地址）
	 * 
	 * @return
	 */
	public static String getUserIp() {
		try {
			// Returns the first non-loopback address in enumeration order, which may be IPv4 or
			// IPv6. If none is found or a SocketException occurs, "" is returned.
			for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();) {
				NetworkInterface intf = (NetworkInterface) en.nextElement();
				for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr
						.hasMoreElements();) {
					InetAddress inetAddress = (InetAddress) enumIpAddr
							.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
		}
		return "";
	}

	/**
	 * 获取网络环境
	 * 
	 * @param context
	 * @return
	 */
	public static String getNetwork(Context context) {
		String type = "";
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network, this returns "unknown" before any type checks.
		if (info == null) {
			return "unknown";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			type = "wifi";
		} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
			int subType = info.getSubtype();
			// A mobile subtype not listed here leaves type empty, and it becomes "unknown" below
			// unless the extra info matches.
			switch (subType) {
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_GPRS:
				type = "2g";
				break;

			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_UMTS:
				type = "3g";
				break;

			case TelephonyManager.NETWORK_TYPE_LTE:
				type = "4g";
				break;
			}
			// 再根据extra info判断一次
			String extraInfo = info.getExtraInfo();
			if (extraInfo != null) {
				if (extraInfo.startsWith("2g")) {
					type = "2g";
				} else if (extraInfo.startsWith("3g")) {
					type = "3g";
				} else if (extraInfo.startsWith("4g")) {
					type = "4g";
				}
			}
		}
		// Covers connection types other than wifi and mobile, and mobile subtypes nothing above
		// matched.
		if (StringUtils.isBlank(type)) {
			type = "unknown";
		}
		return type;
	}

	/**
	 * 获取手机号码
	 * 
	 * @param context
	 * @return
	 */
	public static String getPhoneNumber(Context context) {
		TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// The number is returned as the platform gives it and may be null or empty.
		return phoneMgr.getLine1Number();
	}
	
	/**
	 * 获取app版本
	 * @param context
	 * @return
	 */
	public static String getVersion(Context context) {
		String verName = "";
		try {
			// Looks up a fixed package name, not the context's own package; if that package is not
			// found, the error is logged and "" is returned.
			verName = context.getPackageManager().getPackageInfo(
					"cn.dranevex.fso.crediteasemanager", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e(TAG, e.getMessage());
		}
		LogUtils.i(TAG, "获取客户端版本---------->" + verName);
		return verName;
	}

	public static int getVersionCode(Context context) {
		int verName = 0;
		try {
			// Same fixed-package lookup as getVersion, returning versionCode, or 0 when the
			// package is not found.
			verName = context.getPackageManager().getPackageInfo(
					"cn.dranevex.fso.crediteasemanager", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			LogUtils.e(TAG, e.getMessage());
		}
		return verName;
	}
}

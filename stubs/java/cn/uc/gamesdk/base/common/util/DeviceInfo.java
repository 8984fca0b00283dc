// Stand-in for the UC SDK base utilities (cn.uc.gamesdk.base.common.util): the phone's ids from the device.
package cn.uc.gamesdk.base.common.util;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/** Each value is null when the device has none or the app may not read it. */
public class DeviceInfo {
	public static String getImei(Context context) {
		try {
			return phone(context).getDeviceId();
		} catch (SecurityException e) {
			return null;
		}
	}

	public static String getImsi(Context context) {
		try {
			return phone(context).getSubscriberId();
		} catch (SecurityException e) {
			return null;
		}
	}

	public static String getMobileNumber(Context context) {
		try {
			return phone(context).getLine1Number();
		} catch (SecurityException e) {
			return null;
		}
	}

	public static String getMac(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return wifi.getConnectionInfo().getMacAddress();
	}

	private static TelephonyManager phone(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}

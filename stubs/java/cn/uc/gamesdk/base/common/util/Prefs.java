// Stand-in for the UC SDK base utilities (cn.uc.gamesdk.base.common.util): the SDK's saved strings.
package cn.uc.gamesdk.base.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import cn.uc.gamesdk.base.common.SdkConfig;

/** Kept in the SharedPreferences file "uc_gamesdk" of the SDK's context. */
public class Prefs {
	public static String getString(String key) {
		return prefs().getString(key, null);
	}

	public static void putString(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	private static SharedPreferences prefs() {
		return SdkConfig.getContext().getSharedPreferences("uc_gamesdk", Context.MODE_PRIVATE);
	}
}

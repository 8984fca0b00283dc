// Stand-in for the UC SDK base utilities (cn.uc.gamesdk.base.common): the SDK's context and the app's figures.
package cn.uc.gamesdk.base.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The context is the one the UC SDK's init was given. The versions are the app's own
 * (versionName and versionCode); "from" is the package that installed the app.
 */
public class SdkConfig {
	public static String model = Build.MODEL;
	public static String from;

	private static Context context;

	public static Context getContext() {
		return context;
	}

	/** Called by the UC SDK's init. */
	public static void setContext(Context ctx) {
		context = ctx;
		from = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
	}

	/** "key_ve" is the app's version name, "key_mve" its version code; null for other keys or before init. */
	public static String getConfig(String key) {
		if (context == null) {
			return null;
		}
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if ("key_ve".equals(key)) {
				return info.versionName;
			}
			if ("key_mve".equals(key)) {
				return String.valueOf(info.versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return null;
	}
}

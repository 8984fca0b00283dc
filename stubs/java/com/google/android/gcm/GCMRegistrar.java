// Stand-in for the GCM client library (com.google.android.gcm): registration ids kept on the device.
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.util.UUID;

/**
 * register gives the device a new registration id at once (the real service answers later) and
 * unregister drops it; the id is kept in the SharedPreferences file "com.google.android.gcm".
 */
public final class GCMRegistrar {
	private static final String GMS_PACKAGE = "com.google.android.gms";

	private GCMRegistrar() {
	}

	/** Throws when the device has no Play services to deliver messages. */
	public static void checkDevice(Context context) {
		try {
			context.getPackageManager().getPackageInfo(GMS_PACKAGE, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Device does not have package " + GMS_PACKAGE);
		}
	}

	/** Throws when the app does not declare the permission that guards its messages. */
	public static void checkManifest(Context context) {
		String permission = context.getPackageName() + ".permission.C2D_MESSAGE";
		try {
			context.getPackageManager().getPermissionInfo(permission, 0);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("Application does not define permission " + permission);
		}
	}

	/** The device's registration id, or "" when it has none. */
	public static String getRegistrationId(Context context) {
		return prefs(context).getString("regId", "");
	}

	public static void register(Context context, String... senderIds) {
		prefs(context).edit().putString("regId", UUID.randomUUID().toString()).commit();
	}

	public static void unregister(Context context) {
		prefs(context).edit().remove("regId").commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("com.google.android.gcm", Context.MODE_PRIVATE);
	}
}

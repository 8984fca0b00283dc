// Stand-in for the UC SDK base utilities (cn.uc.gamesdk.base.common.util): the display of the SDK's context.
package cn.uc.gamesdk.base.common.util;

import android.content.res.Configuration;
import android.content.res.Resources;

import cn.uc.gamesdk.base.common.SdkConfig;

public class ScreenInfo {
	public static int getWidth() {
		return resources().getDisplayMetrics().widthPixels;
	}

	public static int getHeight() {
		return resources().getDisplayMetrics().heightPixels;
	}

	/** "landscape" or "portrait"; null when the orientation is not known. */
	public static String getOrientation() {
		switch (resources().getConfiguration().orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			return "landscape";
		case Configuration.ORIENTATION_PORTRAIT:
			return "portrait";
		default:
			return null;
		}
	}

	private static Resources resources() {
		return SdkConfig.getContext().getResources();
	}
}

package com.syvimex.engine;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.Xml;

import com.syvimex.engine.thirdplatform.ThirdPlatformConfig;
import com.syvimex.engine.track.TrackerConfig;
import com.syvimex.utils.NotProguard;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * The SDK's settings, read from the XML config shipped in the app's assets (syvimex_config.xml):
 * the root element's attributes (server, billingModule, extraSDK, testMode, signKey,
 * serverSuffix, screenOrientation, checkVersion), one thirdplatform element per platform and one
 * tracker element per tracker, each with param elements (name, value). The system property
 * syvimex.server, when set, takes the place of the server attribute.
 */
public class SyvimexRunConfig implements NotProguard {
	private static final String CONFIG_FILE = "syvimex_config.xml";

	private Context context;
	private final Map<String, String> attributes = new HashMap<String, String>();
	private final List<ThirdPlatformConfig> thirdPlatformList = new ArrayList<ThirdPlatformConfig>();
	private final List<TrackerConfig> trackerList = new ArrayList<TrackerConfig>();

	/**
	 * A missing or broken config file is an error of the app's build, so it throws.
	 */
	public static SyvimexRunConfig initFromXML(Context context) {
		SyvimexRunConfig config = new SyvimexRunConfig();
		config.context = context;
		try {
			InputStream in = context.getAssets().open(CONFIG_FILE);
			try {
				XmlPullParser parser = Xml.newPullParser();
				parser.setInput(in, "UTF-8");
				String section = null;
				String name = null;
				Map<String, String> params = null;
				for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
					if (type == XmlPullParser.START_TAG) {
						String tag = parser.getName();
						if (parser.getDepth() == 1) {
							for (int i = 0; i < parser.getAttributeCount(); i++) {
								config.attributes.put(parser.getAttributeName(i), parser.getAttributeValue(i));
							}
						} else if (tag.equals("thirdplatform") || tag.equals("tracker")) {
							section = tag;
							name = parser.getAttributeValue(null, "name");
							params = new HashMap<String, String>();
						} else if (tag.equals("param") && params != null) {
							params.put(parser.getAttributeValue(null, "name"), parser.getAttributeValue(null, "value"));
						}
					} else if (type == XmlPullParser.END_TAG && parser.getName().equals(section)) {
						if (section.equals("thirdplatform")) {
							config.thirdPlatformList.add(new ThirdPlatformConfig(name, params));
						} else {
							config.trackerList.add(new TrackerConfig(name, params));
						}
						section = null;
						params = null;
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			throw new RuntimeException("Cannot read " + CONFIG_FILE, e);
		}
		String server = System.getProperty("syvimex.server");
		if (server != null && server.length() > 0) {
			config.attributes.put("server", server);
		}
		return config;
	}

	public Context getContext() {
		return context;
	}

	public String getExtraAttribute(String name) {
		return attributes.get(name);
	}

	public Map<String, String> getAttributes() {
		return attributes;
	}

	/**
	 * Checking is on unless the checkVersion attribute is "false".
	 */
	public boolean enableCheckVersion() {
		return !"false".equalsIgnoreCase(attributes.get("checkVersion"));
	}

	public boolean isTestMode() {
		return "true".equalsIgnoreCase(attributes.get("testMode"));
	}

	public String getSignKey() {
		return attributes.get("signKey");
	}

	public String getServerSuffix() {
		String suffix = attributes.get("serverSuffix");
		return suffix == null ? "" : suffix;
	}

	/**
	 * "landscape" or "portrait" as ActivityInfo orientations; anything else is unspecified.
	 */
	public int getScreenOrientation() {
		String orientation = attributes.get("screenOrientation");
		if ("landscape".equalsIgnoreCase(orientation)) {
			return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
		}
		if ("portrait".equalsIgnoreCase(orientation)) {
			return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
		}
		return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
	}

	public List<ThirdPlatformConfig> getThirdPlatformList() {
		return thirdPlatformList;
	}

	public List<TrackerConfig> getTrackerList() {
		return trackerList;
	}
}

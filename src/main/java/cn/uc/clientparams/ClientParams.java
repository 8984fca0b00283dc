/*
 * Builds the client identification block for server requests from the source, OS, session id,
 * version and main version read from SDK config and preferences at construction, plus a device
 * string that callers fill in later through refreshExtra or setExtra. The session id is persisted
 * under a fixed preference key, so a later instance reloads it in initParams. toJsonObject and
 * toString write the same six fields under short keys ex, fr, os, si, ve and mve, with an empty
 * string for any null field.
 */
package cn.uc.clientparams;

import android.content.Context;

import cn.uc.gamesdk.base.common.SdkConfig;
import cn.uc.gamesdk.base.common.Logger;
import cn.uc.gamesdk.base.common.util.DeviceInfo;
import cn.uc.gamesdk.base.common.util.NetworkUtil;
import cn.uc.gamesdk.base.common.util.Prefs;
import cn.uc.gamesdk.base.common.util.ScreenInfo;

import org.json.JSONObject;

/**
 * 客户端信息
 */
public class ClientParams {
  private static final String TAG = "ClientParams";
  private String extra;
  private String from;
  private String os;
  private String sessionId;
  private String version;
  private String mainVersion;

  public ClientParams(String salt) {
    this.initParams(salt);
  }

  /**
   * 获取手机的包括imei imsi手机硬件信息
   */
  public static String buildDeviceInfo(boolean sync) {
    // The sync flag is not read. The result is a pipe-separated list of key:value pairs in which
    // the {net} and {orient} markers are filled in after the string is built.
    Context context = SdkConfig.getContext();
    String imei = DeviceInfo.getImei(context);
    String imsi = DeviceInfo.getImsi(context);
    String mobi = DeviceInfo.getMobileNumber(context);
    String info = "imei:" + imei + "|imsi:" + imsi + "|model:"
        + SdkConfig.model + "|net:{net}|mobi:" + mobi + "|resX:"
        + ScreenInfo.getWidth() + "|resY:" + ScreenInfo.getHeight() + "|mac:"
        + DeviceInfo.getMac(context) + "|orient:{orient}";
    String net = NetworkUtil.getNetworkType(context);
    String orient = ScreenInfo.getOrientation();
    // String.replace throws NullPointerException on a null replacement, so a missing network type
    // or orientation becomes an empty value, e.g. "|net:|", instead of breaking the whole string.
    if (net == null) {
      net = "";
    }
    if (orient == null) {
      orient = "";
    }
    info = info.replace("{net}", net);
    info = info.replace("{orient}", orient);
    return info;
  }

  /**
   * session id
   */
  public String getSessionId() {
    return sessionId;
  }

  /**
   * 读取保存的session id和版本信息
   */
  public void initParams(String salt) {
    sessionId = Prefs.getString("cn.uc.gamesdk.si");
    from = SdkConfig.from;
    os = "android";
    version = SdkConfig.getConfig("key_ve");
    mainVersion = SdkConfig.getConfig("key_mve");
  }

  /**
   * 刷新设备信息, 出错时保留原值
   */
  public void refreshExtra(boolean syn) {

    try {
      // The exception is swallowed, so the caller cannot tell whether extra was refreshed.
      extra = buildDeviceInfo(syn);
    } catch (Exception e) {
    }
  }

  public String getExtra() {
    return extra;
  }

  public void setSessionId(String session) {
    // The preference is written before the field, so a new ClientParams built later starts with
    // this session. Passing null or "" makes hasSessionId false.
    Prefs.putString("cn.uc.gamesdk.si", session);
    this.sessionId = session;
  }

  public String getVersion() {
    return version;
  }

  public void setExtra(String extra) {
    this.extra = extra;
  }

  public String getOs() {
    return os;
  }

  public String getFrom() {
    return from;
  }

  public String getMainVersion() {
    return mainVersion;
  }

  public boolean hasSessionId() {
    // An empty string counts as no session, which matches the "" that toJsonObject writes for a
    // null id.
    return (sessionId != null && sessionId.length() > 0);
  }

  /**
   * 获取json格式
   */
  public JSONObject toJsonObject() {
    // If a put fails, the error is logged and the partly filled object is still returned.
    JSONObject js = new JSONObject();

    try {
      if (extra != null) {
        js.put("ex", extra);
      } else {
        js.put("ex", "");
      }

      if (from != null) {
        js.put("fr", from);
      } else {
        js.put("fr", "");
      }

      if (os != null) {
        js.put("os", os);
      } else {
        js.put("os", "");
      }

      if (sessionId != null) {
        js.put("si", sessionId);
      } else {
        js.put("si", "");
      }

      if (version != null) {
        js.put("ve", version);
      } else {
        js.put("ve", "");
      }

      if (mainVersion != null) {
        js.put("mve", mainVersion);
      } else {
        js.put("mve", "");
      }

      return js;
    } catch (Exception e) {
      e.printStackTrace();
      Logger.logError(TAG, "toJsonObject", "", e);
    }

    return js;
  }

  @Override
  public String toString() {
    // Same key mapping as toJsonObject, but failures are dropped silently and the JSON is returned
    // as a compact string.
    JSONObject js = new JSONObject();

    try {
      if (extra != null) {
        js.put("ex", extra);
      } else {
        js.put("ex", "");
      }

      if (from != null) {
        js.put("fr", from);
      } else {
        js.put("fr", "");
      }

      if (os != null) {
        js.put("os", os);
      } else {
        js.put("os", "");
      }

      if (sessionId != null) {
        js.put("si", sessionId);
      } else {
        js.put("si", "");
      }

      if (version != null) {
        js.put("ve", version);
      } else {
        js.put("ve", "");
      }

      if (mainVersion != null) {
        js.put("mve", mainVersion);
      } else {
        js.put("mve", "");
      }

      return js.toString();

    } catch (Exception e) {
    }

    return js.toString();
  }
}

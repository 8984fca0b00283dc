// Stand-in for the UC game SDK (cn.uc.gamesdk): sign-in, billing and float button, answered on this device.
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;

import cn.uc.gamesdk.base.common.SdkConfig;
import cn.uc.gamesdk.info.GameParamInfo;
import cn.uc.gamesdk.info.OrderInfo;
import cn.uc.gamesdk.info.PaymentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Every call answers at once. An init answers 0 and a login 0 with a fresh session id (unless a test
 * sets the next answer), an exit answers -703 (go on playing) and a payment answers -500 (closed unpaid).
 */
public class UCGameSDK {
	private static final UCGameSDK SDK = new UCGameSDK();

	/** Set by a test: the code the next init answers. Used once. */
	public Integer nextInitCode;
	/** Set by a test: the code the next login answers. Used once. */
	public Integer nextLoginCode;
	/** What the game asked of the SDK, one line per call. */
	public final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	private UCCallbackListener<String> logoutListener;
	private String sid;

	public static UCGameSDK defaultSDK() {
		return SDK;
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		logoutListener = checked(listener);
	}

	public void setOrientation(UCOrientation orientation) {
		calls.add("setOrientation(" + orientation + ")");
	}

	public void setLoginUISwitch(UCLoginFaceType type) {
		calls.add("setLoginUISwitch(" + type + ")");
	}

	public void initSDK(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checked(listener);
		SdkConfig.setContext(context);
		int code = nextInitCode != null ? nextInitCode : 0;
		nextInitCode = null;
		calls.add("initSDK");
		listener.callback(code, code == 0 ? "init ok" : "init failed");
	}

	public void login(Activity activity, UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		checked(listener);
		int code = nextLoginCode != null ? nextLoginCode : 0;
		nextLoginCode = null;
		if (code == 0) {
			sid = UUID.randomUUID().toString();
		}
		calls.add("login(" + code + ")");
		listener.callback(code, code == 0 ? "login ok" : "login screen closed");
	}

	public String getSid() {
		return sid;
	}

	public void logout() throws UCCallbackListenerNullException {
		checked(logoutListener);
		sid = null;
		calls.add("logout");
		logoutListener.callback(0, "logged out");
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener) {
		calls.add("exitSDK(-703)");
		listener.callback(-703, "go on");
	}

	public void submitExtendData(String type, JSONObject data) {
		calls.add("submitExtendData(" + type + ", " + data + ")");
	}

	public void createFloatButton(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCFloatButtonCreateException {
		checked(listener);
		calls.add("createFloatButton");
	}

	public void showFloatButton(Activity activity, double x, double y, boolean visible)
			throws UCCallbackListenerNullException {
		calls.add("showFloatButton(" + x + ", " + y + ", " + visible + ")");
	}

	public void destoryFloatButton(Activity activity) {
		calls.add("destoryFloatButton");
	}

	public void pay(Context context, PaymentInfo payment, UCCallbackListener<OrderInfo> listener)
			throws UCCallbackListenerNullException {
		checked(listener);
		calls.add("pay(" + payment + ") -> -500");
		listener.callback(-500, null);
	}

	private static <T> UCCallbackListener<T> checked(UCCallbackListener<T> listener)
			throws UCCallbackListenerNullException {
		if (listener == null) {
			throw new UCCallbackListenerNullException("no listener");
		}
		return listener;
	}
}

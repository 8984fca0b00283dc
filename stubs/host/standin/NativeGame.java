// Stand-in for the game's C++ side (native library "cocos2dcpp"): the Robolectric shadow of SDKCallback's natives.
package standin;

import com.ralreno.sdkutils.SDKCallback;
import com.ralreno.sdkutils.SDKUser;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Records each callback the game receives, with its arguments, and prints it. */
@Implements(value = SDKCallback.class, isInAndroidSdk = false)
public class NativeGame {
	public static final List<String> calls = new CopyOnWriteArrayList<String>();

	/**
	 * Each callback here only records the call and prints it; nothing reaches the game's native
	 * library, unlike the real SDKCallback, whose natives run the game's C++ side.
	 */
	@Implementation
	protected static void onProductGot(String json) {
		record("onProductGot(" + json + ")");
	}

	@Implementation
	protected static void onLoginFailed(String msg, String data) {
		record("onLoginFailed(msg=" + msg + ", data=" + data + ")");
	}

	@Implementation
	protected static void onLogout(String data) {
		record("onLogout(" + data + ")");
	}

	@Implementation
	protected static void onLoginSuccess(SDKUser user, String data) {
		record("onLoginSuccess(userid=" + user.getUserid() + ", username=" + user.getUsername() + ", usertype="
				+ user.getUsertype() + ", token=" + user.getToken() + (data == null ? "" : ", data=" + data) + ")");
	}

	@Implementation
	protected static void onUserCancel(String data) {
		record("onUserCancel(" + data + ")");
	}

	@Implementation
	protected static void onSDKInited(boolean success) {
		record("onSDKInited(" + success + ")");
	}

	private static void record(String call) {
		calls.add(call);
		System.out.println("game: " + call);
	}
}

// Stand-in for the game's C++ side at run time: the start. It starts the server stand-ins on 127.0.0.1,
// launches gcldProject under Robolectric (the Android host), makes the SDKDelegate calls named in the
// system property "calls" and prints every SDKCallback the game receives (NativeGame), every UC SDK call,
// every push server post and every toast. With the system property "playServices" true the device has
// Play services, so gcldProject registers for push.
//
// calls: "target:method|arg|arg;target:method..." where target is "uc" (the delegate gcldProject creates)
// or "syvimex" (SDKFactory.createByType(SDK_Syvimex)); arguments follow SDKDelegate's parameter types.
// "game:restart" destroys gcldProject and starts a new one.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;

import com.ralreno.fof.gcldProject;
import com.ralreno.sdkutils.SDKDelegate;
import com.ralreno.sdkutils.SDKFactory;
import com.syvimex.SyvimexTestCase;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameStart {
	private int toasts = 0;
	private int ucCalls = 0;
	private int posts = 0;
	private final PushServer push = new PushServer();

	@Test
	public void run() throws Exception {
		PlatformServer platform = new PlatformServer();
		platform.start(0);
		System.setProperty("syvimex.server", platform.url());
		push.start(0);
		System.setProperty("push.server", push.url());
		try {
			if (Boolean.getBoolean("playServices"))
				SyvimexTestCase.installPlayServices(RuntimeEnvironment.getApplication());
			ActivityController<gcldProject> game = Robolectric.buildActivity(gcldProject.class).setup();
			settle();
			SDKDelegate syvimex = null;
			for (String call : System.getProperty("calls", "").split(";")) {
				if (call.trim().isEmpty())
					continue;
				String[] parts = call.trim().split("\\|", -1);
				String[] target = parts[0].split(":");
				System.out.println("> " + call.trim());
				SDKDelegate delegate;
				if (target[0].equals("game") && target[1].equals("restart")) {
					game.pause().stop().destroy();
					game = Robolectric.buildActivity(gcldProject.class).setup();
					settle();
					continue;
				} else if (target[0].equals("uc")) {
					delegate = game.get().getSdkdelegate();
				} else {
					if (syvimex == null)
						syvimex = SDKFactory.createByType(SDKFactory.SDKType.SDK_Syvimex);
					delegate = syvimex;
				}
				invoke(delegate, target[1], parts);
				settle();
			}
		} finally {
			platform.stop();
			push.stop();
		}
	}

	private static void invoke(SDKDelegate delegate, String name, String[] parts) throws Exception {
		for (Method m : SDKDelegate.class.getMethods()) {
			Class<?>[] types = m.getParameterTypes();
			if (!m.getName().equals(name) || types.length != parts.length - 1)
				continue;
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				String s = parts[i + 1];
				args[i] = types[i] == int.class ? Integer.parseInt(s) : types[i] == float.class ? Float.parseFloat(s)
						: types[i] == boolean.class ? Boolean.parseBoolean(s) : s;
			}
			m.invoke(delegate, args);
			return;
		}
		throw new IllegalArgumentException("No SDKDelegate call " + name + " with " + (parts.length - 1) + " arguments");
	}

	/**
	 * Runs the main looper while background work (network, SDK threads) comes back, opening the app's started
	 * screens; the device's own (an account chooser) are named only.
	 */
	private void settle() throws Exception {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started != null && started.getComponent() != null) {
				System.out.println("screen: " + started.getComponent().getShortClassName());
				Class<?> cls = Class.forName(started.getComponent().getClassName());
				if (Activity.class.isAssignableFrom(cls)
						&& started.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName()))
					Robolectric.buildActivity(cls.asSubclass(Activity.class), started).setup();
			}
			List<String> uc = UCGameSDK.defaultSDK().calls;
			synchronized (uc) {
				while (ucCalls < uc.size())
					System.out.println("uc: " + uc.get(ucCalls++));
			}
			while (posts < push.received.size())
				System.out.println("push: " + push.received.get(posts++));
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			Thread.sleep(100);
		}
	}
}

// Stand-in for the game's C++ side at run time: the start. It starts the server stand-ins on 127.0.0.1,
// launches gcldProject under Robolectric (the Android host), makes the SDKDelegate calls named in the
// system property "calls" and prints every SDKCallback the game receives (NativeGame) and every toast.
//
// calls: "target:method|arg|arg;target:method..." where target is "uc" (the delegate gcldProject creates)
// or "syvimex" (SDKFactory.createByType(SDK_Syvimex)); arguments follow SDKDelegate's parameter types.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralreno.fof.gcldProject;
import com.ralreno.sdkutils.SDKDelegate;
import com.ralreno.sdkutils.SDKFactory;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameStart {
	private int toasts = 0;

	@Test
	public void run() throws Exception {
		PlatformServer platform = new PlatformServer();
		platform.start(0);
		System.setProperty("syvimex.server", platform.url());
		PushServer push = new PushServer();
		push.start(0);
		System.setProperty("push.server", push.url());
		try {
			gcldProject game = Robolectric.buildActivity(gcldProject.class).setup().get();
			settle();
			SDKDelegate syvimex = null;
			for (String call : System.getProperty("calls", "").split(";")) {
				if (call.trim().isEmpty())
					continue;
				String[] parts = call.trim().split("\\|", -1);
				String[] target = parts[0].split(":");
				SDKDelegate delegate;
				if (target[0].equals("uc")) {
					delegate = game.getSdkdelegate();
				} else {
					if (syvimex == null)
						syvimex = SDKFactory.createByType(SDKFactory.SDKType.SDK_Syvimex);
					delegate = syvimex;
				}
				System.out.println("> " + call.trim());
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

	/** Runs the main looper while background work (network, SDK threads) comes back, opening started screens. */
	private void settle() throws Exception {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (started != null && started.getComponent() != null) {
				System.out.println("screen: " + started.getComponent().getShortClassName());
				Class<?> cls = Class.forName(started.getComponent().getClassName());
				if (Activity.class.isAssignableFrom(cls))
					Robolectric.buildActivity(cls.asSubclass(Activity.class), started).setup();
			}
			if (ShadowToast.shownToastCount() > toasts) {
				toasts = ShadowToast.shownToastCount();
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			}
			Thread.sleep(100);
		}
	}
}

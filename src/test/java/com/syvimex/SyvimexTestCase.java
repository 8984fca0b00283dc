package com.syvimex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.adjust.sdk.Adjust;
import com.facebook.AccessToken;
import com.ralreno.fof.gcldProject;
import com.ralreno.sdkutils.SDKDelegate;
import com.ralreno.sdkutils.SDKFactory;
import com.syvimex.engine.SyvimexPlatform;
import com.syvimex.engine.controller.EngineController;

import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.NativeGame;
import standin.PlatformServer;

/**
 * Starts the game (gcldProject) and the platform server stand-in, and gives each test the Syvimex
 * delegate the way the game creates it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SyvimexTestCase {
	protected PlatformServer server;
	protected gcldProject game;
	protected SDKDelegate syvimex;

	@Before
	public void startGame() throws Exception {
		server = new PlatformServer();
		server.start(0);
		System.setProperty("syvimex.server", server.url());
		Adjust.environment = null;
		Adjust.trackedEvents.clear();
		AccessToken.setCurrentAccessToken(null);
		game = Robolectric.buildActivity(gcldProject.class).setup().get();
		NativeGame.calls.clear();
		syvimex = SDKFactory.createByType(SDKFactory.SDKType.SDK_Syvimex);
	}

	@After
	public void stopGame() {
		if (EngineController.instance != null) {
			SyvimexPlatform.release();
		}
		server.stop();
		System.clearProperty("syvimex.server");
	}

	/** initSDK, until the game hears that the SDK is ready. */
	protected void initSDK() {
		syvimex.initSDK();
		waitFor("onSDKInited(true)", () -> NativeGame.calls.contains("onSDKInited(true)"));
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			settle(20);
		}
	}

	/** Runs the main looper for a while, so late answers would arrive. */
	protected static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (System.currentTimeMillis() < end);
	}

	/** The server's tracks with the given parameter value. */
	protected long tracks(String key, String value) {
		return server.tracks.stream().filter((Map<String, String> t) -> value.equals(t.get(key))).count();
	}

	/** Installs Play services on the device. */
	public static void installPlayServices(Context context) {
		PackageInfo gms = new PackageInfo();
		gms.packageName = "com.google.android.gms";
		shadowOf(context.getPackageManager()).installPackage(gms);
	}
}

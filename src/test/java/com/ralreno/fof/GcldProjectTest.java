/*
 * Robolectric tests for the gcldProject game activity and its gcldService. They check that
 * starting records display metrics in DeviceMsg, picks a UCSDK delegate, initializes the UC SDK,
 * reports it once to NativeGame and starts the service. They also check that back opens the UC
 * exit once without finishing, and that a configuration change keeps the same activity. Further
 * tests cover the static toast, Android id and memory helpers, and a destroyed service starting
 * itself again. NativeGame.calls and the UC SDK's calls list record calls as strings and are
 * cleared before each test.
 */
package com.ralreno.fof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import cn.uc.gamesdk.UCGameSDK;

import com.ralreno.gcm.gcldService;
import com.ralreno.sdkutils.UCSDK;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class GcldProjectTest {
	/**
	 * Its calls list is cleared before each test, so every assertion sees only that test's calls.
	 */
	private final UCGameSDK uc = UCGameSDK.defaultSDK();

	@Before
	public void clear() {
		NativeGame.calls.clear();
		uc.calls.clear();
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-xhdpi")
	public void startKeepsDisplayInitsUcOnceAndStartsService() {
		gcldProject game = Robolectric.buildActivity(gcldProject.class).setup().get();

		DeviceMsg msg = DeviceMsg.getInstance();
		// xhdpi is a density of 2.0 and 320 dpi, so 640 by 360 dp becomes 1280 by 720 pixels.
		assertEquals(1280, msg.getWidthPixels());
		assertEquals(720, msg.getHeightPixels());
		assertEquals(2.0f, msg.getDensity(), 0f);
		assertEquals(320, msg.getDensityDpi());
		assertTrue(game.getSdkdelegate() instanceof UCSDK);
		assertTrue(uc.calls.contains("initSDK"));
		// Exactly one onSDKInited(true) shows that the init result reaches the game once.
		assertEquals(Arrays.asList("onSDKInited(true)"), NativeGame.calls);
		assertEquals(gcldService.class.getName(), shadowOf(game).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void backKeyOpensUcExitOnceAndGameGoesOn() {
		ActivityController<gcldProject> controller = Robolectric.buildActivity(gcldProject.class).setup();
		gcldProject game = controller.get();
		// Cleared after setup, so only the calls made by the back key are counted.
		uc.calls.clear();

		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// This down event has a repeat count of 1, as for a held key; the down, the repeat and the
		// up together must give one exitSDK call.
		game.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(Arrays.asList("exitSDK(-703)"), uc.calls);
		assertFalse(game.isFinishing());

		// Tearing the activity down must end with destoryFloatButton as the last UC call.
		controller.pause().stop().destroy();
		assertEquals("destoryFloatButton", uc.calls.get(uc.calls.size() - 1));
	}

	@Test
	public void screenChangeKeepsTheGame() {
		ActivityController<gcldProject> controller = Robolectric.buildActivity(gcldProject.class).setup();
		gcldProject game = controller.get();
		Configuration config = new Configuration(game.getResources().getConfiguration());
		config.screenWidthDp += 100;
		controller.configurationChange(config);
		// The same instance means the activity handled the change itself and was not recreated, so
		// onSDKInited was not sent a second time.
		assertSame(game, controller.get());
		assertEquals(Arrays.asList("onSDKInited(true)"), NativeGame.calls);
	}

	@Test
	public void staticCallsOfTheGame() throws Exception {
		final gcldProject game = Robolectric.buildActivity(gcldProject.class).setup().get();

		// showToast is called from a thread other than the main one, as the game's own thread
		// would call it.
		Thread glThread = new Thread(new Runnable() {
			public void run() {
				game.showToast("hello");
			}
		});
		glThread.start();
		glThread.join();
		// Idling the main looper runs the work posted from the other thread, so the toast exists
		// before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("hello", ShadowToast.getTextOfLatestToast());

		Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", gcldProject.getAndroidID());

		ActivityManager am = (ActivityManager) game.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
		memory.availMem = 3221225472L;
		shadowOf(am).setMemoryInfo(memory);
		// With no running process named packageName listed yet, the helper answers 0.
		assertEquals(0, gcldProject.getProcessMemory());
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
		process.processName = gcldProject.packageName;
		process.pid = 4321;
		shadowOf(am).setProcesses(Collections.singletonList(process));
		// Once a process with the package name is listed, the result is availMem in MiB:
		// 3221225472 / 1048576 = 3072.
		assertEquals(3072, gcldProject.getProcessMemory());
	}

	@Test
	public void serviceRestartsItselfWhenDestroyed() {
		// Creating and then destroying the service must make it start itself again.
		Robolectric.buildService(gcldService.class).create().destroy();

		assertEquals(gcldService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
		// A service starts an activity only in a new task.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getFlags());
	}
}

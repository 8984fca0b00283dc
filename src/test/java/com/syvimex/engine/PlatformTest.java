/*
 * Exercises platform start-up, the lifecycle and tracking through the Syvimex delegate built by
 * SyvimexTestCase, with the platform server answering on a local port. Most tests call initSDK,
 * which waits for onSDKInited(true), and then inspect the platform singletons (EngineController,
 * Chartboost, Adjust), the server's recorded tracks and the Robolectric log.
 * SyvimexPlatform.release() is called before a second initSDK in the same test.
 */
package com.syvimex.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.chartboost.sdk.Chartboost;
import com.syvimex.SyvimexTestCase;
import com.syvimex.engine.controller.EngineController;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import standin.NativeGame;
import standin.PlatformServer;

/** initSDK, the activity lifecycle, tracking, prices and the toolbar, through the Syvimex delegate. */
public class PlatformTest extends SyvimexTestCase {

	@Test
	public void initBuildsTheConfiguredPartsTracksTheOpenAndAnswersLatest() {
		initSDK();
		assertEquals(Arrays.asList("onSDKInited(true)"), NativeGame.calls);
		// Init enables exactly these third platforms in this order, and it sets the Chartboost app
		// id and the Adjust sandbox environment.
		assertEquals(Arrays.asList("Facebook", "VK", "GoogleGame"),
				EngineController.getInstance().thirdPlatformManager.getEnabledThirdPlatformNames());
		assertEquals("syvimex-chartboost-app", Chartboost.appId);
		assertEquals(AdjustConfig.ENVIRONMENT_SANDBOX, Adjust.environment);
		// The open track (type 2) is sent once and asynchronously, so the test waits for it;
		// Adjust also records the open01 event.
		waitFor("open track", () -> tracks("type", "2") == 1);
		assertTrue(Adjust.trackedEvents.contains("open01"));
	}

	@Test
	public void versionCheckAnswersANewVersionAndAServerError() {
		// With version 2 as the latest on the server, init still succeeds and logs the new-version
		// link.
		server.setLatestVersion(2);
		syvimex.initSDK();
		waitFor("first answer", () -> NativeGame.calls.size() == 1);
		assertEquals("onSDKInited(true)", NativeGame.calls.get(0));
		assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("New version : http")));

		SyvimexPlatform.release();
		// A check-update failure with code 7 makes the next init report onSDKInited(false) as the
		// game's second call.
		server.failCheckUpdate(7);
		syvimex.initSDK();
		waitFor("second answer", () -> NativeGame.calls.size() == 2);
		assertEquals("onSDKInited(false)", NativeGame.calls.get(1));
	}

	@Test
	public void networkDownFailsInitAndTheFailedOpenTrackIsSentAtTheNextStart() throws Exception {
		// With the server stopped, init fails, and the open track that could not be sent is kept
		// as JSON under "failed" in the SyvimexTracks preferences.
		server.stop();
		syvimex.initSDK();
		waitFor("init answer", () -> NativeGame.calls.contains("onSDKInited(false)"));
		waitFor("kept track", () -> game.getSharedPreferences("SyvimexTracks", Context.MODE_PRIVATE)
				.getString("failed", "").contains("\"type\":\"2\""));
		SyvimexPlatform.release();

		// A new server on a new port is published before the next init, which sends its own open
		// track and resends the kept one, making two.
		server = new PlatformServer();
		server.start(0);
		System.setProperty("syvimex.server", server.url());
		initSDK();
		waitFor("new and resent open tracks", () -> tracks("type", "2") == 2);
	}

	@Test
	public void lifecycleReachesTheTrackersAndDestroyReleasesThePlatform() {
		initSDK();
		// onStart and onStop are passed on to Adjust and Chartboost; onDestroy then clears the
		// Chartboost app id and leaves EngineController.instance null.
		syvimex.onStart();
		assertTrue(Adjust.resumed);
		assertTrue(Chartboost.started);
		syvimex.onStop();
		assertFalse(Adjust.resumed);
		assertFalse(Chartboost.started);

		syvimex.onDestroy();
		assertNull(Chartboost.appId);
		assertNull(EngineController.instance);
	}

	@Test
	public void sendActionInfoReachesTheServerAndTheTrackers() {
		initSDK();
		Map<String, String> params = Collections.singletonMap("level", "5");
		// The params reach the server as JSON in event_detail, with the label beside them; the
		// REGISTER action also becomes the Adjust event regist.
		SyvimexPlatform.getInstance().sendActionInfo("REGISTER", "signup", params);
		waitFor("action track", () -> tracks("action", "REGISTER") == 1);
		Map<String, String> track = server.tracks.stream().filter(t -> "REGISTER".equals(t.get("action"))).findFirst().get();
		assertEquals("signup", track.get("label"));
		assertEquals("{\"level\":\"5\"}", track.get("event_detail"));
		assertTrue(Adjust.trackedEvents.contains("regist"));
	}

	@Test
	public void noPriceListAndTheToolbarOnlyWarns() {
		initSDK();
		// Without a price list the request gives the game no answer, even after 300 ms of looper
		// time.
		syvimex.getPriceByProductId("[\"gold_100\"]");
		settle(300);
		assertEquals(Arrays.asList("onSDKInited(true)"), NativeGame.calls);

		ShadowLog.clear();
		// The toolbar is not supported: show and hide each only log the same warning once.
		SyvimexPlatform.getInstance().getToolbarManager().show();
		SyvimexPlatform.getInstance().getToolbarManager().hide();
		assertEquals(2, ShadowLog.getLogs().stream().filter(l -> l.msg.equals("Do Not Support ToolBar.")).count());
	}
}

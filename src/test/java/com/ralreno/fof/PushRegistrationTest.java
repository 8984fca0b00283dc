/*
 * Drives the game activity under Robolectric against a local push server and checks when a GCM
 * registration id is posted, how it is saved in the "SP" preferences, and what happens when the
 * server refuses it. Before each test the server starts on a free port and its URL is published
 * through the push.server system property, before any activity is built. start() builds the
 * activity, waits for its registration task and drains the main looper, so the assertions see the
 * finished post and the saved state.
 */
package com.ralreno.fof;

import static com.syvimex.SyvimexTestCase.installPlayServices;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gcm.GCMRegistrar;
import com.ralreno.gcm.CommonUtilities;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
	/**
	 * The Robolectric application, used both to register with GCM and to read the game's
	 * SharedPreferences.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Its received list holds one string per post the game made, and the assertions compare
	 * against it.
	 */
	private final PushServer push = new PushServer();

	@Before
	public void startPushServer() throws Exception {
		// Port 0 lets the server take any free port, and url() then gives the address the game
		// reads from the property.
		push.start(0);
		System.setProperty("push.server", push.url());
	}

	@After
	public void stopPushServer() {
		// Cleared before stopping, so the next test never sees a URL for a stopped server.
		System.clearProperty("push.server");
		push.stop();
	}

	/** Starts the game and waits until its registration post, if any, has been answered. */
	private void start() throws Exception {
		gcldProject game = Robolectric.buildActivity(gcldProject.class).setup().get();
		// mRegisterTask is null when the game made no post; otherwise this waits up to 10 seconds
		// for it to finish.
		if (game.mRegisterTask != null) {
			game.mRegisterTask.get(10, TimeUnit.SECONDS);
		}
		// Runs whatever the task posted back to the main thread before the assertions read the
		// preferences.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private SharedPreferences saved() {
		return app.getSharedPreferences("SP", Context.MODE_PRIVATE);
	}

	@Test
	public void newIdThenChangedIdArePostedOnceAndSaved() throws Exception {
		// Play services are installed so the game takes its push path; the last test shows that
		// without them nothing is posted.
		installPlayServices(app);
		GCMRegistrar.register(app, "sender");
		String first = GCMRegistrar.getRegistrationId(app);
		// System.out is swapped for a buffer to catch the game's printed message, and the finally
		// block restores it even if start fails.
		PrintStream stdout = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			start();
		} finally {
			System.setOut(stdout);
		}
		// First start: exactly one register post with the new id, which is then saved as REGID
		// with Post set to true.
		assertEquals(Arrays.asList("register regId=" + first), push.received);
		assertEquals(first, saved().getString("REGID", null));
		assertTrue(saved().getBoolean("Post", false));
		assertTrue(printed.toString().contains("message = push server register done"));

		// Registering again gives a second id, and the next start posts an update naming both the
		// saved old id and the new one.
		GCMRegistrar.register(app, "sender");
		String second = GCMRegistrar.getRegistrationId(app);
		start();
		assertEquals("update oldId=" + first + " newId=" + second, push.received.get(1));
		assertEquals(second, saved().getString("REGID", null));

		// A third start with an unchanged id posts nothing, so the total stays at two.
		start();
		assertEquals(2, push.received.size());
	}

	@Test
	public void refusedPostUnregistersThenNextStartRequestsAnId() throws Exception {
		installPlayServices(app);
		saved().edit().putString("REGID", "unknown-to-server").putBoolean("Post", true).commit();
		GCMRegistrar.register(app, "sender");
		String id = GCMRegistrar.getRegistrationId(app);

		start();
		assertEquals(Arrays.asList("update oldId=unknown-to-server newId=" + id), push.received);
		assertEquals("", GCMRegistrar.getRegistrationId(app));
		assertEquals("unknown-to-server", saved().getString("REGID", null));

		start();
		assertNotEquals("", GCMRegistrar.getRegistrationId(app));
		assertEquals(1, push.received.size());
	}

	@Test
	public void withoutPlayServicesNothingIsPostedNorReceived() throws Exception {
		GCMRegistrar.register(app, "sender");

		start();
		app.sendBroadcast(new Intent(CommonUtilities.SAVE_KEY).putExtra(CommonUtilities.EXTRA_MESSAGE, "key"));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(push.received.isEmpty());
		assertFalse(saved().contains("REGID"));
	}
}

/*
 * Robolectric tests for ClientParams, each run after a gcldProject activity has been set up. One
 * test grants the phone-state permission and fakes a device id, then checks the pipe-separated
 * extra string and the six-key JSON that holds it. The other checks that a session id set on one
 * instance is seen by a new instance, and that an empty id counts as none.
 */
package cn.uc.clientparams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.ralreno.fof.gcldProject;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ClientParamsTest {
	@Before
	public void startGame() {
		// Starting the game activity first puts in place whatever its start sets up before any
		// ClientParams is built.
		Robolectric.buildActivity(gcldProject.class).setup();
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp-land-mdpi")
	public void deviceInfoAndJsonComeFromTheDevice() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// The permission and the faked device id are set before the ClientParams is built, so
		// refreshExtra can read the imei from them.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");

		ClientParams params = new ClientParams("salt");
		params.refreshExtra(false);
		String extra = params.getExtra();
		assertTrue(extra, extra.startsWith("imei:356938035643809|imsi:"));
		assertTrue(extra, extra.contains("|model:" + Build.MODEL + "|net:"));
		// The qualifiers give 640 by 360 dp at mdpi, a density of 1, so the pixel sizes are also
		// 640 and 360; "land" gives the landscape orient.
		assertTrue(extra, extra.contains("|resX:640|resY:360|mac:"));
		assertTrue(extra, extra.endsWith("|orient:landscape"));

		JSONObject json = params.toJsonObject();
		// Exactly six keys are expected; the test checks four of them by name.
		assertEquals(6, json.length());
		assertEquals(extra, json.getString("ex"));
		assertEquals("android", json.getString("os"));
		assertEquals("", json.getString("si"));
		assertEquals("1.0", json.getString("ve"));
	}

	@Test
	public void sessionIdIsKeptAcrossInstancesAndEmptyIsNone() {
		// Instance b must see the id set on instance a, so the session id is kept outside any
		// single instance.
		new ClientParams("a").setSessionId("s-1");
		ClientParams next = new ClientParams("b");
		assertEquals("s-1", next.getSessionId());
		assertTrue(next.hasSessionId());

		next.setSessionId("");
		// Setting "" on one instance leaves a later instance with no session id, so an empty id
		// counts as none.
		assertFalse(new ClientParams("c").hasSessionId());
	}
}

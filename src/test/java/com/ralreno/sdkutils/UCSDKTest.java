/*
 * Checks the UC delegate that the game activity creates, recording both what it asks of UCGameSDK
 * in uc.calls and what it reports back to the game in NativeGame.calls. Login answers reach the
 * game only after idle() drains the main looper.
 */
package com.ralreno.sdkutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.uc.gamesdk.UCGameSDK;

import com.ralreno.fof.gcldProject;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.NativeGame;

@RunWith(RobolectricTestRunner.class)
public class UCSDKTest {
	/**
	 * defaultSDK() gives the same SDK object the delegate uses, so the next-codes set here reach
	 * it and its calls are recorded here.
	 */
	private final UCGameSDK uc = UCGameSDK.defaultSDK();
	private SDKDelegate delegate;

	@Before
	public void startGame() {
		// Builds and starts the activity, then takes the delegate it created. Clearing both lists
		// afterwards drops the calls made during start-up, so each test sees only its own.
		delegate = Robolectric.buildActivity(gcldProject.class).setup().get().getSdkdelegate();
		NativeGame.calls.clear();
		uc.calls.clear();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String loggedIn(String token) {
		// The login line the game gets from a UC login: only the token varies, while user id and
		// name stay null and the user type is 0.
		return "onLoginSuccess(userid=null, username=null, usertype=0, token=" + token + ")";
	}

	@Test
	public void loginAndFastLoginGiveFreshSessionsAndShowFloatButton() {
		delegate.requestLogin();
		idle();
		String first = uc.getSid();
		delegate.requestFast();
		idle();
		String second = uc.getSid();

		// Each login yields a new sid; the first three SDK calls are the login with code 0, then
		// creating and showing the float button.
		assertNotEquals(first, second);
		assertEquals(Arrays.asList(loggedIn(first), loggedIn(second)), NativeGame.calls);
		assertEquals(Arrays.asList("login(0)", "createFloatButton", "showFloatButton(100.0, 50.0, true)"),
				uc.calls.subList(0, 3));
	}

	@Test
	public void refusedInitTellsTheGameOnce() {
		// With the next init code set to -100, building a fresh activity reports
		// onSDKInited(false) to the game exactly once.
		uc.nextInitCode = -100;
		Robolectric.buildActivity(gcldProject.class).setup();
		assertEquals(Arrays.asList("onSDKInited(false)"), NativeGame.calls);
	}

	@Test
	public void closedLoginScreenFailsTheLogin() {
		// A login code of -600 makes the delegate report onLoginFailed with a null message and
		// data, and no float-button call follows.
		uc.nextLoginCode = -600;
		delegate.requestLogin();
		idle();

		assertEquals(Arrays.asList("onLoginFailed(msg=null, data=null)"), NativeGame.calls);
		assertEquals(Arrays.asList("login(-600)"), uc.calls);
	}

	@Test
	public void logoutDestroysFloatButtonAndTellsTheGame() {
		delegate.requestLogin();
		idle();
		NativeGame.calls.clear();
		uc.calls.clear();

		delegate.requestLogout();
		idle();
		assertEquals(Arrays.asList("logout", "destoryFloatButton"), uc.calls);
		assertEquals(Arrays.asList("onLogout(null)"), NativeGame.calls);
	}

	@Test
	public void roleIsSubmittedOnlyWithNumericServerId() {
		// The game's lowercase keys are renamed for the SDK: the role level is sent as a string
		// and the server id "3" as the numeric zoneId 3.
		delegate.bindGameUserInfo(
				"{\"roleid\":\"r7\",\"rolename\":\"Ann\",\"rolelevel\":12,\"serverid\":\"3\",\"servername\":\"S3\"}");
		assertEquals(Arrays.asList("submitExtendData(loginGameRole, "
				+ "{\"roleId\":\"r7\",\"roleName\":\"Ann\",\"roleLevel\":\"12\",\"zoneId\":3,\"zoneName\":\"S3\"})"),
				uc.calls);

		uc.calls.clear();
		// A server id that is not a number leads to no SDK call at all.
		delegate.bindGameUserInfo("{\"roleid\":\"r7\",\"serverid\":\"s3\"}");
		assertTrue(uc.calls.isEmpty());
	}

	@Test
	public void paymentSendsGameUserAsRoleAndStaysUnpaid() {
		// pay receives the extra as customInfo and the game user's id and name as roleId and
		// roleName; its result of -500 leads to no call back to the game.
		delegate.doPayment("p1", "Gems", 100, 9.99f, "USD", "Ann", "u42", "3", "ex1");

		assertEquals(Arrays.asList("pay(customInfo=ex1, serverId=0, roleId=u42, roleName=Ann, amount=9.99) -> -500"),
				uc.calls);
		assertTrue(NativeGame.calls.isEmpty());
	}
}

/*
 * Checks which route requestFast takes: a cached session token, the cached account once that token
 * is refused, or Google sign-in when Play services are installed. fastLogin returns the first new
 * game call after the request, so each answer is compared by its exact text. Tokens are made stale
 * by rewriting the AccountCache credentials directly.
 */
package com.syvimex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;

import com.syvimex.SyvimexTestCase;
import com.syvimex.engine.SyvimexPlatform;
import com.syvimex.engine.controller.AccountCache;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.track.TrackerConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.NativeGame;

/** requestFast on the Syvimex delegate: the cached session, the cached account, Google sign-in. */
public class FastLoginTest extends SyvimexTestCase {

	/**
	 * Records the call count before asking, waits for it to grow and returns the first new entry,
	 * ignoring any later ones.
	 */
	private String fastLogin() {
		int before = NativeGame.calls.size();
		syvimex.requestFast();
		waitFor("an answer", () -> NativeGame.calls.size() > before);
		return NativeGame.calls.get(before);
	}

	@Test
	public void theCachedTokenResumesTheSameSessionAtTheNextStart() {
		initSDK();
		String first = fastLogin();
		assertTrue(first, first.matches("onLoginSuccess\\(userid=\\d+, username=guest\\d+, usertype=1, token=.+\\)"));

		// After a release and a fresh init, the cached token gives back the identical login line.
		SyvimexPlatform.release();
		NativeGame.calls.clear();
		initSDK();
		assertEquals(first, fastLogin());

		// Once its token is refused, the guest's kept account logs the same guest in again.
		AccountCache cache = EngineController.getInstance().accountCache;
		// Keeps the cached name and password but replaces the token.
		cache.setCredentials(cache.getUserName(), cache.getPassword(), "stale-token");
		assertEquals(first, fastLogin());
	}

	@Test
	public void aRefusedTokenFallsBackToTheCachedAccountWhoseWrongPasswordFails() {
		initSDK();
		// Seeds an account with a stale token: the token is refused, and the name and password log
		// in as user 10001.
		EngineController.getInstance().accountCache.setCredentials("ann_lee", "secret12", "stale-token");
		String login = fastLogin();
		assertTrue(login, login.startsWith("onLoginSuccess(userid=10001, username=ann_lee, usertype=1, token="));
		// The account is kept under its display name and key, which log in again.
		assertEquals("ann_lee", EngineController.getInstance().accountCache.getUserName());
		// Reuses the password the cache now holds, again with a stale token, and expects the same
		// login line.
		EngineController.getInstance().accountCache.setCredentials("ann_lee",
				EngineController.getInstance().accountCache.getPassword(), "stale-token");
		assertEquals(login, fastLogin());

		// A wrong password fails the login and shows the toast text for -103.
		EngineController.getInstance().accountCache.setCredentials("ann_lee", "wrong12", "stale-token");
		assertEquals("onLoginFailed(msg=null, data=null)", fastLogin());
		assertEquals(TrackerConfig.getErrorMessage(-103), ShadowToast.getTextOfLatestToast());
	}

	/** Installs Play services and puts a Google account on the device. */
	static void addGoogleAccount(Context context) {
		// Play services plus one com.google account on the device.
		installPlayServices(context);
		shadowOf(AccountManager.get(context)).addAccount(new Account("ann@example.com", "com.google"));
	}

	@Test
	public void googleSignInComesFirstWhenPlayServicesAreThere() {
		addGoogleAccount(game);
		initSDK();
		String login = fastLogin();
		assertTrue(login, login.matches("onLoginSuccess\\(userid=\\d+, username=googlegame_\\d+, usertype=2, token=.+\\)"));
		// The extra looper time lets a second answer appear if one were sent; the count must stay
		// at two, onSDKInited(true) and the login.
		settle(300);
		assertEquals(2, NativeGame.calls.size()); // one answer, one server login
		assertEquals(1, tracks("type", "3"));

		// After a logout the same Google account signs in again.
		syvimex.requestLogout();
		// Logout is answered at once as the third call; the next fast login signs in with the same
		// Google name prefix, and the total ends at four.
		assertEquals("onLogout(null)", NativeGame.calls.get(2));
		assertTrue(fastLogin().contains("username=googlegame_"));
		settle(300);
		assertEquals(NativeGame.calls.toString(), 4, NativeGame.calls.size());
	}

	@Test
	public void googleSignInStillWithoutAnAccountAsksAgainAndACancelFallsBackToAGuest() {
		installPlayServices(game);
		initSDK();
		syvimex.requestFast();
		// The account chooser is started for a result; answering OK with no data picks no account,
		// so the chooser is started again.
		waitFor("the account chooser", () -> shadowOf(game).peekNextStartedActivityForResult() != null);
		syvimex.onActivityResult(shadowOf(game).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, null);
		waitFor("the chooser again", () -> shadowOf(game).peekNextStartedActivityForResult() != null);
		// Cancelling the second chooser falls back to a guest login.
		syvimex.onActivityResult(shadowOf(game).getNextStartedActivityForResult().requestCode, Activity.RESULT_CANCELED, null);
		waitFor("an answer", () -> NativeGame.calls.size() > 1);
		assertTrue(NativeGame.calls.get(1), NativeGame.calls.get(1).contains("username=guest"));
	}
}

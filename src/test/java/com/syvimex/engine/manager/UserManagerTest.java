/*
 * Tests logout, role binding and CppSupport against a platform started by SyvimexTestCase.
 * fastLogin runs requestFast and expects a guest onLoginSuccess with user type 1 as the game's
 * second call, because the first is onSDKInited(true). Logout effects are read directly from
 * EngineController's user session and account cache and from the Facebook current token.
 */
package com.syvimex.engine.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.facebook.AccessToken;
import com.syvimex.SyvimexTestCase;
import com.syvimex.engine.SyvimexPlatform;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.thirdplatform.CppSupport;
import com.syvimex.entity.User;
import com.syvimex.event.handler.UserLogoutHandler;
import com.syvimex.manager.UserManager;
import com.syvimex.ui.origin.OriginalLoginActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import standin.NativeGame;

/** Logout, the game's role and CppSupport, through the Syvimex delegate and the platform. */
public class UserManagerTest extends SyvimexTestCase {

	private void fastLogin() {
		syvimex.requestFast();
		// The list already holds onSDKInited(true), so a size of 2 means the login answer has
		// arrived.
		waitFor("login", () -> NativeGame.calls.size() == 2);
		assertTrue(NativeGame.calls.get(1), NativeGame.calls.get(1).matches("onLoginSuccess\\(userid=\\d+, username=guest\\d+, usertype=1, token=.+\\)"));
	}

	@Test
	public void logoutClearsTheSessionAndEveryPlatformThenReportsNobodyLoggedIn() {
		initSDK();
		fastLogin();
		EngineController controller = EngineController.getInstance();
		assertTrue(controller.accountCache.getToken().length() > 0);
		// A Facebook token is set so the test can see that logout clears it too.
		AccessToken.setCurrentAccessToken(new AccessToken("facebook-session", Collections.<String>emptySet()));

		// Logout is answered without waiting: the game's onLogout, a null current user, an empty
		// cached token and no Facebook token are all visible at once.
		syvimex.requestLogout();
		assertEquals("onLogout(null)", NativeGame.calls.get(2));
		assertNull(controller.userSession.currentUser);
		assertEquals("", controller.accountCache.getToken());
		assertNull(AccessToken.getCurrentAccessToken());

		final List<String> heard = new ArrayList<String>();
		// A second logout with nobody logged in reaches only onUserNotLogin, and onLogoutSuccess
		// is never called.
		SyvimexPlatform.getInstance().getUserManager().requestLogout(new UserLogoutHandler() {
			@Override
			protected void onUserNotLogin() {
				heard.add("not logged in");
			}

			@Override
			protected void onLogoutSuccess(User user) {
				heard.add("logged out");
			}
		});
		assertEquals(Arrays.asList("not logged in"), heard);
	}

	@Test
	public void bindGameUserInfoHandsTheRoleToTheUserManager() {
		initSDK();
		// The role is stored as given: the server id stays the string s2, and the role id and name
		// land in userId and username.
		syvimex.bindGameUserInfo("{\"roleid\":\"r7\",\"rolename\":\"Hero\",\"rolelevel\":\"3\",\"serverid\":\"s2\",\"servername\":\"Alpha\"}");
		UserManager.GameUserInfo info = ((AbstractUserManager) SyvimexPlatform.getInstance().getUserManager()).gameUserInfo;
		assertEquals("s2", info.serverId);
		assertEquals("Hero", info.username);
		assertEquals("r7", info.userId);
	}

	@Test
	public void cppSupportCallsTheUserManagerWithoutAHandler() {
		initSDK();
		// Logging out first leaves no current user, so the later wait shows that cpp.requestLogin
		// logged a user in.
		syvimex.requestLogout();
		CppSupport cpp = new CppSupport();
		EngineController controller = EngineController.getInstance();

		cpp.requestLogin(game);
		waitFor("login", () -> controller.userSession.currentUser != null);

		// Switching user opens OriginalLoginActivity with the request stage SWITCH_ACTIVITY.
		cpp.requestSwitchUser(game);
		Intent started = shadowOf(game).getNextStartedActivity();
		assertEquals(OriginalLoginActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("SWITCH_ACTIVITY", started.getStringExtra("IK_REQUEST_STAGE"));

		// CppSupport's logout clears the current user at once; the settle gives any late callback
		// time to reach the game before the list is compared.
		cpp.requestLogout();
		assertNull(controller.userSession.currentUser);
		settle(200);
		// The game's logout handler gave way to CppSupport's requests, which have none.
		assertEquals(Arrays.asList("onSDKInited(true)"), NativeGame.calls);
	}
}

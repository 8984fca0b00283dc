/*
 * Drives third-party logins and binds from the login and upgrade screens against the test server,
 * which failThirdParty tells how many of its next third-party answers to refuse. With three
 * refusals a login ends in one success, with no failure callback and no dialog. With four it ends
 * in one onLoginFailed and the log-in-again dialog. The bind tests check what EngineController
 * records in boundThirdParties, and that a bound VK account later logs in to the same user.
 */
package com.syvimex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.syvimex.R;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.ui.ScreenTestCase;
import com.syvimex.ui.origin.OriginalLoginActivity;
import com.syvimex.utils.SyvimexString;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Third-party logins and binds against the platform server: each platform retries three -28001
 * answers without reporting them, and the fourth brings the log-in-again prompt.
 */
public class ThirdPartyTest extends ScreenTestCase {

	private void clickIcon(int index) {
		// Indexes 0, 1 and 2 pick Facebook, VK and GoogleGame, the order of the login screen's
		// icon row; settle lets the click's work run.
		openChoice().getChildAt(index).performClick();
		settle(20);
	}

	private void assertReloginPrompt() {
		waitFor("the prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(SyvimexString.network_invalid_relogin,
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void facebookRetriesRefusedTokensAndLogsInWithoutReportingThem() {
		initSDK();
		server.failThirdParty(3);
		clickIcon(0);
		facebookAnswers("fb-token");
		awaitCall("onLoginSuccess", 0);
		// The extra 300 gives any further retry or failure report time to appear, so the
		// zero-failure and no-dialog checks below mean something.
		settle(300);
		assertEquals(0, called("onLoginFailed"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void vkGivesUpAfterThreeRetries() {
		initSDK();
		server.failThirdParty(4);
		clickIcon(1);
		vkAnswers("vk-token");
		awaitCall("onLoginFailed", 0);
		settle(300);
		assertEquals(1, called("onLoginFailed"));
		assertEquals(0, called("onLoginSuccess"));
		assertReloginPrompt();
	}

	@Test
	public void googleGameRetriesRefusedTokensAndLogsInOnce() {
		// The Google account is added before initSDK, and unlike the Facebook and VK tests no
		// answer step follows the icon click.
		FastLoginTest.addGoogleAccount(game);
		initSDK();
		server.failThirdParty(3);
		clickIcon(2);
		awaitCall("onLoginSuccess", 0);
		assertTrue(lastCall(), lastCall().contains("username=googlegame_"));
		settle(300);
		assertEquals(1, called("onLoginSuccess"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aGoogleGameBindIsSentOnce() {
		FastLoginTest.addGoogleAccount(game);
		initSDK();
		register("gil_ray", "secret12");
		syvimex.requestUpgrade();
		open(OriginalLoginActivity.class);
		click(R.id.syvimex_bind_googlegame);
		waitFor("the bind", screen::isFinishing);
		settle(300);
		// A single googlegame entry after the 300 settle shows the bind was recorded once, not
		// repeated.
		assertEquals("[{\"tp_name\":\"googlegame\"}]", EngineController.getInstance().boundThirdParties.toString());
	}

	@Test
	public void aBindIsRecordedOnTheLoggedInAccount() {
		initSDK();
		syvimex.requestFast();
		awaitCall("onLoginSuccess", 0);
		// The guest's user id is kept to show that the later VK login lands on this same account.
		String guest = EngineController.getInstance().userSession.currentUser.getUserId();

		syvimex.requestUpgrade();
		open(OriginalLoginActivity.class);
		click(R.id.syvimex_bind_vk);
		vkAnswers("vk-token");
		waitFor("the bind", screen::isFinishing);
		assertEquals("[{\"tp_name\":\"VK\"}]", EngineController.getInstance().boundThirdParties.toString());

		// The bound VK account now logs in to the guest's account.
		syvimex.requestLogout();
		clickIcon(1);
		vkAnswers("vk-token");
		// Passing 1 waits for a second onLoginSuccess, the first being the guest's fast login.
		awaitCall("onLoginSuccess", 1);
		assertEquals(guest, EngineController.getInstance().userSession.currentUser.getUserId());
	}
}

/*
 * Walks the login screen's choice stage as a user would: the Facebook and VK icons, the account
 * form and fast login. Each test checks the callbacks the game hears, through awaitCall and
 * lastCall, together with the loading dialog and when the screen closes. A failed or cancelled
 * sign-in keeps the choice open for another try, while a success closes the screen.
 */
package com.syvimex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.syvimex.R;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.ui.origin.AccountLoginStage;
import com.syvimex.utils.SyvimexString;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginScreenTest extends ScreenTestCase {

	@Test
	public void facebookIconLogsInAndRequestsWhileTheScreenIsOpenAreIgnored() {
		initSDK();
		LinearLayout icons = openChoice();
		assertEquals(3, icons.getChildCount()); // Facebook, VK and GoogleGame, as configured

		icons.getChildAt(0).performClick();
		ShadowActivity login = shadowOf(screen);
		// A result carrying FacebookSdk.EXTRA_ERROR is a refused sign-in; it must bring
		// onLoginFailed but leave the screen open.
		login.receiveResult(login.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra(FacebookSdk.EXTRA_ERROR, "denied"));
		awaitCall("onLoginFailed", 0);
		assertFalse(screen.isFinishing());
		// The dialog is captured right after the failure, so the wait checks that this loading
		// dialog hides, not a later one.
		Dialog loading = ShadowDialog.getLatestDialog();
		waitFor("the loading to hide after the error", () -> !loading.isShowing());
		icons.getChildAt(0).performClick();
		login.receiveResult(login.getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		settle(20);
		assertFalse(screen.isFinishing()); // a cancel leaves the choice for another try

		// A second login request while the screen is open starts no new screen, so nextScreen
		// stays null.
		syvimex.requestLogin();
		settle(200);
		assertNull(nextScreen());

		icons.getChildAt(0).performClick();
		facebookAnswers("fb-token-1");
		awaitCall("onLoginSuccess", 0);
		assertTrue(lastCall().contains("username=facebook_"));
		waitFor("the screen to close", screen::isFinishing);
		waitFor("the loading to hide", () -> !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void vkIconShowsLoadingUntilTheLoginIsDone() {
		initSDK();
		openChoice().getChildAt(1).performClick();
		settle(20);
		// After settle the click's loading dialog is up with the login text, and it stays until
		// the VK answer arrives and the login completes.
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		assertEquals(SyvimexString.network_loading_login,
				((TextView) loading.findViewById(R.id.progress_dialog_text)).getText().toString());

		vkAnswers("vk-token");
		awaitCall("onLoginSuccess", 0);
		waitFor("the loading to hide", () -> !loading.isShowing());
		waitFor("the screen to close", screen::isFinishing);
	}

	@Test
	public void accountFormChecksNameAndPasswordBeforeSending() {
		initSDK();
		openChoice();
		click(R.id.syvimex_number_login);
		assertTrue(stage() instanceof AccountLoginStage);

		// An empty form shows only the user name alert; with a name and the five-character "12345"
		// the name alert clears and the password alert shows instead.
		click(R.id.login_login_btn);
		assertTrue(shown(R.id.login_username_alert));
		type(R.id.login_username_edittext, "ann_lee");
		type(R.id.login_password_edittext, "12345");
		click(R.id.login_login_btn);
		assertFalse(shown(R.id.login_username_alert));
		assertTrue(shown(R.id.login_password_alert));
		// The settle gives any request time to go out; currentUser still null shows the rejected
		// form logged nobody in.
		settle(200);
		assertNull(EngineController.getInstance().userSession.currentUser);

		type(R.id.login_password_edittext, "secret12");
		click(R.id.login_login_btn);
		awaitCall("onLoginSuccess", 0);
		assertTrue(lastCall().contains("username=ann_lee"));
		waitFor("the screen to close", screen::isFinishing);
		assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the login's loading came and went
	}

	@Test
	public void fastLoginNeedsASessionAndBackingOutCancels() {
		initSDK();
		openChoice();
		click(R.id.syvimex_fast_login);
		// With no earlier session, fast login fails with the log-in-again toast, and the screen
		// stays open until the return button cancels it.
		waitFor("the error", () -> ShadowToast.getLatestToast() != null);
		assertEquals(SyvimexString.network_invalid_relogin, ShadowToast.getTextOfLatestToast());
		click(R.id.register_return_btn);
		awaitCall("onUserCancel", 0);
		assertTrue(screen.isFinishing());

		// A registered account's session is what fast login resumes.
		register("bo_chen", "secret12");
		String token = EngineController.getInstance().userSession.currentUser.getToken();
		// The count is taken after register, so the wait needs a new onLoginSuccess from fast
		// login rather than one already heard.
		long before = called("onLoginSuccess");
		openChoice();
		click(R.id.syvimex_fast_login);
		awaitCall("onLoginSuccess", before);
		// usertype=1 and the registered account's own token show that fast login resumed that
		// session rather than creating a new account.
		assertTrue(lastCall().contains("username=bo_chen, usertype=1, token=" + token));
	}
}

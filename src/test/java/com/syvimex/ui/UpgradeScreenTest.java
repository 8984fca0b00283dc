/*
 * Exercises the upgrade screen that requestUpgrade opens: which bind buttons it shows, binding
 * through Facebook and through the email form, and the email bind form reached from the login
 * form. A bound platform or email hides its button, and GoogleGame's button needs Play services.
 * When no button is left, a hint text replaces the choice. A finished or failed bind answers the
 * game's upgrade request, and openUpgrade relies on this because it waits for a newly started
 * screen each time.
 */
package com.syvimex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.FacebookSdk;
import com.syvimex.R;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.ui.origin.AccountLoginStage;
import com.syvimex.ui.origin.BindEmailStage;
import com.syvimex.ui.origin.BindEmailSuccessStage;
import com.syvimex.ui.origin.BindTwoEmailStage;
import com.syvimex.ui.origin.ChooseLoginStage;
import com.syvimex.ui.origin.ChooseUpgradeStage;
import com.syvimex.ui.origin.OriginalLoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class UpgradeScreenTest extends ScreenTestCase {

	private void openUpgrade() {
		syvimex.requestUpgrade();
		open(OriginalLoginActivity.class);
		// stage() settles first, so the fragment is in place before its class is checked.
		assertTrue(stage() instanceof ChooseUpgradeStage);
	}

	@Test
	public void facebookButtonBindsAndBoundAccountsAreHidden() {
		initSDK();
		register("cy_dale", "secret12");
		openUpgrade();
		assertFalse(shown(R.id.syvimex_bind_googlegame)); // no Play services on the device
		assertTrue(shown(R.id.syvimex_bind_facebook) && shown(R.id.syvimex_bind_vk) && shown(R.id.syvimex_bind_syvimex));
		// With buttons still left to choose, the choice row shows and the hint text stays hidden.
		assertTrue(shown(R.id.syvimex_choose_upgrade));
		assertFalse(shown(R.id.syvimex_choose_upgrade_text));

		// A failed sign-in answers the game's upgrade request, so it may ask again.
		click(R.id.syvimex_bind_facebook);
		ShadowActivity login = shadowOf(screen);
		// The error result fails the sign-in; the openUpgrade call after it only succeeds if that
		// failure ended the earlier request.
		login.receiveResult(login.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra(FacebookSdk.EXTRA_ERROR, "denied"));
		settle(20);
		openUpgrade();

		click(R.id.syvimex_bind_facebook);
		facebookAnswers("fb-token-2");
		waitFor("the screen to close", screen::isFinishing);

		// The handler heard the bind, so the game may ask again; Facebook is bound now.
		openUpgrade();
		// Only Facebook disappears; VK, which was never bound, stays.
		assertFalse(shown(R.id.syvimex_bind_facebook));
		assertTrue(shown(R.id.syvimex_bind_vk));
	}

	/** Binds the email from the upgrade choice's bind form, up to its success stage. */
	private void bindEmail(String name, String email) {
		click(R.id.syvimex_bind_syvimex);
		type(R.id.bindemail_username_edittext, name);
		type(R.id.bindemail_password_edittext, "secret12");
		type(R.id.bindemail_email_edittext, email);
		click(R.id.bindemail_sure_btn);
		// Success shows as a stage change, so the wait polls stage() rather than a toast.
		waitFor("the bind", () -> stage() instanceof BindEmailSuccessStage);
	}

	@Test
	public void hintShowsWhenEveryAccountIsBoundAndGoogleGameNeedsPlayServices() throws Exception {
		initSDK();
		register("cy_dale", "secret12");
		openUpgrade();
		bindEmail("cy_dale", "cy@example.com");
		click(R.id.bindemailsuccess_sure_btn);
		openUpgrade();
		assertFalse(shown(R.id.syvimex_bind_syvimex)); // the bound email counts
		assertTrue(shown(R.id.syvimex_choose_upgrade));
		// Closing ends this upgrade screen so that the next requestUpgrade opens a fresh one.
		click(R.id.choose_upgrade_stage_close_btn);

		// VK and Facebook are put straight into boundThirdParties; with the email already bound
		// and GoogleGame hidden, nothing is left to bind.
		for (String name : new String[] {"VK", "Facebook"})
			EngineController.getInstance().boundThirdParties.put(new JSONObject().put("tp_name", name));
		openUpgrade();
		assertTrue(shown(R.id.syvimex_choose_upgrade_text));
		assertFalse(shown(R.id.syvimex_choose_upgrade));
		assertFalse(shown(R.id.syvimex_bind_vk) || shown(R.id.syvimex_bind_facebook) || shown(R.id.syvimex_bind_syvimex));
		click(R.id.choose_upgrade_stage_close_btn);
		assertTrue(screen.isFinishing());

		// Play services added now are picked up by the next upgrade screen, which brings
		// GoogleGame back and hides the hint again.
		installPlayServices(game);
		openUpgrade();
		assertTrue(shown(R.id.syvimex_bind_googlegame));
		assertTrue(shown(R.id.syvimex_choose_upgrade));
		assertFalse(shown(R.id.syvimex_choose_upgrade_text));
	}

	@Test
	public void bindFormChecksEachFieldTogglesThePasswordAndBinds() {
		initSDK();
		register("dee_moss", "secret12");
		openUpgrade();
		click(R.id.syvimex_bind_syvimex);
		assertTrue(stage() instanceof BindTwoEmailStage);

		// The first empty submit shows the user name alert; with "dee@" only the email alert
		// shows, and no toast after 200 means no request went out.
		click(R.id.bindemail_sure_btn);
		assertTrue(shown(R.id.bindemail_username_alert));
		type(R.id.bindemail_username_edittext, "dee_moss");
		type(R.id.bindemail_password_edittext, "secret12");
		type(R.id.bindemail_email_edittext, "dee@");
		click(R.id.bindemail_sure_btn);
		assertFalse(shown(R.id.bindemail_username_alert) || shown(R.id.bindemail_password_alert));
		assertTrue(shown(R.id.bindemail_email_alert));
		settle(200);
		assertNull(ShadowToast.getLatestToast());

		EditText password = (EditText) view(R.id.bindemail_password_edittext);
		// The show-password toggle swaps only the variation bits between password and visible
		// password, keeping TYPE_CLASS_TEXT, and a second click masks the field again.
		int masked = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD;
		assertEquals(masked, password.getInputType());
		click(R.id.bindemail_show_password_layout);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password.getInputType());
		click(R.id.bindemail_show_password_layout);
		assertEquals(masked, password.getInputType());

		click(R.id.bindemail_return_btn);
		assertTrue(stage() instanceof ChooseUpgradeStage);
		bindEmail("dee_moss", "dee@example.com");
		assertEquals("dee@example.com", ((TextView) view(R.id.bindemailsuccess_message)).getText().toString());
		click(R.id.bindemailsuccess_sure_btn);
		assertTrue(screen.isFinishing());
		openUpgrade(); // the bind answered the upgrade
	}

	@Test
	public void loginFormBindsWithWhatWasTypedAndShowsTheServersRefusal() {
		initSDK();
		register("eve_park", "secret12");
		openChoice();
		click(R.id.syvimex_number_login);
		type(R.id.login_username_edittext, "eve_park");
		type(R.id.login_password_edittext, "wrong99");
		// Moving to the bind form from the login form carries the typed name and password across,
		// even a wrong password.
		click(R.id.login_to_bindemail_btn);
		assertTrue(stage() instanceof BindEmailStage);
		assertEquals("eve_park", ((TextView) view(R.id.bindemail_username_edittext)).getText().toString());
		assertEquals("wrong99", ((TextView) view(R.id.bindemail_password_edittext)).getText().toString());
		click(R.id.bindemail_show_password_layout);
		assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
				((TextView) view(R.id.bindemail_password_edittext)).getInputType());

		type(R.id.bindemail_email_edittext, "eve@example.com");
		click(R.id.bindemail_sure_btn);
		// The server refuses the wrong password, so a toast shows and the form stays on
		// BindEmailStage; return then goes back to the login form and on to the choice.
		waitFor("the refusal", () -> ShadowToast.getLatestToast() != null);
		assertTrue(stage() instanceof BindEmailStage);
		click(R.id.bindemail_return_btn);
		assertTrue(stage() instanceof AccountLoginStage);
		click(R.id.login_stage_return_btn);
		assertTrue(stage() instanceof ChooseLoginStage);
	}
}

/*
 * Binds emails from the login screen's bind stage, using ScreenTestCase helpers to type, click and
 * read the current stage. Two accounts are registered first. A bind either reaches the success
 * stage, which shows the email, or shows the toast text TrackerConfig gives for -120.
 */
package com.syvimex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.syvimex.R;
import com.syvimex.engine.track.TrackerConfig;
import com.syvimex.ui.ScreenTestCase;
import com.syvimex.ui.origin.BindEmailStage;
import com.syvimex.ui.origin.BindEmailSuccessStage;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Email binds from the login screen's bind stage, answered by the platform server. */
public class BindEmailTest extends ScreenTestCase {

	/**
	 * Fills the three fields and presses the confirm button.
	 */
	private void bind(String name, String password, String email) {
		type(R.id.bindemail_username_edittext, name);
		type(R.id.bindemail_password_edittext, password);
		type(R.id.bindemail_email_edittext, email);
		click(R.id.bindemail_sure_btn);
	}

	/**
	 * Reaches the bind stage from the choice stage by way of the number-login stage.
	 */
	private void openBindForm() {
		openChoice();
		click(R.id.syvimex_number_login);
		click(R.id.login_to_bindemail_btn);
		assertTrue(stage() instanceof BindEmailStage);
	}

	@Test
	public void theBoundEmailIsShownTheLoginIsAnsweredOnceAndASecondBindIsRefused() {
		initSDK();
		register("ann_lee", "secret12");
		register("bo_chen", "secret12");
		openBindForm();
		bind("ann_lee", "secret12", "ann@example.com");
		waitFor("the success stage", () -> stage() instanceof BindEmailSuccessStage);
		assertEquals("ann@example.com", ((TextView) view(R.id.bindemailsuccess_message)).getText().toString());
		// Back from the success stage answers the pending login with onUserCancel.
		screen.onBackPressed();
		awaitCall("onUserCancel", 0);

		// The next login request opens the screen again; OK answers it once too.
		openBindForm();
		bind("bo_chen", "secret12", "bo@example.com");
		waitFor("the success stage", () -> stage() instanceof BindEmailSuccessStage);
		// OK on the success stage answers the second login request; the count of two shows that
		// each request got exactly one answer.
		click(R.id.bindemailsuccess_sure_btn);
		settle(200);
		assertEquals(2, called("onUserCancel"));

		openBindForm();
		bind("ann_lee", "secret12", "ann2@example.com");
		String refusal = TrackerConfig.getErrorMessage(-120);
		waitFor(refusal, () -> refusal.equals(ShadowToast.getTextOfLatestToast()));
	}
}

package com.syvimex.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.syvimex.R;
import com.syvimex.engine.track.TrackerConfig;
import com.syvimex.ui.ScreenTestCase;
import com.syvimex.ui.origin.BindEmailStage;
import com.syvimex.ui.origin.BindEmailSuccessStage;
import com.syvimex.ui.origin.OriginalLoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Email binds from the login screen's bind stage, answered by the platform server. */
public class BindEmailTest extends ScreenTestCase {

	private void bind(String name, String password, String email) {
		type(R.id.bindemail_username_edittext, name);
		type(R.id.bindemail_password_edittext, password);
		type(R.id.bindemail_email_edittext, email);
		click(R.id.bindemail_sure_btn);
	}

	private void assertToast(String text) {
		waitFor("a toast", () -> ShadowToast.getLatestToast() != null);
		assertEquals(text, ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
	}

	private void openBindForm() {
		syvimex.requestLogin();
		open(OriginalLoginActivity.class);
		click(R.id.syvimex_number_login);
		click(R.id.login_to_bindemail_btn);
		assertTrue(stage() instanceof BindEmailStage);
	}

	@Test
	public void anEmailBindsOnceAndToOneAccount() {
		initSDK();
		register("bo_chen", "secret12");
		register("ann_lee", "secret12");
		openBindForm();
		bind("ann_lee", "secret12", "ann@example.com");
		waitFor("the success stage", () -> stage() instanceof BindEmailSuccessStage);
		assertEquals("ann@example.com", ((TextView) view(R.id.bindemailsuccess_message)).getText().toString());
		click(R.id.bindemailsuccess_sure_btn);

		openBindForm();
		bind("ann_lee", "secret12", "ann2@example.com");
		assertToast(TrackerConfig.getErrorMessage(-120));
		bind("bo_chen", "secret12", "ann@example.com");
		assertToast(TrackerConfig.getErrorMessage(-117));
	}
}

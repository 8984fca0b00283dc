package com.syvimex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.syvimex.R;
import com.syvimex.SyvimexTestCase;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.ui.origin.ChooseLoginStage;
import com.syvimex.ui.origin.OriginalLoginActivity;
import com.syvimex.ui.origin.Stage;
import com.vk.sdk.VKSdk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import standin.NativeGame;

/**
 * Opens the screens the SDK starts and works their views as a user would.
 */
public abstract class ScreenTestCase extends SyvimexTestCase {
	protected Activity screen;

	/** The next screen of this app that was started, passing over outside ones (platform sign-ins). */
	protected static Intent nextScreen() {
		Intent intent;
		do
			intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		while (intent != null && intent.getComponent() == null);
		return intent;
	}

	/** Opens the next screen the SDK started, which must be of the given class. */
	protected <T extends Activity> T open(Class<T> cls) {
		Intent[] started = new Intent[1];
		waitFor("a screen", () -> (started[0] = nextScreen()) != null);
		assertEquals(cls.getName(), started[0].getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, started[0]).setup().get();
		screen = activity;
		settle(20);
		return activity;
	}

	/** Opens the login screen on its choice stage; returns the row of platform icons. */
	protected LinearLayout openChoice() {
		syvimex.requestLogin();
		open(OriginalLoginActivity.class);
		assertTrue(stage() instanceof ChooseLoginStage);
		return (LinearLayout) view(R.id.chooselogin_tplogin_layout);
	}

	/** Facebook's login screen, started from this screen, answers with the token. */
	protected void facebookAnswers(String token) {
		ShadowActivity login = shadowOf(screen);
		login.receiveResult(login.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
				new Intent().putExtra(LoginManager.EXTRA_TOKEN, token));
	}

	/** VK's authorization screen answers with the token, through the game's activity results. */
	protected void vkAnswers(String token) {
		syvimex.onActivityResult(VKSdk.VK_SDK_REQUEST_CODE, Activity.RESULT_OK,
				new Intent().putExtra(VKSdk.EXTRA_TOKEN, token).putExtra(VKSdk.EXTRA_USER_ID, "77"));
	}

	protected Stage stage() {
		settle(20);
		return (Stage) screen.getFragmentManager().findFragmentById(R.id.syvimex_fragment_container);
	}

	protected View view(int id) {
		return screen.findViewById(id);
	}

	protected void click(int id) {
		view(id).performClick();
		settle(20);
	}

	protected void type(int id, String text) {
		((TextView) view(id)).setText(text);
	}

	protected boolean shown(int id) {
		return view(id).getVisibility() == View.VISIBLE;
	}

	protected long called(String prefix) {
		return NativeGame.calls.stream().filter(c -> c.startsWith(prefix)).count();
	}

	protected String lastCall() {
		return NativeGame.calls.get(NativeGame.calls.size() - 1);
	}

	/** Waits until the game has heard the call once more than the count given. */
	protected void awaitCall(String prefix, long before) {
		waitFor(prefix, () -> called(prefix) > before);
	}

	/** Creates an account through the register screen, which logs it in and closes. */
	protected void register(String name, String password) {
		EngineController.getInstance().loginHelper.startRegister(game);
		open(OriginalLoginActivity.class);
		type(R.id.register_username_edittext, name);
		type(R.id.register_password_edittext, password);
		click(R.id.register_register_btn);
		waitFor("the new user", () -> EngineController.getInstance().userSession.currentUser != null
				&& name.equals(EngineController.getInstance().userSession.currentUser.getDisplayName()));
		waitFor("the screen to close", screen::isFinishing);
	}
}

/*
 * Runs shares and invites through the platform's ShareManager and InviteManager, with the game
 * activity as host. When a platform needs sign-in, the manager starts a login or authorize screen
 * for a result. The test takes that screen from the shadow activity, checks its action and answers
 * with its request code through the delegate's onActivityResult, as the game would. Handler
 * callbacks are collected as strings in heard, and the tests wait on its size.
 */
package com.syvimex.engine.thirdplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.share.ShareApi;
import com.facebook.share.widget.AppInviteDialog;
import com.syvimex.SyvimexTestCase;
import com.syvimex.engine.SyvimexPlatform;
import com.syvimex.event.handler.InviteHandler;
import com.syvimex.event.handler.ShareHandler;
import com.syvimex.manager.InviteManager;
import com.syvimex.manager.ShareManager;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/**
 * Shares and invites through the platform's managers; sign-in screens answer through the game's
 * activity results, forwarded by the Syvimex delegate.
 */
public class ShareInviteTest extends SyvimexTestCase {

	/**
	 * Synchronized so that callbacks arriving from any thread can add to it while the test polls
	 * its size.
	 */
	private final List<String> heard = Collections.synchronizedList(new ArrayList<String>());

	/**
	 * Turns each share outcome into one string; the success message is null for Facebook and a
	 * JSON answer for VK.
	 */
	private final ShareHandler shareHandler = new ShareHandler() {
		@Override
		protected void onShareSuccess(String message) {
			heard.add("shared " + message);
		}

		@Override
		protected void onUserCancel() {
			heard.add("cancelled");
		}

		@Override
		protected void onShareFailed() {
			heard.add("failed");
		}

		@Override
		protected void onPlatformNotSupport() {
			heard.add("not supported");
		}

		@Override
		protected void onPlatformDisabled() {
			heard.add("disabled");
		}
	};

	/**
	 * Records invite outcomes; the success result itself is not kept.
	 */
	private final InviteHandler inviteHandler = new InviteHandler() {
		@Override
		protected void onInviteSuccess(String result) {
			heard.add("invited");
		}

		@Override
		protected void onUserCancel() {
			heard.add("invite cancelled");
		}

		@Override
		protected void onInviteFailed() {
			heard.add("invite failed");
		}
	};

	/**
	 * One request reused by every share in this class.
	 */
	private final ShareManager.ShareRequest request = new ShareManager.ShareRequest().setCaption("Cap")
			.setDescription("Desc").setTargetLink("http://127.0.0.1/game");

	private void share(String platform) {
		SyvimexPlatform.getInstance().getShareManager().requestShare(game, platform, request, shareHandler);
	}

	/**
	 * Takes the next activity started for a result, fails if its action differs, and returns it so
	 * its request code can be answered.
	 */
	private ShadowActivity.IntentForResult nextScreen(String action) {
		ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(action, screen.intent.getAction());
		return screen;
	}

	@Test
	public void facebookShareSignsInFirstAndReportsEachOutcome() {
		initSDK();
		// First share with no Facebook session: a login screen opens, and cancelling it reports
		// cancelled.
		share("Facebook");
		ShadowActivity.IntentForResult login = nextScreen(LoginManager.ACTION_LOGIN);
		syvimex.onActivityResult(login.requestCode, Activity.RESULT_CANCELED, null);
		waitFor("cancelled sign-in", () -> heard.size() == 1);
		share("Facebook");
		login = nextScreen(LoginManager.ACTION_LOGIN);
		// A login result carrying a token lets the same kind of share go ahead and succeed with a
		// null message.
		syvimex.onActivityResult(login.requestCode, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_TOKEN, "fb-token"));
		waitFor("share", () -> heard.size() == 2);

		// With a session in place no login screen opens; ShareApi.next sets how the next post
		// ends.
		ShareApi.next = ShareApi.CANCEL;
		share("Facebook");
		waitFor("cancel", () -> heard.size() == 3);
		ShareApi.next = ShareApi.FAIL;
		share("Facebook");
		waitFor("failure", () -> heard.size() == 4);
		// Twitter is reported disabled; the settle lets any extra callback appear before the whole
		// list is compared.
		share("Twitter");
		settle(100);
		assertEquals(Arrays.asList("cancelled", "shared null", "cancelled", "failed", "disabled"), heard);
		// Of these outcomes, exactly one reaches the server as a track labelled Facebook_share.
		waitFor("error report", () -> tracks("label", "Facebook_share") == 1);
	}

	@Test
	public void vkShareSignsInAndPostsToTheWallButVkHasNoInvite() {
		initSDK();
		share("VK");
		ShadowActivity.IntentForResult auth = nextScreen(VKSdk.ACTION_AUTHORIZE);
		syvimex.onActivityResult(auth.requestCode, Activity.RESULT_CANCELED, null);
		waitFor("cancelled sign-in", () -> heard.size() == 1);
		// The cancel is removed so the later indexes start at zero.
		assertEquals("cancelled", heard.remove(0));

		// A failed attempt is tried again and only the post is reported.
		VKRequest.failingAttempts = 1;
		share("VK");
		auth = nextScreen(VKSdk.ACTION_AUTHORIZE);
		// The authorize result carries a token and the user id 42, which shows up as owner_id in
		// the wall post's answer.
		syvimex.onActivityResult(auth.requestCode, Activity.RESULT_OK,
				new Intent().putExtra(VKSdk.EXTRA_TOKEN, "vk-token").putExtra(VKSdk.EXTRA_USER_ID, "42"));
		waitFor("share", () -> heard.size() == 1);
		assertTrue(heard.get(0), heard.get(0).startsWith("shared {") && heard.get(0).contains("\"owner_id\":\"42\""));
		// This share reuses the saved token, so no authorize screen opens; one failing attempt is
		// set again before it.
		VKRequest.failingAttempts = 1;
		share("VK"); // with the token it has
		waitFor("share", () -> heard.size() == 2);
		assertTrue(heard.get(1), heard.get(1).startsWith("shared {"));

		InviteManager.InviteRequest invite = new InviteManager.InviteRequest();
		invite.setTargetLink("http://127.0.0.1/game");
		// VK has no invite: no screen is started and no handler callback arrives, so heard keeps
		// only the two shares.
		SyvimexPlatform.getInstance().getInviteManager().requestInvite(game, "VK", invite, inviteHandler);
		settle(200);
		assertNull(shadowOf(game).getNextStartedActivityForResult());
		assertEquals(2, heard.size());
	}

	@Test
	public void facebookInviteSignsInThenShowsTheInviteDialog() {
		initSDK();
		InviteManager.InviteRequest invite = new InviteManager.InviteRequest();
		invite.setTargetLink("http://127.0.0.1/game");
		SyvimexPlatform.getInstance().getInviteManager().requestInvite(game, "Facebook", invite, inviteHandler);
		ShadowActivity.IntentForResult login = nextScreen(LoginManager.ACTION_LOGIN);
		// The sign-in answers OK but carries an error extra, which reports invite failed.
		syvimex.onActivityResult(login.requestCode, Activity.RESULT_OK, new Intent().putExtra(FacebookSdk.EXTRA_ERROR, "denied"));
		waitFor("failed sign-in", () -> heard.size() == 1);

		SyvimexPlatform.getInstance().getInviteManager().requestInvite(game, "Facebook", invite, inviteHandler);
		login = nextScreen(LoginManager.ACTION_LOGIN);
		// With a token the invite dialog opens next, carrying the request's target link; its OK
		// result reports invited.
		syvimex.onActivityResult(login.requestCode, Activity.RESULT_OK, new Intent().putExtra(LoginManager.EXTRA_TOKEN, "fb-token"));

		ShadowActivity.IntentForResult dialog = nextScreen(AppInviteDialog.ACTION_INVITE);
		assertEquals("http://127.0.0.1/game", dialog.intent.getStringExtra(AppInviteDialog.EXTRA_APPLINK_URL));
		syvimex.onActivityResult(dialog.requestCode, Activity.RESULT_OK, null);
		waitFor("invite", () -> heard.size() == 2);
		assertEquals(Arrays.asList("invite failed", "invited"), heard);
	}
}

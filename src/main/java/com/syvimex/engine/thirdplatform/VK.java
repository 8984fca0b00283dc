/*
 * Adapts VK sign-in and wall sharing to the engine's third-party platform interface. requestLogin,
 * requestBind and requestShare start VK authorization and set the state field. The SDK listener
 * then receives the token and, going by that state, either sends it to the platform's login
 * request or posts to the user's wall. Results go out through the stored login or bind callback
 * and through events on the engine's event bus. The loading indicator is shown before each step
 * and hidden when it ends. An activity-result handler registered in the constructor passes results
 * to the VK UI helper and turns a cancelled authorization into cancel events.
 */
package com.syvimex.engine.thirdplatform;

import android.app.Activity;

import com.syvimex.R;
import com.syvimex.event.Handle;
import com.syvimex.event.PlatformReleaseEvent;
import com.syvimex.event.ShareEvent;
import com.syvimex.event.UserLoginEvent;
import com.syvimex.event.UserUpgradeEvent;
import com.syvimex.event.exevent.ActivityResultEvent;
import com.syvimex.event.exevent.ActivityStartEvent;
import com.syvimex.event.handler.EventHandler;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.manager.InviteManager;
import com.syvimex.manager.ShareManager;
import com.syvimex.network.ThirdPartyLoginRequest;
import com.syvimex.ui.util.TextUtil;
import com.syvimex.utils.SyvimexString;
import com.syvimex.utils.LogUtil;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKSdk;
import com.vk.sdk.VKSdkListener;
import com.vk.sdk.VKUIHelper;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;
import java.util.Map;

public final class VK extends BaseThirdPlatform {

	/**
	 * Permissions requested on every authorize call, whether for login, bind or share.
	 */
	private static final String[] VK_SCOPE_ARR = new String[] {"offline", "wall", "friends"};

	private ThirdPlatform.LoginCallback callBack;
	private ThirdPlatform.BindCallback bindCallBack;
	private InviteManager.InviteRequest inviteRequest;
	private ShareManager.ShareRequest shareRequest;
	/**
	 * Which flow a new token belongs to: 1 after requestLogin or requestBind, 2 after
	 * requestAuthorizeAndShare; the starting 0 matches neither branch, so a token that arrives
	 * then is only stored.
	 */
	private int state = 0;
	/**
	 * Chooses bind over login when a token arrives and when authorization is cancelled;
	 * requestShare sets it back to false.
	 */
	private Boolean isBind = false;
	/**
	 * Counts resends of the platform login after code -28001; each requestLogin and requestBind
	 * resets it to 0.
	 */
	private int failedCount = 0;
	private Boolean first_login = false;

	/**
	 * Token and user id from the last token the SDK delivered; requestShare posts straight away
	 * only when both are non-empty.
	 */
	private String vkToken;
	private String vkUserId;
	private String vkAppId;

	/**
	 * Receives every token event from the SDK; it is passed to VKSdk.initialize in the
	 * constructor.
	 */
	private VKSdkListener loginVKListener = new VKSdkListener() {
		@Override
		public void onTokenExpired(VKAccessToken expiredToken) {
			LogUtil.log("onTokenExpired");
			requestLogout();
		}

		@Override
		public void onCaptchaError(com.vk.sdk.api.VKError captchaError) {
			LogUtil.log("onCaptchaError");
			EngineController.getInstance().errorReporter.notifyThirdplatformErroeInfo("VK_login", captchaError.errorMessage);
		}

		@Override
		public void onAccessDenied(com.vk.sdk.api.VKError authorizationError) {
			LogUtil.log("onAccessDenied");
			EngineController.getInstance().errorReporter.notifyThirdplatformErroeInfo("VK_login", authorizationError.errorMessage);
		}

		@Override
		public void onReceiveNewToken(VKAccessToken newToken) {
			// Stored before branching so a later requestShare can reuse them without authorizing
			// again.
			vkToken = newToken.accessToken;
			vkUserId = newToken.userId;

			if(state == 1) {
				if (isBind) {
					// For a bind, the SDK session is ended before the token goes to the platform;
					// the token value is already held in vkToken.
					requestLogout();
				}
				requestVKLogin(vkToken, isBind, first_login);
			}
			else if (state == 2) {
				ArrayList<String> list = new ArrayList<String>();
				list.add(shareRequest.getPictureLink());

				// Caption, description and target link become three lines of the message, e.g.
				// caption "Win", description "Join" and link L give "Win\nJoin\nL"; the picture
				// link is the only attachment.
				String postMsg = shareRequest.getCaption() + "\n" + shareRequest.getDescription() + "\n" + shareRequest.getTargetLink();
				VKRequest wallpost = VKApi.wall().post(VKParameters.from("owner_id", vkUserId, "message", postMsg, "attachments", list));
				// Lets the SDK retry the post up to 10 times; attemptFailed only logs each retry.
				wallpost.attempts = 10;

				EngineController.getInstance().showLoading(SyvimexString.network_loading_loading);
				wallpost.executeWithListener(new VKRequest.VKRequestListener() {
					@Override
					public void onComplete(VKResponse response) {
						EngineController.getInstance().hideLoading();
						// Code 0 marks a successful share and carries the server's JSON reply.
						EngineController.getInstance().eventBus.post(new ShareEvent(0, response.json.toString()));
					}
					@Override
					public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
						// The request tries again; onComplete or onError gives the outcome.
						LogUtil.log("VK requestAuthorizeAndShare attemptFailed : " + attemptNumber + "/" + totalAttempts);
					}

					@Override
					public void onError(VKError error) {
						LogUtil.log("VK requestAuthorizeAndShare onError : " + error.errorCode);
						LogUtil.log("VK requestAuthorizeAndShare onError : " + error.errorMessage);
						LogUtil.log("VK requestAuthorizeAndShare onError : " + error.errorReason);
						EngineController.getInstance().hideLoading();
						// Code 1 marks a failed share; this path makes no further attempt.
						EngineController.getInstance().eventBus.post(new ShareEvent(1, null));
						EngineController.getInstance().errorReporter.notifyThirdplatformErroeInfo("VK_share", error.errorMessage);
					}

					@Override
					public void onProgress(VKRequest.VKProgressType progressType, long bytesLoaded, long bytesTotal) {
						// Any progress report hides the indicator, so it can close before
						// onComplete or onError.
						EngineController.getInstance().hideLoading();
					}
				});
			}
		}

		// Sends the token to the platform server through ThirdPartyLoginRequest. The request
		// carries the vkToken field, and the isBind parameter, which hides the field, picks the
		// engine notify method and the callback that are used.
		private void requestVKLogin(String token, final Boolean isBind, Boolean first_login) {
			new ThirdPartyLoginRequest("vk", vkToken, null, isBind) {
				@Override
				protected void onLoginSuccess(String userId,
						String userName, String server, String token,
						String display) {
					if (!isBind) {
						EngineController.getInstance().notifyLoginSuccess(userId, userName, server, token, display, "VK");
						callBack.onLoginSuccess();
					}
					else {
						EngineController.getInstance().notifyBindSuccess(userId, userName, server, token, display, "VK");
						bindCallBack.onBindSuccess();
					}
					EngineController.getInstance().hideLoading();
				}


				@Override
				protected void onLoginFailed(int code, String errorMessage) {
					EngineController.getInstance().hideLoading();
					Activity a = EngineController.getInstance().activityTracker.getMainActivity();
					if (a == null) a = (Activity)EngineController.getInstance().getContext();

					// A resent request is still running, so this failure is not reported.
					if (failedCount < 3 && code == -28001) {
						// failedCount rises only after the resend starts, so failures seen at
						// counts 0, 1 and 2 resend, and a fourth -28001 failure is the first to
						// fall through.
						requestVKLogin(vkToken, isBind, first_login);
						failedCount++;
						return;
					}
					// With failedCount at 3, the engine's relogin runs on the main activity, or on
					// the context cast to Activity, and the failure is still shown and reported
					// below.
					if ( failedCount == 3 && code == -28001) {
						EngineController.getInstance().activityTracker.relogin(a);
					}
					// Reached for any other code, or for -28001 once all three resends are used;
					// code 2 on the login or upgrade event marks failure.
					EngineController.getInstance().showMessage(errorMessage);
				
					
					if (isBind) {
						EngineController.getInstance().eventBus.post(new UserUpgradeEvent(2, null));
						bindCallBack.onBindFailed();

					}
					else {
						EngineController.getInstance().eventBus.post(new UserLoginEvent(2, null));
						callBack.onLoginFailed();
					}
				}
			}.connect();
		}
	};


	/**
	 * Registers the lifecycle handler before initializing the SDK, so activity results from the
	 * first authorization are forwarded; appId comes from the config map.
	 */
	public VK(Map<String, String> params) {
		super(params);

		// init vk sdk
		EngineController.getInstance().eventBus.register(new EventHandler() {
				@Handle(ActivityResultEvent.class)
				private void onActivityResult(ActivityResultEvent event) {
					LogUtil.logTagged("VK", "event.getRequestCode() = "+event.getRequestCode());
					LogUtil.logTagged("VK", "event.getResultCode() = "+event.getResultCode());
					LogUtil.logTagged("VK", "event.getData() = "+event.getData());
					// Every activity result goes to the VK UI helper first; only a cancel of the
					// SDK's own request code is handled further.
					VKUIHelper.onActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());

					// when user cancels this authorization,
					// close the current authorization view and report the cancel.
					if (event.getRequestCode() == VKSdk.VK_SDK_REQUEST_CODE &&
						event.getResultCode() == Activity.RESULT_CANCELED) {
						// Closes whichever activity is current, then reports the cancel to the
						// flow in progress: a share gives ShareEvent code 4, a bind gives
						// UserUpgradeEvent code 1 plus the bind callback, and a login gives
						// UserLoginEvent code 1 plus the login callback.
						Activity a = EngineController.getInstance().activityTracker.getCurrentActivity();
						if (a != null) a.finish();

						if (state == 2) {
							EngineController.getInstance().eventBus.post(new ShareEvent(4, null));
						}
						else if (isBind) {
							EngineController.getInstance().eventBus.post(new UserUpgradeEvent(1, null));
							bindCallBack.onUserCancel();
						}
						else {
							EngineController.getInstance().eventBus.post(new UserLoginEvent(1, null));
							callBack.onUserCancel();
						}
						EngineController.getInstance().hideLoading();
					}
				}
				@Handle(ActivityStartEvent.class)
				private void onResumeEvent(ActivityStartEvent event) {
					// Resume and release go to the VK UI helper with getActiveActivity, which can
					// be null when no activity is known.
					VKUIHelper.onResume(getActiveActivity());
				}
				@Handle(PlatformReleaseEvent.class)
				private void onPlatformRelease(PlatformReleaseEvent event) {
					VKUIHelper.onDestroy(getActiveActivity());
				}

		});

		VKUIHelper.onCreate(getActiveActivity());
		vkAppId = params.get("appId");
		VKSdk.initialize(loginVKListener, vkAppId);
	}

	@Override
	public final void requestLogin(ThirdPlatform.LoginCallback callback) {
		this.callBack = callback;
		isBind = false;
		failedCount = 0;

		// Ends any earlier SDK session before authorizing again with the same scope.
		VKSdk.logout();
		VKSdk.authorize(VK_SCOPE_ARR);
		// State 1 routes the next token to requestVKLogin.
		state = 1;
		EngineController.getInstance().showLoading(SyvimexString.network_loading_login);
	}

	@Override
	public final void requestBind(
			ThirdPlatform.BindCallback callBack) {
		// Same sequence as requestLogin, but with isBind true, so the token leads to
		// notifyBindSuccess and the bind callback.
		this.bindCallBack = callBack;
		isBind = true;
		failedCount = 0;

		VKSdk.logout();
		VKSdk.authorize(VK_SCOPE_ARR);
		state = 1;
		EngineController.getInstance().showLoading(SyvimexString.network_loading_login);
	}

	@Override
	public final void requestLogout() {
		VKSdk.logout();
	}

	@Override
	public final void requestInvite(InviteManager.InviteRequest request) {
		// VK no invite method
	}

	@Override
	public final void requestShare(ShareManager.ShareRequest shareRequest) {
		isBind = false;
		this.shareRequest = shareRequest;
		// A missing token or user id sends the share through authorization first; otherwise the
		// stored ones are reused.
		if (!TextUtil.isNotEmpty(vkToken) 
			|| !TextUtil.isNotEmpty(vkUserId)) {
			requestAuthorizeAndShare(shareRequest);
		}
		else {
			// use current token to share directly.
			ArrayList<String> attachmentList = new ArrayList<String>();
			attachmentList.add(shareRequest.getPictureLink());

			String postMsg = shareRequest.getCaption() + "\n" + shareRequest.getDescription() + "\n" + shareRequest.getTargetLink();
			VKRequest wallpost = VKApi.wall().post(VKParameters.from("owner_id", vkUserId, "message", postMsg, "attachments", attachmentList));
			wallpost.attempts = 10;

			EngineController.getInstance().showLoading(SyvimexString.network_loading_loading);
			wallpost.executeWithListener(new VKRequest.VKRequestListener() {
				@Override
				public void onComplete(VKResponse response) {
					EngineController.getInstance().hideLoading();
					EngineController.getInstance().eventBus.post(new ShareEvent(0, response.json.toString()));
				}

				@Override
				public void attemptFailed(VKRequest request, int attemptNumber, int totalAttempts) {
					// The request tries again; onComplete or onError gives the outcome.
					LogUtil.log("VK requestShare attemptFailed : " + attemptNumber + "/" + totalAttempts);
				}
				@Override
				public void onError(VKError error) {
					EngineController.getInstance().hideLoading();
					LogUtil.log("VK requestShare onError : " + error.errorCode);
					LogUtil.log("VK requestShare onError : " + error.errorMessage);
					LogUtil.log("VK requestShare onError : " + error.errorReason);
					LogUtil.log("Try authorize and share again.");
					// A failed post is retried through authorization: the new token arrives with
					// state 2 and the listener posts the same request again, reporting success or
					// failure there.
					requestAuthorizeAndShare(shareRequest);
					EngineController.getInstance().errorReporter.notifyThirdplatformErroeInfo("VK_share", error.errorMessage);
				}
				@Override
				public void onProgress(VKRequest.VKProgressType progressType, long bytesLoaded, long bytesTotal) {
					EngineController.getInstance().hideLoading();
				}
			});
		}
	}

	/**
	 * Sets state 2 so the next token posts shareRequest; the request is also stored here because
	 * the error path of requestShare calls this directly.
	 */
	protected final void requestAuthorizeAndShare(ShareManager.ShareRequest shareRequest) {
		VKSdk.authorize(VK_SCOPE_ARR);
		state = 2;
		this.shareRequest = shareRequest;
	}

	@Override
	public final String getName() {
		return "VK";
	}

	@Override
	public final boolean isSupportGoogle() {
		return false;
	}

	@Override
	public final int getIconResource() {
		return R.drawable.syvimex_vk_icon;
	}

	/**
	 * Looks up an activity in this order: the current one, then the main one, then the engine
	 * context if it is an Activity; returns null when none qualifies.
	 */
	public static Activity getActiveActivity() {
		Activity a = EngineController.getInstance().activityTracker.getCurrentActivity();
		if (a == null) {
			a = EngineController.getInstance().activityTracker.getMainActivity();
		}
		if (a == null) {
			Object o = EngineController.getInstance().getContext();
			if (o instanceof Activity) {
				a = (Activity)o;
			}
		}
		return a;
	}
}

/*
 * Signs a player in through a Google Play services client and trades the resulting OAuth token
 * with the game server, either as a login or as an account bind. The constructor builds the
 * client, subscribes to activity start and activity result events on the engine event bus, and
 * starts connecting. requestLogin and requestBind store their callback and set a pending flag. A
 * background thread then either launches the stored connection failure's resolution, fetches a
 * token if the client is connected, or reconnects, and onConnected or onConnectionFailed resumes
 * whichever request is still pending. Results from the resolution and consent screens come back as
 * ActivityResultEvents keyed by the two request codes and restart the matching request.
 */
package com.syvimex.engine.thirdplatform;

import android.app.Activity;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.plus.Plus;
import com.syvimex.R;
import com.syvimex.event.Handle;
import com.syvimex.event.UserLoginEvent;
import com.syvimex.event.UserUpgradeEvent;
import com.syvimex.event.exevent.ActivityResultEvent;
import com.syvimex.event.exevent.ActivityStartEvent;
import com.syvimex.event.exevent.ActivityStopEvent;
import com.syvimex.event.handler.EventHandler;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.manager.InviteManager;
import com.syvimex.manager.ShareManager;
import com.syvimex.network.ThirdPartyLoginRequest;
import com.syvimex.utils.SyvimexString;
import com.syvimex.utils.LogUtil;

import java.io.IOException;
import java.util.Map;

public class GoogleGame extends BaseThirdPlatform{
	private static final String TAG = GoogleGame.class
			.getSimpleName();

	/**
	 * Set to 1 by requestLogin and back to 0 by a logout made while connected.
	 */
	private int state = 0;

	/**
	 * Counts login resends after a -28001 failure. Any login or bind success resets it to 0.
	 */
	private int failedCount = 0;
	@Override
	public int getIconResource() {
		return R.drawable.syvimex_gg_icon;
	}

	@Override
	public String getName() {
		// Returns "GoogleGame". ThirdPlatformManager loads this class from a config entry of that
		// name and finds it again by comparing getName, so the two must match.
		return this.getClass().getSimpleName();
	}
	
	/*
	 * google login
	 */
	private GoogleApiClient mGoogleApiClient = null;
	/**
	 * Set to false by requestLogin and to true by requestBind. The login worker reads it to choose
	 * between the bind and the login exchange.
	 */
	private boolean isBind = false;
	/**
	 * The two codes must differ: the ActivityResultEvent handler uses them to tell a returning
	 * login screen from a returning bind screen.
	 */
	private final static int REQUEST_CODE_SIGN_IN = 1001;
	private final static int REQUEST_CODE_BIND = 1002;
	private Boolean mark = true;
	/**
	 * Reset to null before each fetch, so a fetch that throws leaves it null and the request takes
	 * its failure path.
	 */
	private String token = null;

	/**
	 * The last failure passed to onConnectionFailed. While it has a resolution, the next request
	 * launches that resolution instead of fetching a token. A RESULT_OK from either screen clears
	 * it, so the retry fetches a token instead.
	 */
	private ConnectionResult connectionResult;
	
	private BindCallback bindCallBack;

	private LoginCallback loginCallBack;
	
	/**
	 * Tells onConnected and onConnectionFailed to resume a login. notifyLoginFailed and both login
	 * outcomes clear it.
	 */
	private boolean pendingLogin = false;
	
	private boolean pendingBind = false;
	
	public GoogleGame(Map<String, String> paramMap) {
		super(paramMap);
		// The listener fields are instance initializers, so they are already set when this builder
		// runs, even though they are declared below.
		mGoogleApiClient = new GoogleApiClient.Builder(EngineController
				.getInstance().getContext(),
				connectionCallback, connectionFailedListener)
				.addApi(Games.API)
				.addApi(Plus.API)
				.addScope(Games.SCOPE_GAMES)
				.build();
		// Each activity start reconnects the client. An activity stop only logs.
		EngineController.getInstance().eventBus.register(new EventHandler() {

			@Handle(ActivityStartEvent.class)
			private void onActivityStart(ActivityStartEvent event) {
				LogUtil.i(TAG, "onActivityStart");
				mGoogleApiClient.connect();
			}

			@Handle(ActivityStopEvent.class)
			private void onActivityStop(ActivityStopEvent event) {
				LogUtil.i(TAG, "onActivityStop");
			}

			@Handle(ActivityResultEvent.class)
			private void onActivityResult(ActivityResultEvent event) {
				LogUtil.i(TAG, "onActivityResult");
				LogUtil.i(TAG, "event.getRequestCode() = "
						+ event.getRequestCode());
				LogUtil.i(TAG, "event.getResultCode() = "
						+ event.getResultCode());
				LogUtil.i(TAG, "event.getData() = " + event.getData());
				if (event.getRequestCode() == REQUEST_CODE_SIGN_IN) {
					if (event.getResultCode() == Activity.RESULT_OK) {
						// When the client is not connected, the retry depends on onConnected
						// finding pendingLogin still set.
						connectionResult = null;
						EngineController.getInstance().showLoading(
								SyvimexString.network_loading_login);
						if (!mGoogleApiClient.isConnected()) {
							LogUtil.i(TAG, "plusClient not connected.");
							mGoogleApiClient.connect();
						} else {
							LogUtil.i(TAG,
									"onActivityResult   plusClient connected.");
							requestLogin(loginCallBack);
						}
					} else {
						// Any result other than RESULT_OK, a cancel included, reports the login as
						// failed.
						LogUtil.e("GoogleGame", "login  失败");
						notifyLoginFailed();
					}
				} else if (event.getRequestCode() == REQUEST_CODE_BIND) {
					if (event.getResultCode() == Activity.RESULT_OK) {
						connectionResult = null;
						EngineController.getInstance().showLoading(
								SyvimexString.network_loading_login);
						if (!mGoogleApiClient.isConnected()) {
							LogUtil.i(TAG, "plusClient not connected.");
							mGoogleApiClient.connect();
						} else {
							LogUtil.i(TAG,
									"onActivityResult   plusClient connected.");
							requestBind(bindCallBack);
						}
					} else {
						// Only a cancel posts UserUpgradeEvent(1, null). Every non-OK result then
						// goes on to notifyBindFailed, which posts UserUpgradeEvent(2, null), so a
						// cancel posts both events.
						if (event.getResultCode() == Activity.RESULT_CANCELED) {
							EngineController.getInstance().eventBus
									.post(new UserUpgradeEvent(1, null));
						}
						bindCallBack.onBindFailed();
						notifyBindFailed();
					}
				}
			}
		});
		// The first outcome arrives through connectionCallback or connectionFailedListener.
		mGoogleApiClient.connect();
	}

	private GoogleApiClient.ConnectionCallbacks connectionCallback = new GoogleApiClient.ConnectionCallbacks() {

		@Override
		public void onConnectionSuspended(int cause) {
		}

		@Override
		public void onConnected(Bundle connectionHint) {
			LogUtil.i(TAG, "onConnected");
			// If both flags are set, only the login resumes.
			if (pendingLogin){
				pendingLogin = false;
				requestLogin(loginCallBack);
			}else if (pendingBind){
				pendingBind = false;
				requestBind(bindCallBack);
			}
			
		}
	};

	private GoogleApiClient.OnConnectionFailedListener connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener() {

		@Override
		public void onConnectionFailed(ConnectionResult result) {
			LogUtil.i(TAG, "onConnectionFailed : " + result);
			LogUtil.i("connectionResult.getErrorCode() : "
					+ result.getErrorCode());
			// Stored so that the next requestLogin or requestBind launches its resolution.
			connectionResult = result;
			// SIGN_IN_REQUIRED is the only error code that is not sent to the error reporter.
			if (result.getErrorCode() != ConnectionResult.SIGN_IN_REQUIRED) {
				EngineController
						.getInstance()
						.errorReporter
						.notifyThirdplatformErroeInfo(
								"Googleplay_login",
								String.valueOf(result.getErrorCode()));
			}
			// A request waiting for this connection starts its resolution now, or fails without one.
			if (pendingLogin) {
				if (result.hasResolution()) {
					requestLogin(loginCallBack);
				} else {
					notifyLoginFailed();
				}
			} else if (pendingBind) {
				if (result.hasResolution()) {
					requestBind(bindCallBack);
				} else {
					notifyBindFailed();
					bindCallBack.onBindFailed();
				}
			}
		}
	};

	private void requestGoogleGameLogin(final String code){

		final boolean isAccountSwitch = false;
		// The Google token is sent as the code with account switch off. connect() starts the
		// request, and one of the two overrides receives the outcome.
		new ThirdPartyLoginRequest("googlegame", code, null, isAccountSwitch) {
			
			@Override
			protected void onLoginSuccess(String userId, String userName, String server, String token, String display) {
				failedCount = 0;
				pendingLogin = false;
				// The engine is told first, then the caller's callback, and the loading dialog is
				// hidden last.
				EngineController.getInstance().notifyLoginSuccess(userId, userName, server, token, display, "googlegame");
				loginCallBack.onLoginSuccess();
				EngineController.getInstance().hideLoading();
				
			}
			
			@Override
			protected void onLoginFailed(int expCode, String errMsg) {
				LogUtil.d("GoogleGame TPLogin Failed.");
				pendingLogin = false;
				EngineController.getInstance().hideLoading();
				// The activity is needed only for relogin. It falls back to the engine context
				// cast to an Activity.
				Activity activity = EngineController.getInstance().activityTracker.getCurrentActivity();
				if (activity == null) {
					activity =(Activity) EngineController.getInstance().getContext();
				}
				// Each -28001 failure while failedCount is under 3 resends the same code and is not
				// reported, as the resent request is still running. Counting runs 1, 2, 3, so the
				// fourth such failure triggers relogin. Every later -28001 failure triggers relogin
				// too, until a success resets the count.
				if (failedCount < 3 && expCode == -28001) {
					requestGoogleGameLogin(code);
					failedCount++;
					return;
				}
				if (failedCount == 3  && expCode == -28001) {
					EngineController.getInstance().activityTracker.relogin(activity);
				}
				
				// Every failure that is not resent ends here, including the one that triggered
				// relogin, so that one is also reported.
				notifyLoginFailed();
				EngineController.getInstance().reportError(errMsg);
			}
		}.connect();
	
		
	}

	@Override
	public void requestLogin(LoginCallback loginCallBack) {
		this.loginCallBack = loginCallBack;
		isBind = false;
		state = 1;
		// Stays set while the worker waits on a reconnect or a resolution, so the connection
		// callbacks can restart this request.
		pendingLogin = true;
		pendingBind = false;
		Log.e("", "isConnected() : " + mGoogleApiClient.isConnected());
	
		LogUtil.i(TAG, "requestLogin : " + (token != null ? "<token>" : null));

		// Runs off the calling thread because GoogleAuthUtil.getToken blocks on network I/O and
		// must not be called on the main thread.
		new Thread(new Runnable(){

			@Override
			public void run() {
				LogUtil.e("", "connectionResult code"	+ String.valueOf(connectionResult));
				if (connectionResult != null
						&& connectionResult.hasResolution()) {
					try {
						connectionResult
								.startResolutionForResult(EngineController
										.getActivity(), REQUEST_CODE_SIGN_IN);
					} catch (IntentSender.SendIntentException e) {
						mGoogleApiClient.connect();
						notifyLoginFailed();
					}
				} else {
					if (mGoogleApiClient.isConnected()) {
						// The request goes on here, so the reconnection's onConnected must not
						// start it again. The account is read before the client reconnects.
						pendingLogin = false;
						String account = Plus.AccountApi.getAccountName(mGoogleApiClient);
						mGoogleApiClient.clearDefaultAccountAndReconnect();
						token = null;
						try {
							token = GoogleAuthUtil.getToken(EngineController.getActivity(), account, "oauth2:https://www.googleapis.com/auth/plus.login");
						} catch (UserRecoverableAuthException e) {
							e.printStackTrace();
							// The consent screen returns with the sign-in code. On RESULT_OK the
							// event handler calls requestLogin again, so this path returns without
							// reporting a failure.
							EngineController.getActivity().startActivityForResult(e.getIntent(), REQUEST_CODE_SIGN_IN);
							return;
						} catch (IOException e) {
							e.printStackTrace();
						} catch (GoogleAuthException e) {
							e.printStackTrace();
						}
						LogUtil.i(TAG, "GoogelGame get token = " + (token != null ? "<token>" : null));
						if (token != null) {
							if (isBind) {
								requestGoogleGameBind(token);
							} else {
								requestGoogleGameLogin(token);
							}
						} else {
							LogUtil.e("", "token = null");
							notifyLoginFailed();
						}
					} else {
						LogUtil.e("", "mGoogleApiClient not connected");
						// pendingLogin is still set, so the connection outcome resumes the login.
						mGoogleApiClient.connect();
					}
				}
				
				
			}
			
		}).start();
		
	}
	
	/**
	 * Clears pendingLogin so that a later connection does not restart the login. Without a
	 * callback, the failure goes out as a UserLoginEvent instead.
	 */
	private void notifyLoginFailed() {
		LogUtil.e(TAG, "notifyLoginFailed"+loginCallBack);
		pendingLogin = false;
		if (loginCallBack != null) {
			loginCallBack.onLoginFailed();
		}else{
			EngineController.getInstance().eventBus.post(new UserLoginEvent(2, null));
		}
	}
	
	/**
	 * Does not call bindCallBack. Callers that need the callback call onBindFailed themselves.
	 */
	private void notifyBindFailed() {
		EngineController.getInstance().eventBus.post(new UserUpgradeEvent(2, null));
		LogUtil.e(TAG, "notifyBindFailed");
		pendingBind = false;
	}

	@Override
	public void requestLogout() {
		// Does nothing when not connected, and state keeps its current value. The account is
		// cleared while the client is still connected.
		if (mGoogleApiClient.isConnected()) {
			Games.signOut(mGoogleApiClient);
			mGoogleApiClient.clearDefaultAccountAndReconnect();
			mGoogleApiClient.disconnect();
			state = 0;
		}
	}

	@Override
	public void requestShare(ShareManager.ShareRequest shareData) {
		
	}

	@Override
	public void requestInvite(InviteManager.InviteRequest inviteData) {
		
	}
	
	@Override
	public void requestBind(BindCallback bindCallBack) {
		this.bindCallBack = bindCallBack;
		
		// A connected client drops its default account and reconnects, so the account is chosen
		// again for the bind.
		if (mGoogleApiClient.isConnected()){
		mGoogleApiClient.clearDefaultAccountAndReconnect();}
		else{
			LogUtil.e("", "requestBind  not connected");
		}
		isBind = true;
		// Only a client still connecting resumes the bind from onConnected; a connected one goes
		// on below.
		pendingBind = !mGoogleApiClient.isConnected();
		LogUtil.i(TAG, "requestBind");
		
		new Thread(new Runnable(){

			@Override
			public void run() {
				if (connectionResult != null && connectionResult.hasResolution()) {
					try {
						// Uses the bind code, so the event handler restarts requestBind on
						// RESULT_OK.
						connectionResult
						.startResolutionForResult(EngineController
								.getActivity(), REQUEST_CODE_BIND);
					} catch (IntentSender.SendIntentException e) {
						mGoogleApiClient.connect();
						notifyBindFailed();
					}
				} else {
					if (mGoogleApiClient.isConnected()) {
						token = null;
						try {
							String account = Plus.AccountApi.getAccountName(mGoogleApiClient);
							token = GoogleAuthUtil.getToken(EngineController.getActivity(), account, "oauth2:https://www.googleapis.com/auth/plus.login");
						} catch (UserRecoverableAuthException e) {
							e.printStackTrace();
							// The consent screen returns under the bind code, and the handler
							// retries the bind on RESULT_OK.
							EngineController.getActivity().startActivityForResult(e.getIntent(), REQUEST_CODE_BIND);
							return;
						} catch (IOException e) {
							e.printStackTrace();
						} catch (GoogleAuthException e) {
							e.printStackTrace();
						}
						LogUtil.i(TAG, "GoogelGame get token = " + (token != null ? "<token>" : null));
						if (token != null) {
								requestGoogleGameBind(token);
						} else {
							// A missing token only posts the failure event; bindCallBack is not
							// called here.
							notifyBindFailed();
						}
					} else {
						LogUtil.e("", "mGoogleApiClient not connected");
						mGoogleApiClient.connect();
					}
				}
				
				
			}
			
		}).start();
		
	}

	private void requestGoogleGameBind(final String code){
		final boolean isAccountSwitch = true;
		// The same server request as login, but with account switch on. A failure is not resent,
		// and it posts UserUpgradeEvent(2, null) directly.
		new ThirdPartyLoginRequest("googlegame", code, null, isAccountSwitch) {
			
			@Override
			protected void onLoginSuccess(String userId, String userName, String server, String token, String display) {
				failedCount = 0;
				pendingBind = false;
				EngineController.getInstance().notifyBindSuccess(userId, userName, server, token, display, "googlegame");
				bindCallBack.onBindSuccess();
				EngineController.getInstance().hideLoading();
			}
			
			@Override
			protected void onLoginFailed(int expCode, String errMsg) {
				LogUtil.d("GoogleGame TPLogin Failed.");
				pendingBind = false;
				EngineController.getInstance().eventBus.post(new UserUpgradeEvent(2, null));
				EngineController.getInstance().hideLoading();
				bindCallBack.onBindFailed();
				EngineController.getInstance().reportError(errMsg);
			}
		}.connect();
	
		
	}
	@Override
	public boolean isSupportGoogle(){
		boolean supported = false;
		int resultCode = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(EngineController.getInstance()
						.getContext());
		// Any availability result other than SUCCESS counts as unsupported.
		if (resultCode != ConnectionResult.SUCCESS) {
			LogUtil.i("Devices not support Google Plus , Guest Login : " + resultCode);
		} else {
			LogUtil.i(TAG, "GooglePlayServices is Available : " + resultCode);
			supported = true;
		}
		return supported;
	}
	
}

/*
 * Connects the engine to the Facebook SDK for login, account binding, link sharing and app
 * invites. Each public request sets the state and bind flags, then either acts at once or opens
 * Facebook authorization. The single LoginManager callback registered in the constructor reads
 * those flags to finish the pending login, bind, share or invite. Login and bind tokens go through
 * a server request whose callbacks notify the engine, the caller's callback and the event bus,
 * while share and invite outcomes are posted as ShareEvent and InviteEvent. Activity results reach
 * the SDK only through the event bus handler that the constructor registers.
 */
package com.syvimex.engine.thirdplatform;

import android.app.Activity;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.syvimex.R;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.event.Handle;
import com.syvimex.event.InviteEvent;
import com.syvimex.event.PlatformReleaseEvent;
import com.syvimex.event.ShareEvent;
import com.syvimex.event.UserLoginEvent;
import com.syvimex.event.UserLogoutEvent;
import com.syvimex.event.UserUpgradeEvent;
import com.syvimex.event.exevent.ActivityResultEvent;
import com.syvimex.event.handler.EventHandler;
import com.syvimex.manager.InviteManager;
import com.syvimex.manager.ShareManager;
import com.syvimex.network.ThirdPartyLoginRequest;
import com.syvimex.utils.LogUtil;
import com.syvimex.utils.SyvimexString;

import java.util.Arrays;
import java.util.Map;

public class Facebook extends BaseThirdPlatform{

    /**
     * Created once in the constructor and shared by the login callback and every invite dialog.
     * Activity results must be forwarded to it for any of their FacebookCallback methods to fire.
     */
    private CallbackManager callbackManager;
    private AccessTokenTracker accessTokenTracker;
    /**
     * Set only when the SDK reports a successful authorization. requestShare and requestInvite
     * treat null as not yet authorized and open authorization first.
     */
    private AccessToken accessToken;

    /**
     * Kept so that a share or invite that had to wait for authorization can be finished in the
     * login callback once a token arrives.
     */
    private ShareManager.ShareRequest shareRequest;
    private InviteManager.InviteRequest inviteRequest;

    private GameRequestDialog requestDialog;

    /**
     * 回调函数
     */
    private ThirdPlatform.LoginCallback callBack;
    /**
     * 绑定回调函数
     */
    private ThirdPlatform.BindCallback bindCallBack;

    /**
     * 状态
     * 0，初始状态。
     * 1，fb分享状态，需要判断是否返回accessToken，来确定是否授权
     * 2，邀请状态。
     * 3，邀请状态，等待授权后再弹出邀请框
     */
    private int state = 0;
    /**
     * Counts resends of the server login after code -28001. requestLogin and requestBind reset it
     * to 0, and onLoginFailed stops raising it at 3.
     */
    private int failedCount = 0;
    /** 是否绑定 */
    private boolean isBind = false;
    /** 是否是第一次登录游戏 */
    private boolean first_login = false;

    public Facebook(Map<String, String> appSettings) {
        super(appSettings);
        /** 注册activity的回调函数  */
        EngineController.getInstance().eventBus.register(new EventHandler(){
            @Handle(ActivityResultEvent.class)
            private void onActivityResult(ActivityResultEvent event){
                Activity activity = EngineController.getInstance().activityTracker.getCurrentActivity();

                if (activity == null) {
                    activity = EngineController.getInstance().activityTracker.getLoginActivity();
                }

                if (activity == null){
                    EngineController.getInstance().getContext();
                }

                LogUtil.debug("", "event.getRequestCode(): " + event.getRequestCode());

                LogUtil.debug("", "event.getResultCode(): " + event.getResultCode());

                LogUtil.debug("", "event.getData(): " + event.getData());

                // Forwarding here is what lets the SDK complete login, share authorization and
                // invite dialogs; without it none of the FacebookCallback methods in this class
                // would be reached.
                callbackManager.onActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
            }

            @Handle(UserLogoutEvent.class)
            private void onUserLogout(UserLogoutEvent event){
            }

            @Handle(PlatformReleaseEvent.class)
            private void onPlatformRelease(PlatformReleaseEvent event) {
                LogUtil.debug("Facebok", "onPlatformRelease ===============>>>>>" + accessTokenTracker);
                // Token tracking is stopped when the platform is released; the null check skips
                // the call when no tracker has been assigned.
                if(null != accessTokenTracker) {
                    accessTokenTracker.stopTracking();
                }
            }
        });

        // The application id comes from the "appId" entry of appSettings and is set before
        // sdkInitialize so initialization sees it. The application context is passed rather than
        // an activity.
        FacebookSdk.setApplicationId(appSettings.get("appId"));
        FacebookSdk.sdkInitialize(EngineController.getInstance().getContext().getApplicationContext());

        callbackManager = CallbackManager.Factory.create();

        // This one callback serves every authorization this class opens, so it has to branch on
        // state and isBind to know which request it is completing.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        accessToken = loginResult.getAccessToken();
                        // State 0 covers both login and bind: the token string goes to the server,
                        // and isBind chooses which callback and event receive the result.
                        if (state == 0) {
                            requestFBLogin(accessToken.getToken(), isBind, first_login);
                        } else if(state == 1){
                            EngineController.getInstance().showLoading(SyvimexString.network_loading_loading);
                            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
                            builder.setContentDescription(shareRequest.getDescription())
                                    .setContentTitle(shareRequest.getCaption());
                            // Picture and target links are optional; a null one is left off the
                            // content instead of being passed to Uri.parse.
                            if (shareRequest.getPictureLink() != null) {
                                builder.setImageUrl(Uri.parse(shareRequest.getPictureLink()));
                            }
                            if (shareRequest.getTargetLink() != null) {
                                builder.setContentUrl(Uri.parse(shareRequest.getTargetLink()));
                            }

                            ShareApi.share(builder.build(), new FacebookCallback<Sharer.Result>() {
                                @Override
                                public void onSuccess(Sharer.Result result) {
                                    EngineController.getInstance().eventBus.post(new ShareEvent(0,null));

                                    EngineController.getInstance().hideLoading();
                                }

                                @Override
                                public void onCancel() {
                                    EngineController.getInstance().eventBus.post(new ShareEvent(4,null));

                                    EngineController.getInstance().hideLoading();
                                }

                                @Override
                                public void onError(FacebookException e) {
                                    LogUtil.debug("FacebookShare", "FacebookShare error : " + e);

                                    EngineController.getInstance().eventBus.post(new ShareEvent(1,null));
                                    EngineController.getInstance().hideLoading();
                                    EngineController.getInstance().errorReporter.notifyThirdplatformErroeInfo("Facebook_share", e.getMessage());
                                }
                            });

                        } else if (state == 3) {
                            // 判断是否支持邀请
                            if(AppInviteDialog.canShow()) {
                                // Reached only when canShow is true; otherwise this branch ends
                                // without showing a dialog, posting an InviteEvent or hiding the
                                // loading.
                                AppInviteDialog appInviteDialog = new AppInviteDialog((Activity) EngineController.getInstance().getContext());
                                AppInviteContent content = new AppInviteContent.Builder()
                                        .setApplinkUrl(inviteRequest.getTargetLink())
                                        .setPreviewImageUrl(inviteRequest.getPictureLink())
                                        .build();


                                // The result callback is registered on the shared callbackManager,
                                // so the invite outcome comes back through the ActivityResultEvent
                                // forwarding, with codes 0 for success, 2 for error and 1 for
                                // cancel.
                                appInviteDialog.registerCallback(callbackManager, new FacebookCallback<AppInviteDialog.Result>() {
                                    @Override
                                    public void onSuccess(AppInviteDialog.Result result) {
                                        EngineController.getInstance().eventBus.post(new InviteEvent(0, null));
                                        EngineController.getInstance().hideLoading();
                                    }

                                    @Override
                                    public void onError(FacebookException e) {
                                        EngineController.getInstance().eventBus.post(new InviteEvent(2, null));
                                        EngineController.getInstance().hideLoading();
                                        EngineController.getInstance().errorReporter.notifyThirdplatformErroeInfo("Facebook_invite", e.getMessage());
                                    }

                                    @Override
                                    public void onCancel() {
                                        EngineController.getInstance().eventBus.post(new InviteEvent(1, null));
                                        EngineController.getInstance().hideLoading();
                                    }
                                });
                                AppInviteDialog.show((Activity) EngineController.getInstance().getContext(), content);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                        LogUtil.debug("Facebook onCancel", "Facebook   onCancel");
                        // A cancel while authorizing for a share or invite is reported as a share
                        // or invite cancel, any other as a login or bind cancel.
                        if (state == 1) {
                            EngineController.getInstance().eventBus.post(new ShareEvent(4,null));
                        } else if (state == 3) {
                            EngineController.getInstance().eventBus.post(new InviteEvent(1,null));
                        } else if (isBind) {
                            EngineController.getInstance().eventBus.post(new UserUpgradeEvent(1,null));
                            // isBind is true only after requestBind has stored bindCallBack, so
                            // this call relies on that order.
                            bindCallBack.onUserCancel();
                        } else {
                            EngineController.getInstance().eventBus.post(new UserLoginEvent(1,null));
                            // callBack holds the callback given to the latest requestLogin.
                            callBack.onUserCancel();
                        }
                    }

                    @Override
                    public void onError(FacebookException e) {
                        LogUtil.debug("Facebook Error", "FacebookException  Message : " + e.getMessage());
                        LogUtil.debug("Facebook Error", "FacebookException  Localized : " + e.getLocalizedMessage());
                        // Errors fail the share, invite, bind or login that was authorizing, and
                        // take the loading away so the user can try again.
                        if (state == 1) {
                            EngineController.getInstance().eventBus.post(new ShareEvent(1,null));
                        } else if (state == 3) {
                            EngineController.getInstance().eventBus.post(new InviteEvent(2,null));
                        } else if (isBind) {
                            EngineController.getInstance().eventBus.post(new UserUpgradeEvent(2,null));
                            bindCallBack.onBindFailed();
                        } else {
                            // A login error posts only the event here and does not call callBack,
                            // unlike the cancel path above.
                            EngineController.getInstance().eventBus.post(new UserLoginEvent(2,null));
                        }
                        EngineController.getInstance().hideLoading();
                        // Every authorization error is reported under "Facebook_login", including
                        // errors raised while authorizing for a share or invite.
                        EngineController.getInstance().errorReporter.notifyThirdplatformErroeInfo("Facebook_login", e.getMessage());

                    }
                });
    }

    /**
     * 去登陆
     */
    private void requestFBLogin(String accessToken, Boolean isBind, Boolean first_login) {
        // The provider name "facebook", the token string and the bind flag go to the server
        // request, and its overridden callbacks below decide how the result is delivered.
        ThirdPartyLoginRequest request = new ThirdPartyLoginRequest("facebook", accessToken, null, isBind){
            @Override
            protected void onLoginSuccess(String userId, String userName, String server,
                                          String token, String display) {
                // On a login the engine session is set up before the caller is told; on a bind the
                // caller is told before the engine records the bind.
                if (!isBind) {
                    EngineController.getInstance().notifyLoginSuccess(userId,userName, server, token, display,"facebook");
                    callBack.onLoginSuccess();
                } else {
                    bindCallBack.onBindSuccess();
                    EngineController.getInstance().notifyBindSuccess(userId,userName, server, token, display, "Facebook");
                }
            }

            @Override
            protected void onLoginFailed(int aCode, String aMessage) {
                LogUtil.log("Facebook TPLogin Failed.");

                // The login activity is preferred as the target of relogin, with the engine
                // context cast to Activity as the fallback.
                Activity activity = EngineController.getInstance().activityTracker.getLoginActivity();

                if (activity == null) {
                    activity = (Activity) EngineController.getInstance().getContext();
                }

                // Example: the first three -28001 failures each send a new request and raise the
                // count 0, 1, 2, 3. A resent request is still running, so no failure is reported
                // for it.
                if (failedCount < 3) {
                    if (aCode == -28001) {
                        // 请求fb登陆认证
                        requestFBLogin(accessToken, isBind, first_login);

                        failedCount++;
                        return;
                    }
                }

                // Once the count is 3 it stays there until the next login or bind, so every later
                // -28001 failure shows verification again and sends no new request.
                if (failedCount == 3) {
                    if (aCode == -28001){
                        EngineController.getInstance().activityTracker.relogin(activity);
                    }
                }

                // Reached for any code other than -28001, and for -28001 once the count is 3. The
                // failure is then reported once to the event bus and to the matching callback, and
                // the server message is shown.
                if (isBind) {
                    EngineController.getInstance().eventBus.post(new UserUpgradeEvent(2,null));
                    bindCallBack.onBindFailed();
                } else {
                    EngineController.getInstance().eventBus.post(new UserLoginEvent(2,null));
                    callBack.onLoginFailed();
                }
                EngineController.getInstance().showMessage(aMessage);

                EngineController.getInstance().hideLoading();
            }
        };
        // connect starts the request, and the result arrives later through the overrides above.
        request.connect();
    }

    private void openFacebookAuthorize() {
        Activity activity = EngineController.getInstance().activityTracker.getCurrentActivity();
        if (activity == null) {
            // Falls back to the activity context when the tracker has no current activity.
            activity = (Activity) EngineController.getInstance().getActivityContext();
        }
        // A share (state 1) posts through the Graph API and needs the publish permission; the rest
        // read only. The SDK shows its login screen and reports back through the registered
        // callback.
        if (state == 1) {
            LoginManager.getInstance().logInWithPublishPermissions(activity, Arrays.asList("publish_actions"));
        } else {
            LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "user_friends", "user_events"));
        }
    }

    @Override
    public void requestLogin(ThirdPlatform.LoginCallback callback) {
        // Resetting state and failedCount here drops any pending share or invite and starts the
        // retry count over for this login.
        callBack = callback;
        isBind = false;
        state = 0;
        failedCount = 0;
        // 登陆的时候需要调用一次logOut
        requestLogout();
        // Logging out first clears the SDK's current token, so the token that reaches onSuccess
        // comes from this authorization.
        openFacebookAuthorize();
        // The loading shown here is hidden on error or by server login failure.
        EngineController.getInstance().showLoading(SyvimexString.network_loading_login);
    }

    @Override
    public void requestShare(ShareManager.ShareRequest shareRequest) {
        // Both the token kept here and the SDK's current token must be present to share at once.
        // If either is missing, state 1 defers the share to the login callback and this method
        // does nothing more.
        state = 0;
        this.shareRequest = shareRequest;
        if (accessToken == null || AccessToken.getCurrentAccessToken() == null) {
            state = 1;
            openFacebookAuthorize();
        }

        if (state == 0) {
            EngineController.getInstance().showLoading(SyvimexString.network_loading_loading);
            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();
            builder.setContentDescription(shareRequest.getDescription())
                    .setContentTitle(shareRequest.getCaption());
            if (shareRequest.getPictureLink() != null) {
                builder.setImageUrl(Uri.parse(shareRequest.getPictureLink()));
            }
            if (shareRequest.getTargetLink() != null) {
                builder.setContentUrl(Uri.parse(shareRequest.getTargetLink()));
            }

            // Same event codes as the deferred share in the login callback: 0 for success, 4 for
            // cancel and 1 for error; the two copies should stay alike.
            ShareApi.share(builder.build(), new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    EngineController.getInstance().eventBus.post(new ShareEvent(0,null));

                    EngineController.getInstance().hideLoading();
                }

                @Override
                public void onCancel() {
                    EngineController.getInstance().eventBus.post(new ShareEvent(4,null));

                    EngineController.getInstance().hideLoading();
                }

                @Override
                public void onError(FacebookException e) {
                    LogUtil.debug("FacebookShare", "FacebookShare error : " + e);

                    EngineController.getInstance().eventBus.post(new ShareEvent(1,null));
                    EngineController.getInstance().hideLoading();
                    EngineController.getInstance().errorReporter.notifyThirdplatformErroeInfo("Facebook_share", e.getMessage());
                }
            });

        }
    }

    @Override
    public void requestBind(ThirdPlatform.BindCallback callback) {
        // Same steps as requestLogin, except isBind is true, so the server request is sent as a
        // bind and the result goes to bindCallBack.
        bindCallBack = callback;
        isBind = true;
        state = 0;
        failedCount = 0;
        // 绑定需要直接重新授权
        requestLogout();
        openFacebookAuthorize();

        EngineController.getInstance().showLoading(SyvimexString.network_loading_login);
    }

    @Override
    public String getName() {
        // Returns the simple class name, which is "Facebook".
        return this.getClass().getSimpleName();
    }

    @Override
    public int getIconResource() {
        return R.drawable.syvimex_fb_icon;
    }

    @Override
    public void requestLogout() {
        // Only the SDK session is ended. The accessToken field keeps its value, so requestInvite
        // still treats the user as authorized, while requestShare sees the missing current token
        // and authorizes again.
        LoginManager.getInstance().logOut();
    }

    @Override
    public void requestInvite(InviteManager.InviteRequest inviteRequest) {
        this.inviteRequest = inviteRequest;
        // Only the accessToken field is checked here, not the SDK's current token as in
        // requestShare.
        state = 2;
        if (accessToken == null) {
            state = 3;
            openFacebookAuthorize();
        }
        // State 2 shows the invite at once. State 3 waits for the login callback, which builds and
        // shows the same dialog.
        if (state == 2) {
            // 判断是否支持邀请
            if(AppInviteDialog.canShow()) {
                AppInviteDialog appInviteDialog = new AppInviteDialog((Activity) EngineController.getInstance().getContext());
                AppInviteContent content = new AppInviteContent.Builder()
                        .setApplinkUrl(inviteRequest.getTargetLink())
                        .setPreviewImageUrl(inviteRequest.getPictureLink())
                        .build();


                appInviteDialog.registerCallback(callbackManager, new FacebookCallback<AppInviteDialog.Result>() {
                    @Override
                    public void onSuccess(AppInviteDialog.Result result) {
                        EngineController.getInstance().eventBus.post(new InviteEvent(0, null));
                        EngineController.getInstance().hideLoading();
                    }

                    @Override
                    public void onError(FacebookException e) {
                        EngineController.getInstance().eventBus.post(new InviteEvent(2, null));
                        EngineController.getInstance().hideLoading();
                        EngineController.getInstance().errorReporter.notifyThirdplatformErroeInfo("Facebook_invite", e.getMessage());
                    }

                    @Override
                    public void onCancel() {
                        EngineController.getInstance().eventBus.post(new InviteEvent(1, null));
                        EngineController.getInstance().hideLoading();
                    }
                });
                AppInviteDialog.show((Activity) EngineController.getInstance().getContext(), content);
            }
        }
    }

    @Override
    public boolean isSupportGoogle() {
        // Always false for this platform.
        return false;
    }
}

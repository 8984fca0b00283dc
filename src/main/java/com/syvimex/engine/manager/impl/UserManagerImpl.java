/*
 * Carries out login, logout, user switching and fast login through the original login screen, the
 * shared login helper, the account cache and the enabled third-party platforms. A switch request
 * is dropped while a login screen is still open, tracked through the helper's in-progress flag and
 * activity. Logout clears the session and cached credentials and signs out of each enabled
 * platform. Fast login tries a cached token first, then a Google platform login or automatic
 * login.
 */
package com.syvimex.engine.manager.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.controller.UserSession;
import com.syvimex.engine.manager.AbstractUserManager;
import com.syvimex.engine.thirdplatform.ThirdPlatform;
import com.syvimex.entity.User;
import com.syvimex.event.UserLogoutEvent;
import com.syvimex.event.handler.SwitchUserHandler;
import com.syvimex.ui.origin.OriginalLoginActivity;
import com.syvimex.utils.LogUtil;

import java.util.List;

public class UserManagerImpl extends AbstractUserManager {

    @Override
    public void requestSwitchUser(Activity activity, SwitchUserHandler handler, boolean isSwitchFromLogin) {
        LoginHelper helper = EngineController.getInstance().loginHelper;
        // Login counts as in progress only if the flag is set and the helper still holds a live,
        // non-finishing activity; a collected or finishing activity lets the switch go ahead even
        // with the flag set.
        boolean loginInProgress = helper.loginInProgress && helper.activity != null && helper.activity.get() != null && !helper.activity.get().isFinishing();
        if(!loginInProgress)
            super.requestSwitchUser(activity, handler, isSwitchFromLogin);
    }

    @Override
    protected void doLogin() {
        LoginHelper helper = EngineController.getInstance().loginHelper;
        Activity activity = getActivityContext();
        // Set before the screen starts so that requestSwitchUser ignores switch requests while it
        // is up.
        helper.loginInProgress = true;
        Intent intent = new Intent(activity, OriginalLoginActivity.class);
        int screenOrientation = EngineController.getInstance().screenOrientation;
        intent.putExtra("screen_orientation", screenOrientation);
        activity.startActivity(intent);
    }

    @Override
    protected void doLogout() {
        // clear user data
    	UserSession session = EngineController.getInstance().userSession;
    	// Code 0 carries the user who was signed out; code 1 with no user means no one was signed
    	// in.
    	if (session.currentUser != null) {
    	    User pre_user = session.currentUser;
            session.currentUser = null;
            EngineController.getInstance().eventBus.dispatch(new UserLogoutEvent(0, pre_user));
    	} else {
            EngineController.getInstance().eventBus.dispatch(new UserLogoutEvent(1, null));
    	}

        EngineController.getInstance().accountCache.setCredentials("", "", "");

        // logout from each enabled platform
        List<String> platformNames = EngineController.getInstance().thirdPlatformManager.getEnabledThirdPlatformNames();
        for (int i = 0; i < platformNames.size(); i++) {
            String platformName = platformNames.get(i);
            EngineController.getInstance().thirdPlatformManager.getThirdPlatformByName(platformName).requestLogout();
        }
    }

    @Override
    protected void doSwitchUser(boolean isSwitchFromLogin) {
        // Both switch flows put the cache in the "playgame" stage before opening the login screen.
        // They differ only in the request stage extra and in whether the login-stage flag is
        // passed.
        EngineController.getInstance().accountCache.setStage("playgame");
        Activity activity = getActivityContext();
        LogUtil.debug("startSwitchActivity ===========>");
        Intent intent = new Intent(activity, OriginalLoginActivity.class);
        intent.putExtra("IK_REQUEST_STAGE", "SWITCH_ACTIVITY");
        intent.putExtra("LOGIN_SWITCH_IS_LOGIN_STAGE", isSwitchFromLogin);
        activity.startActivity(intent);
    }

    @Override
    protected void doLoginSwitchUser() {
    	EngineController.getInstance().accountCache.setStage("playgame");
        Activity activity = getActivityContext();
        LogUtil.debug("startLoginSwitchActivity ===========>");
        Intent intent = new Intent(activity, OriginalLoginActivity.class);
        intent.putExtra("IK_REQUEST_STAGE", "LOGIN_SWITCH_ACTIVITY");
        activity.startActivity(intent);
    }

    @Override
    protected void doFastLogin() {
        EngineController.getInstance().accountCache.setFastLogin(true);
        // With a cached token the base class's auto login is used. Otherwise the fallback flag is
        // set, and login goes through the GoogleGame platform when it supports Google, or straight
        // to the helper's automatic login.
        if (!TextUtils.isEmpty(EngineController.getInstance().accountCache.getToken())) {

            requestAutoLogin();

        } else {

            EngineController.getInstance().accountCache.setFastLoginFallback(true);

            LoginHelper helper = EngineController.getInstance().loginHelper;
            ThirdPlatform platform = EngineController.getInstance().thirdPlatformManager.getThirdPlatformByName("GoogleGame");
            if (platform.isSupportGoogle()) {
                // A failure or cancel of this platform login also ends in helper.autoLogin,
                // through FastLoginCallback.
                platform.requestLogin(new FastLoginCallback(helper));
            } else {
                helper.autoLogin();
            }

        }
    }
}

/*
 * Holds login state shared by the login callbacks and the user manager: the current login
 * activity, a fallback activity, an in-progress flag and the reporter used after a successful
 * login. autoLogin picks a request type from the account cache, and each request reports back
 * through AutoLoginCallback or AccountLoginCallback. init and release do nothing.
 */
package com.syvimex.engine.manager.impl;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.syvimex.engine.SyvimexRunConfig;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.manager.EngineManager;
import com.syvimex.ui.origin.OriginalLoginActivity;
import com.syvimex.utils.LogUtil;
import com.syvimex.utils.LoginReporter;

import java.lang.ref.SoftReference;

public final class LoginHelper implements EngineManager {
    @Override
    public final void init(SyvimexRunConfig config) {}
    @Override
    public final void release() {}

    /**
     * Held softly, so getActivity returns null both when this is unset and when the activity has
     * been collected; the fallback reference behaves the same way.
     */
    public SoftReference<Activity> activity;
    public boolean loginInProgress = false;
    LoginReporter loginReporter;
    
    /**
     * Opens the login screen at the register stage.
     *
     * @param activity the activity to start from
     */
    public final void startRegister(Activity activity) {
        LogUtil.debug("startRegisterActivity ===========>");
        Intent intent = new Intent(activity, OriginalLoginActivity.class);
        intent.putExtra("IK_REQUEST_STAGE", "SYVIMEX_REGISTER_STAGE");
        activity.startActivity(intent);
    }



    private SoftReference<Activity> fallbackActivity;
    public final void setFallbackActivity(Activity activity) {
        fallbackActivity = new SoftReference<Activity>(activity);
    }

    public final Activity getActivity() {
        return this.activity == null ? null : this.activity.get();
    }
    public final Activity getFallbackActivity() {
        return this.fallbackActivity == null ? null : this.fallbackActivity.get();
    }

    public final void autoLogin() {
        // Only when both cached values are empty is the credential-free request used; a cache
        // holding just one value, such as user name "a" with an empty password, still takes the
        // account path with those values.
        String userName = EngineController.getInstance().accountCache.getUserName();
        String password = EngineController.getInstance().accountCache.getPassword();

        // no cache
        if(TextUtils.isEmpty(userName) && TextUtils.isEmpty(password)) {
            new AutoLoginCallback(this).connect();
        }
        // with cache
        else {
            if(TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                userName = EngineController.getInstance().accountCache.getUserName();
                password = EngineController.getInstance().accountCache.getPassword();
            }
            new AccountLoginCallback(this, userName, password).connect();
        }
    }

}

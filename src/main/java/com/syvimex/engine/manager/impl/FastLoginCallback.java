/*
 * Receives the result of a third-party fast login: success needs no action here, while a failure
 * or a user cancel both fall back to the helper's automatic login.
 */
package com.syvimex.engine.manager.impl;

import com.syvimex.engine.thirdplatform.ThirdPlatform;

final class FastLoginCallback implements ThirdPlatform.LoginCallback {

    private LoginHelper helper;

    FastLoginCallback(LoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onLoginSuccess() { }

    @Override
    public final void onLoginFailed() {
        helper.autoLogin();
    }

    @Override
    public final void onUserCancel() {
        helper.autoLogin();
    }
}

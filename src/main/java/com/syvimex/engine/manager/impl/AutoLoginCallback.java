/*
 * Finishes a login made without cached credentials. On success it stores the returned tokens and
 * ids in the engine controller, clears the logging-in flag, and then reports the login from the
 * main thread with the current time as its start time. Unlike the account path, it saves no
 * account. Errors pass their message on as a login error.
 */
package com.syvimex.engine.manager.impl;

import com.syvimex.engine.controller.EngineController;
import com.syvimex.network.CredentialRequest;

final class AutoLoginCallback extends CredentialRequest {
    final LoginHelper helper;

    AutoLoginCallback(LoginHelper helper) {
        this.helper = helper;
    }

    @Override
    protected final void onCredentialsReady(final String original_token, final String google_token,
                                      final String display_name, final String uid, final String gid, final String time) {
        EngineController.getInstance().setLoginInfo(original_token, google_token, display_name, uid, gid, time);
        EngineController.getInstance().setLoggingIn(false);
        EngineController.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                helper.loginReporter = EngineController.getInstance().loginReporter;
                long startTime = System.currentTimeMillis();
                helper.loginReporter.report(original_token, google_token, display_name, uid, gid, time, startTime, 1);
            }
        });
    }

    @Override
    protected final void onError(String message) {
        EngineController.getInstance().notifyLoginError(message);
    }
}

/*
 * Finishes a login made with a cached user name and password. On success it stores the returned
 * tokens and ids in the engine controller and clears the logging-in flag. It then stores them
 * again on the main thread, saves the account under the display name and gid, and reports the
 * login in a further main-thread task. An error passes only its message on as a login error; the
 * error code is dropped.
 */
package com.syvimex.engine.manager.impl;

import com.syvimex.engine.controller.EngineController;
import com.syvimex.network.AccountRequest;

public final class AccountLoginCallback extends AccountRequest {
    final LoginHelper helper;

    public AccountLoginCallback(LoginHelper helper, String userName, String password) {
        super(userName, password);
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
                EngineController.getInstance().setLoginInfo(original_token, google_token, display_name, uid, gid, time);
                EngineController.getInstance().saveAccount(display_name, gid);
                EngineController.getInstance().setLoggingIn(false);
                EngineController.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reporter is copied from the controller at report time, so the helper
                        // holds whatever the controller has then; the final argument passed to
                        // report is 1 here.
                        helper.loginReporter = EngineController.getInstance().loginReporter;
                        long startTime = System.currentTimeMillis();
                        helper.loginReporter.report(original_token, google_token, display_name, uid, gid, time, startTime, 1);
                    }
                });
            }
        });
    }

    @Override
    protected final void onError(int errorCode, String message) {
        EngineController.getInstance().notifyLoginError(message);
    }
}

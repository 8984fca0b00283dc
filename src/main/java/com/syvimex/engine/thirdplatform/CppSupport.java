/*
 * Gives callers login, logout and switch-user entry points that forward to the SyvimexPlatform
 * user manager, passing null where a callback could be given. It also declares private native
 * hooks for login and recharge results, which take no arguments and are not called by these Java
 * methods.
 */
package com.syvimex.engine.thirdplatform;

import android.app.Activity;

import com.syvimex.engine.SyvimexPlatform;

public class CppSupport {

    /**
     * 调用java 登陆
     */
    public void requestLogin(Activity activity){
        // 登陆
        SyvimexPlatform.getInstance().getUserManager().requestFast(activity, null);
    }

    public void requestLogout(){
        SyvimexPlatform.getInstance().getUserManager().requestLogout(null);
    }

    public void requestSwitchUser(Activity activity){
        SyvimexPlatform.getInstance().getUserManager().requestSwitchUser(activity, null, false);
    }

    private native void nativeInit();

    private native void nativeNotifyLoginSuccess();

    private native void nativeNotifyLoginFailed();

    private native void nativeNotifyRechargeSuccess();

    private native void nativeNotifyRechargeFailed();

}

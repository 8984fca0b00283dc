/*
 * Declares the native entry points that SyvimexSDK calls to hand init, login, logout, cancel and
 * product-price results to native code; every one is static and has no Java body.
 */
package com.ralreno.sdkutils;

public class SDKCallback {
    public static native void onProductGot(String json);

    public static native void onLoginFailed(String msg, String data);

    public static native void onLogout(String data);

    public static native void onLoginSuccess(SDKUser user, String data);

    public static native void onUserCancel(String data);

    public static native void onSDKInited(boolean success);
}

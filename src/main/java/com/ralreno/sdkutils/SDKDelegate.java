/*
 * Defines what a platform SDK wrapper must provide. It forwards activity lifecycle events (create,
 * start, stop, destroy, activity results, back press) and serves game-facing requests for init,
 * login, logout, account binding, price lookup, payment, upgrade, sharing and inviting. In
 * SyvimexSDK the results go back through SDKCallback, not through return values.
 */
package com.ralreno.sdkutils;

import android.content.Intent;

public interface SDKDelegate {

    public void onStart();

    public void onStop();

    public void onDestroy();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onBackPressed();

    public void onCreate();

    public void showFloatButton(boolean set);

    public void initSDK();

    public void requestLogin();

    public void requestFast();

    public void requestLogout();

    /**
     * SyvimexSDK parses this JSON into SDKUserLoginInfo and reads the server id, role name and
     * role id from it.
     */
    public void bindGameUserInfo(String json);

    /**
     * Takes a JSON array of product-id strings; prices arrive later through
     * SDKCallback.onProductGot.
     */
    public void getPriceByProductId(String json_rawlist);

    public void doPayment(String pid, String pname, int coinamout, float price, String currency, String gameusername,
                          String gameuserid, String serverId, String extra);

    public void requestUpgrade();

    public void shareRequest(String thirdplatformname, String caption, String description, String message,
                             String plink, String tlink);

    public void inviteRequest(String thirdplatformname, String caption, String message, String tlink);

}

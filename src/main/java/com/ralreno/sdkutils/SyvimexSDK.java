/*
 * Adapts the platform SDK to SDKDelegate. Lifecycle calls are forwarded to the SDK singleton, and
 * requests use gcldProject's instance as their context. Each SDK handler turns its outcome into a
 * native SDKCallback call, a toast, or nothing. Login, upgrade, share and invite each have a
 * boolean lock that is set before the request and cleared in every callback of that request's
 * handler, so a second call while one is pending is dropped with no callback. Price lookups and
 * payments each start a new background thread per call.
 */
package com.ralreno.sdkutils;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralreno.fof.gcldProject;
import com.syvimex.engine.SyvimexPlatform;
import com.syvimex.entity.User;
import com.syvimex.event.PaymentEvent;
import com.syvimex.event.handler.InviteHandler;
import com.syvimex.event.handler.PaymentHandler;
import com.syvimex.event.handler.ShareHandler;
import com.syvimex.event.handler.SwitchUserHandler;
import com.syvimex.event.handler.UserLoginHandler;
import com.syvimex.event.handler.UserLogoutHandler;
import com.syvimex.event.handler.UserUpgradeHandler;
import com.syvimex.manager.InviteManager;
import com.syvimex.manager.PaymentManager;
import com.syvimex.manager.ShareManager;
import com.syvimex.manager.UserManager;

import java.util.ArrayList;

public class SyvimexSDK implements SDKDelegate {

    private String getChannelID() {
        return null;
    }


    /**
     * Static, so all instances share it; in this file it is only read, for a log line in
     * InnerProduct.
     */
    static String product_id_json = null;


    @Override
    public void onStart() {
        SyvimexPlatform.getInstance().onActivityStart();
    }

    @Override
    public void onStop() {
        SyvimexPlatform.getInstance().onActivityStop();
    }

    @Override
    public void onDestroy() {
        // Here the static release is used, unlike onStart and onStop, which go through
        // getInstance.
        SyvimexPlatform.release();
    }

    /**
     * Each flag guards one request type. It is set to true before the request and reset by every
     * outcome method of that request's handler; while it is true, repeated calls return without
     * doing anything.
     */
    boolean switchLock = false, upgradeLock = false, shareLock = false, inviteLock = false;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding to the SDK lets results from activities the SDK started reach its handlers.
        Log.e("", "onActivityResult = " + requestCode + " , " + resultCode);
        SyvimexPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onCreate() {

    }

    @Override
    public void showFloatButton(boolean set) {

    }

    @Override
    public void initSDK() {
        // The init callback treats result code 0 as success; any other code is reported to native
        // code as onSDKInited(false).
        SyvimexPlatform.init(gcldProject.getInstance(), new SyvimexPlatform.PlatformInitCompleteCallback() {

            @Override
            public void onPlatformInitComplete(int resultCode) {
                switch (resultCode) {
                    case 0:
                        Log.e("", "Syvimex Init success");
                        SDKCallback.onSDKInited(true);
                        break;
                    default:
                        Log.e("", "Syvimex Init failed");
                        SDKCallback.onSDKInited(false);
                        break;
                }
            }
        });
    }

    /**
     * requestLogin 和 switchLogin是同一个功能.
     */

    @Override
    public void requestLogin() {
        // A repeated call while switchLock is set does nothing and produces no callback; whichever
        // of the four handler methods runs releases the lock.
        if (switchLock == false) {
            switchLock = true;
            SyvimexPlatform.getInstance().getUserManager()
                    .requestSwitchUser(gcldProject.getInstance(), new SwitchUserHandler() {

                        @Override
                        protected void onNewUserLogin(User user) {
                            // Copies the SDK user's id, display name, type and token into the
                            // SDKUser that native code receives; the data argument is always null
                            // here.
                            SDKUser u = new SDKUser();
                            u.setUserid(user.getUserId());
                            u.setUsername(user.getDisplayName());
                            u.setUsertype(user.getUserType());
                            u.setToken(user.getToken());
                            Log.e("", "requestLogin java success !");
                            SDKCallback.onLoginSuccess(u, null);
                            Log.e("", "requestLogin invoke C++ success !");
                            switchLock = false;
                        }

                        @Override
                        protected void onOldUserLogout(User user) {
                            // When a switch logs the old user out, onLogout is reported and the
                            // lock is released as well.
                            Log.e("", "onOldUserLogout : " + user.getUserId());
                            SDKCallback.onLogout(null);
                            switchLock = false;
                        }

                        @Override
                        protected void onUserCancel() {
                            Log.e("", "User Canceled SwitchUser");
                            SDKCallback.onUserCancel(null);
                            switchLock = false;
                        }

                        @Override
                        protected void onLoginFailed() {
                            Log.e("", "Switch User Failed.");
                            // Failure carries no message or data; both arguments are null.
                            SDKCallback.onLoginFailed(null, null);
                            switchLock = false;
                        }

                    }, false);
        }
    }

    /**
     * Fast Login.
     */
    @Override
    public void requestFast() {

        // Unlike requestLogin there is no lock, so overlapping calls each reach the SDK; success
        // builds the same SDKUser fields as the switch path.
        SyvimexPlatform.getInstance().getUserManager()
                .requestFast(gcldProject.getInstance(), new UserLoginHandler() {

                    @Override
                    protected void onUserCancel() {
                        SDKCallback.onUserCancel(null);
                    }

                    @Override
                    protected void onLoginSuccess(User user) {
                        SDKUser u = new SDKUser();
                        u.setUserid(user.getUserId());
                        u.setUsername(user.getDisplayName());
                        u.setUsertype(user.getUserType());
                        u.setToken(user.getToken());
                        SDKCallback.onLoginSuccess(u, null);
                    }


                    @Override
                    protected void onLoginFailed() {
                        SDKCallback.onLoginFailed(null, null);
                    }
                });
    }

    @Override
    public void requestLogout() {
        // If no user is logged in, only a log line is written and native code gets no callback.
        SyvimexPlatform.getInstance().getUserManager().requestLogout(new UserLogoutHandler() {
            @Override
            protected void onUserNotLogin() {
                Log.e("", "You haven't Loged in.");
            }

            @Override
            protected void onLogoutSuccess(User user) {
                Log.e("", "Logout Success");
                SDKCallback.onLogout(null);
            }
        });
    }

    @Override
    public void bindGameUserInfo(String json) {

        // A null json is ignored. Otherwise the object is mapped onto SDKUserLoginInfo by property
        // name, and its serverid, rolename and roleid become the server id, username and user id
        // sent to the SDK.
        if (json != null) {

            JSONObject jobj = JSON.parseObject(json);
            Log.e("com.ralreno.sdkutils", "bindGameUserInfo : getJson from C++ : " + json);
            SDKUserLoginInfo info = JSON.toJavaObject(jobj, SDKUserLoginInfo.class);
            SyvimexPlatform
                    .getInstance()
                    .getUserManager()
                    .bindGameUserInfo(
                            new UserManager.GameUserInfo().setServerId(info.getServerid())
                                    .setUsername(info.getRolename()).setUserId(info.getRoleid()));

        }

    }

    /**
     * 和Priduct相关的操作，目前设定为一次性获取所有的产品价格，存放在List里面，传给C++端.
     */
    @Override
    public void getPriceByProductId(String ids) {
        // Returns at once; the SDK lookup runs on a new thread, off the caller's thread, and any
        // result arrives through SDKCallback.onProductGot.
        InnerProduct r = new InnerProduct();
        r.setJsonList(ids);
        new Thread(r).start();
    }

    /**
     * Non-static inner class, so each instance keeps a reference to the SyvimexSDK that created
     * it.
     */
    class InnerProduct implements Runnable {
        private String jsonList = null;

        public String getJsonList() {
            return jsonList;
        }

        public void setJsonList(String jsonList) {
            this.jsonList = jsonList;
        }

        @Override
        public void run() {
            // A null list means no SDK call and no callback.
            if (jsonList != null) {
                ArrayList<String> result;
                boolean got = false;
                while (got == false) {
                    // Expects a JSON array of strings; for example, ["p1","p2"] parses to an
                    // ArrayList of two ids.
                    ArrayList<String> list = (ArrayList<String>) JSON.parseArray(jsonList, String.class);
                    Log.e("", "Java : getPriceByProductId : getJson ="
                            + SyvimexSDK.product_id_json);
                    result = SyvimexPlatform.getInstance().getPaymentManager()
                            .getPriceByProductId(list);
                    // Each returned string is parsed as a JSON object and added to one array, so
                    // two result strings reach native code as a single text like [{...},{...}]; a
                    // null result sends nothing to native code.
                    if (result != null) {
                        JSONArray j_arr = new JSONArray();
                        for (int i = 0; i < result.size(); i++) {
                            String json = result.get(i);
                            JSONObject obj = JSON.parseObject(json);
                            j_arr.add(obj);
                        }
                        Log.e("",
                                "Java:getPriceByProductId : result =" + j_arr.toJSONString());
                        SDKCallback.onProductGot(j_arr.toJSONString());
                        got = true;
                    } else {
                        got = true;
                        Log.e("", "Java:getPrice failed , reGet");
                    }

                }
            }
        }
    }

    @Override
    public void doPayment(String pid, String pname, int coinamout, float price, String currency,
                          String gameusername, String gameuserid, String serverId, String extra) {

        // Copies all nine arguments into the request: price becomes the amount and coinamout the
        // game coin amount.
        PaymentManager.PaymentRequest request = new PaymentManager.PaymentRequest();
        request.setProductId(pid);
        request.setProductName(pname);
        request.setGameUserId(gameuserid);
        request.setGameUsername(gameusername);
        request.setGameCoinAmount(coinamout);
        request.setAmount(price);
        request.setCurrency(currency);
        request.setServerId(serverId);
        request.setGameExtra(extra);

        // The payment runs on a new thread, and its outcomes appear only as toasts; none is
        // forwarded to native code through SDKCallback.
        InnerPayment p = new InnerPayment();
        p.setRequest(request);
        new Thread(p).start();

    }

    class InnerPayment implements Runnable {
        PaymentManager.PaymentRequest request = null;

        public PaymentManager.PaymentRequest getRequest() {
            return request;
        }

        public void setRequest(PaymentManager.PaymentRequest request) {
            this.request = request;
        }

        @Override
        public void run() {
            // A null request ends the thread without a toast.
            if (request != null) {
                SyvimexPlatform.getInstance().getPaymentManager()
                        .requestPay(gcldProject.getInstance(), request, new PaymentHandler() {

                            @Override
                            protected void onPaymentSuccess(PaymentEvent event) {
                                gcldProject.getInstance().showToast("Payment Success");
                            }

                            @Override
                            protected void onUserTokenUnavailable() {
                                gcldProject.getInstance().showToast(
                                        "The token of user is unavailable.");

                            }

                            @Override
                            protected void onUserCancel() {
                                gcldProject.getInstance().showToast("User Cancel Payment.");

                            }

                            @Override
                            protected void onServerError() {
                                gcldProject.getInstance().showToast(
                                        "Payment Failed Cause Server Error.");

                            }

                            @Override
                            protected void onPaymentFailed() {
                                gcldProject.getInstance().showToast("Payment Failed.");
                            }
                        });
            }

        }
    }

    @Override
    public void requestUpgrade() {

        // Same lock pattern as requestLogin; the three handler methods only release upgradeLock
        // and report nothing to native code or the user.
        if (upgradeLock == false) {
            upgradeLock = true;
            SyvimexPlatform
                    .getInstance()
                    .getUserManager()
                    .requestUpgrade(gcldProject.getInstance(),
                            new UserUpgradeHandler() {
                                @Override
                        protected void onUpgradeSuccess(final User user) {

                                    upgradeLock = false;
                                }

                                @Override
                                protected void onUserCancel() {


                                    upgradeLock = false;
                                }

                                @Override
                                protected void onUpgradeFailed() {


                                    upgradeLock = false;
                                }

                            });
        }
    }

    public void shareRequest(String thirdplatformname, String caption, String description,
            String message, String plink, String tlink) {

        if (shareLock == false) {
            shareLock = true;
            ShareManager.ShareRequest request = new ShareManager.ShareRequest().setCaption(caption)
                    .setDescription(description).setMessage(message).setPictureLink(plink)
                    .setTargetLink(tlink);
            SyvimexPlatform
                    .getInstance()
                    .getShareManager()
                    .requestShare(gcldProject.getInstance(), thirdplatformname, request,
                            new ShareHandler() {
                                @Override
                                protected void onUserCancel() {

                                    shareLock = false;
                                }

                                @Override
                                protected void onShareSuccess(final String message) {

                                    shareLock = false;
                                }

                                @Override
                                protected void onShareFailed() {

                                    shareLock = false;
                                }

                                @Override
                                protected void onPlatformNotSupport() {

                                    shareLock = false;
                                }

                                protected void onPlatformDisabled() {

                                    shareLock = false;
                                }
                            });
        }

    }

    @Override
    public void inviteRequest(String thirdplatformname, String caption, String message,
            String tlink) {
        // Same lock pattern as the share request; each outcome, success text included, only
        // releases inviteLock and reports nothing further.
        if (inviteLock == false) {
            inviteLock = true;
            InviteManager.InviteRequest request = new InviteManager.InviteRequest();
            request.setCaption(caption);
            request.setMessage(message);
            request.setTargetLink(tlink);
            SyvimexPlatform
                    .getInstance()
                    .getInviteManager()
                    .requestInvite(gcldProject.getInstance(), thirdplatformname, request,
                            new InviteHandler() {

                                @Override
                                protected void onInviteSuccess(String result) {

                                    inviteLock = false;
                                }

                                @Override
                                protected void onUserCancel() {

                                    inviteLock = false;
                                }

                                @Override
                                protected void onInviteFailed() {

                                    inviteLock = false;
                                }
                            });

        }
    }

}

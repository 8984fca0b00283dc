/*
 * Holds constants shared by the push-messaging code, plus two helpers that each wrap a string in a
 * broadcast Intent. displayMessage and savePostInfo both put their text under EXTRA_MESSAGE and
 * differ only in the action, so a receiver registered for one action does not get the other's
 * payload.
 */
package com.ralreno.gcm;

import android.content.Context;
import android.content.Intent;

/**
 * Helper class used to broadcast push messages inside the app.
 */
public final class CommonUtilities {
	static final String TAG = "";

    public static final String SERVER_URL = "http://203.0.113.198:81/fof_push/"; //权威服务器IP地址
    
    /**
     * Used as a broadcast action by savePostInfo, not as a storage key.
     */
    public static final String SAVE_KEY = "com.syvimex.gw.gp.SAVE_KEY";


    public static final String SENDER_ID = ""; //申请的项目ID

    public static final String DISPLAY_MESSAGE_ACTION =
            "com.syvimex.gw.gp.DISPLAY_MESSAGE";

    public static final String EXTRA_MESSAGE = "message";

    
    static void displayMessage(Context context, String message) {
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
        intent.putExtra(EXTRA_MESSAGE, message);
        context.sendBroadcast(intent);
    }
    
    /**
     * Nothing is stored here: the URL is only broadcast under the SAVE_KEY action in the
     * EXTRA_MESSAGE extra.
     */
    static void savePostInfo(Context context, String send_url){
        Intent intent = new Intent(SAVE_KEY);
        intent.putExtra(EXTRA_MESSAGE, send_url);
        context.sendBroadcast(intent);
    }

}

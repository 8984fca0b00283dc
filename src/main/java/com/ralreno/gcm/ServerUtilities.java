package com.ralreno.gcm;

import android.content.Context;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Posts the device's GCM registration id to the push server. The server address is the system
 * property "push.server" when set, else CommonUtilities.SERVER_URL.
 */
public final class ServerUtilities {

    /**
     * Posts a new id. True when the server took it; the id is then saved as posted.
     */
    public static boolean register(Context context, String regId) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("regId", regId);
        return post(context, "register", params, regId);
    }

    /**
     * Replaces the posted oldId with newId. True when the server took it; newId is then saved as posted.
     */
    public static boolean updateRegID(Context context, String oldId, String newId) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("oldId", oldId);
        params.put("newId", newId);
        return post(context, "update", params, newId);
    }

    private static boolean post(Context context, String action, Map<String, String> params, String savedId) {
        String serverUrl = System.getProperty("push.server", CommonUtilities.SERVER_URL) + action;
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
            byte[] bytes = body.toString().getBytes("UTF-8");
            HttpURLConnection conn = (HttpURLConnection) new URL(serverUrl).openConnection();
            try {
                conn.setDoOutput(true);
                conn.setUseCaches(false);
                conn.setFixedLengthStreamingMode(bytes.length);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                OutputStream out = conn.getOutputStream();
                out.write(bytes);
                out.close();
                int status = conn.getResponseCode();
                if (status != 200) {
                    CommonUtilities.displayMessage(context, "push server refused " + action + ": " + status);
                    return false;
                }
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            CommonUtilities.displayMessage(context, "push server " + action + " failed: " + e.getMessage());
            return false;
        }
        CommonUtilities.displayMessage(context, "push server " + action + " done");
        CommonUtilities.savePostInfo(context, savedId);
        return true;
    }
}

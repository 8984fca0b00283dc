/*
 * A subclass sets the address, the parameters and a Response in its constructor, then calls
 * connect. Each connect starts a fresh thread that encodes the parameters as a form body, posts
 * them and parses the JSON reply. Failures never throw to the caller; instead they come back as
 * Result codes: 1 for I/O, 2 for a timeout, 5 for a reply that is not the expected JSON.
 */
package com.syvimex.network;

import com.syvimex.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * POSTs its form parameters to the request address on a new thread and hands the server's JSON
 * answer {"code", "msg", "data"} to the Response on that thread.
 */
public class NetworkRequest {

	/**
	 * Milliseconds, used as both the connect and the read limit, so one request can wait about 30
	 * seconds before it gives up.
	 */
	private static final int TIMEOUT = 15000;

	private String requestAddress;
	/**
	 * Insertion order is kept, so the body lists the parameters in addParam order; adding a key
	 * again replaces its value but keeps its first position.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();
	private Response response;

	public void setRequestAddress(String address) {
		requestAddress = address;
	}

	/**
	 * A null value is sent as an empty string.
	 */
	public void addParam(String key, String value) {
		params.put(key, value == null ? "" : value);
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	/**
	 * The six credential strings of a login answer's data, in onCredentialsReady's order.
	 */
	static String[] credentials(JSONObject data) {
		String[] keys = {"original_token", "google_token", "display_name", "uid", "gid", "time"};
		String[] values = new String[keys.length];
		for (int i = 0; i < keys.length; i++)
			values[i] = data.optString(keys[i]);
		return values;
	}

	/**
	 * The Response is read when the thread finishes, not when connect is called; without one the
	 * answer is dropped.
	 */
	public void connect() {
		new Thread() {
			@Override
			public void run() {
				Response.Result result = post();
				if (response != null)
					response.onResponse(result);
			}
		}.start();
	}

	private Response.Result post() {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (body.length() > 0)
					body.append('&');
				// For example, username "a b" and password "x&y" give
				// "username=a+b&password=x%26y".
				body.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
			}
			conn = (HttpURLConnection) new URL(requestAddress).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();

			// A status of 400 or more reads the error stream; when that is null, the body stays
			// empty and the JSON parse below fails with code 5.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; in != null && (n = in.read(buffer)) != -1;)
				bytes.write(buffer, 0, n);
			if (in != null)
				in.close();
			JSONObject json = new JSONObject(bytes.toString("UTF-8"));
			// A reply without "code" throws JSONException and becomes code 5; a missing "data"
			// turns into an empty object in Result.
			return new Response.Result(json.getInt("code"), json.optJSONObject("data"));
		} catch (SocketTimeoutException e) {
			LogUtil.logException(e);
			return new Response.Result(2, null);
		} catch (IOException e) {
			LogUtil.logException(e);
			return new Response.Result(1, null);
		} catch (JSONException e) {
			LogUtil.logException(e);
			return new Response.Result(5, null);
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}

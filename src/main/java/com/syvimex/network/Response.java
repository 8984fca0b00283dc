package com.syvimex.network;

import org.json.JSONObject;

/**
 * Receives the server's answer on the request's background thread.
 */
public interface Response {

	void onResponse(Response.Result result);

	/**
	 * The answer's "code" (0 = ok, 1 = network not available, 2 = timed out) and its "data" object.
	 */
	public static class Result {
		private final int code;
		private final JSONObject data;

		public Result(int code, JSONObject data) {
			this.code = code;
			this.data = data == null ? new JSONObject() : data;
		}

		public int getCode() {
			return code;
		}

		public JSONObject getData() {
			return data;
		}
	}
}

/*
 * Builds a payment call to the server's /api/pay/<action> from the logged-in user's token and the
 * payment request serialized as JSON. It then sends the answer to one of two subclass hooks: code
 * 0 goes to onCreateOrderSuccess with the data's order_id, and any other code goes to
 * onCreateOrderFailed with the message TrackerConfig gives for it.
 */
package com.syvimex.network;

import com.alibaba.fastjson.JSON;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.track.TrackerConfig;
import com.syvimex.manager.PaymentManager;

import org.json.JSONObject;

/**
 * Sends a payment request to /api/pay/&lt;action&gt; for the logged-in user; "sdkpay" creates an
 * order and answers its id.
 */
public abstract class SdkRequest extends NetworkRequest {

	public SdkRequest(String action, PaymentManager.PaymentRequest request) {
		setRequestAddress(TrackerConfig.getConfig("server") + "/api/pay/" + action);
		// A user must be logged in before a subclass is built, since currentUser is read here with
		// no check.
		addParam("token", EngineController.getInstance().userSession.currentUser.getToken());
		addParam("request", JSON.toJSONString(request));
		setResponse(new Response() {
			@Override
			public void onResponse(Response.Result result) {
				int code = result.getCode();
				if (code == 0)
					onCreateOrderSuccess(result.getData().optString("order_id"), result.getData());
				else
					onCreateOrderFailed(code, TrackerConfig.getErrorMessage(code));
			}
		});
	}

	protected abstract void onCreateOrderSuccess(String orderId, JSONObject json);

	protected abstract void onCreateOrderFailed(int code, String msg);
}

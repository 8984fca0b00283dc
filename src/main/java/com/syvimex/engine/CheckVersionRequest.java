/*
 * Builds a version-check request to the configured server carrying the app's version name and
 * code, then routes the server's result code. Code 0 completes platform init with SUCCESS
 * directly, code 1 hands the returned data to NewVersionRunnable, and any other code goes to
 * CheckVersionFailedRunnable, both run through EngineController.execute.
 */
package com.syvimex.engine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.track.TrackerConfig;
import com.syvimex.network.NetworkRequest;
import com.syvimex.network.Response;
import com.syvimex.utils.LogUtil;

import org.json.JSONObject;

public class CheckVersionRequest extends NetworkRequest{
	/**
	 * SyvimexPlatform.checkVersion uses this form; onLatestVersion reads owner.callback, which the
	 * no-arg constructor leaves unset.
	 */
	public CheckVersionRequest(SyvimexPlatform sdkEngine) {
		this();
		owner = sdkEngine;
	}
	
	public CheckVersionRequest(){
		// A "server" value S gives the address S/api/server/check_update.
		String serverAddress = TrackerConfig.getConfig("server");
		setRequestAddress(serverAddress + "/api/server/check_update");
		
		Context ctx = EngineController.getInstance().getContext();
		String packageName = ctx.getPackageName();
		PackageInfo pInfo = null;
		try {
			pInfo = ctx.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			LogUtil.logWithTag("CheckVersionRequest", "Cannot get PackageInfo.");
			LogUtil.logException(e);
		}
		
		addParam("version_name", pInfo.versionName);
		// The version code is sent as a decimal string, e.g. 42 becomes "42".
		addParam("version_code", pInfo.versionCode + "");
		setResponse(new Response() {
			@Override
			public void onResponse(Response.Result result) {
				int code = result.getCode();
				if(code == 0)
					onLatestVersion();
				else if(code == 1)
					onNewVersion(result.getData());
				else{
					TrackerConfig.getErrorMessage(code);
					onCheckVersionFailed(code);
				}
			}
		});
	}
	
	protected void onNewVersion(JSONObject object) {
		LogUtil.log("onNewVersion : " + object);

		EngineController.getInstance().execute(new NewVersionRunnable(this, object));
	}

	protected void onLatestVersion() {
		LogUtil.debug("onLastestVersion");
		// Unlike the other two outcomes, this one reports completion directly on the response
		// thread rather than through EngineController.execute.
		owner.callback.onPlatformInitComplete(SyvimexPlatform.PlatformInitCompleteCallback.SUCCESS);
	}

	protected void onCheckVersionFailed(int code) {
		LogUtil.debug("onCheckVersionFailed : " + code);
		EngineController.getInstance().execute(new CheckVersionFailedRunnable(this));
	}
	
	public SyvimexPlatform owner;

}

// Stand-in for the VK SDK (com.vk.sdk): what an authorization reports to.
package com.vk.sdk;

import com.vk.sdk.api.VKError;

public abstract class VKSdkListener {

	public abstract void onTokenExpired(VKAccessToken expiredToken);

	public abstract void onCaptchaError(VKError captchaError);

	public abstract void onAccessDenied(VKError authorizationError);

	public abstract void onReceiveNewToken(VKAccessToken newToken);
}

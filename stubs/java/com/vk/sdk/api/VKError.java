// Stand-in for the VK SDK (com.vk.sdk.api): the error an authorization or request reports.
package com.vk.sdk.api;

public final class VKError {

	public final int errorCode;
	public String errorMessage;
	public String errorReason;

	public VKError(int errorCode) {
		this.errorCode = errorCode;
	}
}

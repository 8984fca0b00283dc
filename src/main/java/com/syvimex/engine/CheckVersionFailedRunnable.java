package com.syvimex.engine;

/**
 * The version check got no usable answer (network down or a server error): the init is answered
 * as a network failure.
 */
public class CheckVersionFailedRunnable implements Runnable {
	private final CheckVersionRequest request;

	public CheckVersionFailedRunnable(CheckVersionRequest request) {
		this.request = request;
	}

	@Override
	public void run() {
		request.owner.callback.onPlatformInitComplete(SyvimexPlatform.PlatformInitCompleteCallback.NETWORK_FAILED);
	}
}

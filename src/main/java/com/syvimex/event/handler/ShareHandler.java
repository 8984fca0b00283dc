/*
 * Turns each ShareEvent code into one of five subclass callbacks, reached by the event bus through
 * the Handle mark on the private onShare.
 */
package com.syvimex.event.handler;

import com.syvimex.event.Handle;
import com.syvimex.event.ShareEvent;

/**
 * Hears the outcome of a share request.
 */
public abstract class ShareHandler extends EventHandler {

	@Handle(ShareEvent.class)
	private void onShare(ShareEvent event) {
		switch (event.code) {
		case 0:
			onShareSuccess(event.message);
			break;
		case 2:
			onPlatformDisabled();
			break;
		case 3:
			onPlatformNotSupport();
			break;
		case 4:
			onUserCancel();
			break;
		// Code 1 has no case of its own, so it lands here with any unlisted code.
		default:
			onShareFailed();
			break;
		}
	}

	protected abstract void onShareSuccess(String message);

	protected abstract void onUserCancel();

	protected abstract void onShareFailed();

	protected abstract void onPlatformNotSupport();

	protected abstract void onPlatformDisabled();
}

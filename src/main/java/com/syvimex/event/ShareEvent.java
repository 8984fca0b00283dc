package com.syvimex.event;

/**
 * Result of a share. Codes: 0 shared, 1 failed, 2 platform disabled, 3 platform does not support sharing, 4 cancelled by the user.
 */
public class ShareEvent {
	public final int code;
	public final String message;

	public ShareEvent(int code, String message) {
		this.code = code;
		this.message = message;
	}
}

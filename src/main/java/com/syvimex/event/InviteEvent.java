package com.syvimex.event;

/**
 * Result of an invite. Codes: 0 sent, 1 cancelled by the user, 2 failed.
 */
public class InviteEvent {
	public final int code;
	public final String result;

	public InviteEvent(int code, String result) {
		this.code = code;
		this.result = result;
	}
}

/*
 * Turns each InviteEvent into one of three callbacks that a subclass implements; the event bus
 * finds the private onInvite through its Handle mark.
 */
package com.syvimex.event.handler;

import com.syvimex.event.Handle;
import com.syvimex.event.InviteEvent;

/**
 * Hears the outcome of an invite request.
 */
public abstract class InviteHandler extends EventHandler {

	@Handle(InviteEvent.class)
	private void onInvite(InviteEvent event) {
		// Every code other than 0 and 1 is treated as failure, so a code the event does not list
		// still ends in onInviteFailed.
		if (event.code == 0) {
			onInviteSuccess(event.result);
		} else if (event.code == 1) {
			onUserCancel();
		} else {
			onInviteFailed();
		}
	}

	protected abstract void onInviteSuccess(String result);

	protected abstract void onUserCancel();

	protected abstract void onInviteFailed();
}

/*
 * Turns each PaymentEvent code into one of five subclass callbacks; the event bus reaches the
 * private onPayment through its Handle mark.
 */
package com.syvimex.event.handler;

import com.syvimex.event.Handle;
import com.syvimex.event.PaymentEvent;

/**
 * Hears the outcome of a payment request.
 */
public abstract class PaymentHandler extends EventHandler {

	@Handle(PaymentEvent.class)
	private void onPayment(PaymentEvent event) {
		switch (event.code) {
		case 0:
			// Only success gets the whole event, so the order id is read from it here.
			onPaymentSuccess(event);
			break;
		case 1:
			onUserCancel();
			break;
		case 2:
			onServerError();
			break;
		case 3:
			onUserTokenUnavailable();
			break;
		// Code 4 and any unlisted code both end up here.
		default:
			onPaymentFailed();
			break;
		}
	}

	protected abstract void onPaymentSuccess(PaymentEvent event);

	protected abstract void onUserTokenUnavailable();

	protected abstract void onUserCancel();

	protected abstract void onServerError();

	protected abstract void onPaymentFailed();
}

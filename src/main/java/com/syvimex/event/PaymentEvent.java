package com.syvimex.event;

/**
 * Result of a payment. Codes: 0 paid, 1 closed unpaid by the user, 2 server error, 3 user token unavailable, 4 payment failed.
 */
public class PaymentEvent {
	public final int code;
	public final String orderId;

	public PaymentEvent(int code, String orderId) {
		this.code = code;
		this.orderId = orderId;
	}
}

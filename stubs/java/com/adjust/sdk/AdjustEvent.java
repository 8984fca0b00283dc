// Stand-in for the Adjust SDK (com.adjust.sdk): an event to track, by its event token.
package com.adjust.sdk;

public final class AdjustEvent {

	final String eventToken;
	String revenue;

	public AdjustEvent(String eventToken) {
		this.eventToken = eventToken;
	}

	public void setRevenue(double amount, String currency) {
		revenue = amount + " " + currency;
	}
}

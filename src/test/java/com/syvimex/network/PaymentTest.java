/*
 * Checks the toasts doPayment shows when it cannot place an order: first with no user logged in,
 * then with a fast-logged-in user and an empty product id.
 */
package com.syvimex.network;

import static org.junit.Assert.assertEquals;

import com.syvimex.ui.ScreenTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** doPayment on the Syvimex delegate when no order can be made (orders made: ui.PaymentScreenTest). */
public class PaymentTest extends ScreenTestCase {

	private void pay(String productId) {
		syvimex.doPayment(productId, "Gold", 100, 0.99f, "USD", "Hero", "r7", "s2", "extra");
	}

	private String toast() {
		waitFor("a toast", () -> ShadowToast.getLatestToast() != null);
		String text = ShadowToast.getTextOfLatestToast();
		// Resetting clears the latest toast, so the next toast() call waits for a new one instead
		// of returning this text again.
		ShadowToast.reset();
		return text;
	}

	@Test
	public void noOrderWithoutAUserOrAProduct() {
		initSDK();
		pay("gold_100");
		assertEquals("The token of user is unavailable.", toast());

		syvimex.requestFast();
		awaitCall("onLoginSuccess", 0);
		pay("");
		assertEquals("Payment Failed.", toast());
	}
}

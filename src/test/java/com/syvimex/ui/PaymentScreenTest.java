/*
 * Logs in fast, then pays three times through PaymentActivity's web page and closes it each time,
 * checking the status toast the close reports. An unpaid order gives a cancel, an order marked
 * paid on the test server gives success, and an unreachable server gives a server error.
 */
package com.syvimex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.webkit.WebView;

import com.syvimex.R;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.ui.payment.PaymentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PaymentScreenTest extends ScreenTestCase {

	/** Pays for a product; returns the order whose page the payment screen shows. */
	private String pay() {
		syvimex.doPayment("gold_100", "100 gold", 100, 0.99f, "USD", "Hero", "role-1", "s1", "x");
		open(PaymentActivity.class);
		String url = shadowOf((WebView) view(R.id.syvimex_payment_webview)).getLastLoadedUrl();
		assertTrue(url, url.startsWith(server.url() + "/api/pay/page?order_id="));
		// The order id is read back from the page URL because markPaid needs it.
		return Uri.parse(url).getQueryParameter("order_id");
	}

	private void closeAndExpect(String toast) {
		click(R.id.syvimex_payment_closebtn);
		assertTrue(screen.isFinishing());
		waitFor(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void closingThePaymentPageReportsTheOrdersStatus() {
		initSDK();
		syvimex.requestFast();
		awaitCall("onLoginSuccess", 0);

		pay();
		closeAndExpect("User Cancel Payment.");

		server.markPaid(pay());
		closeAndExpect("Payment Success");

		pay();
		// Port 1 on the loopback address is set as the server, so the status check on closing
		// cannot reach it.
		EngineController.getInstance().attributes.put("server", "http://127.0.0.1:1");
		closeAndExpect("Payment Failed Cause Server Error.");
		assertEquals(3, ShadowToast.shownToastCount());
	}
}

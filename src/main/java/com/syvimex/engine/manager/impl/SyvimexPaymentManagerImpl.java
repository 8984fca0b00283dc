/*
 * Pays by creating an order through an SDK request named "sdkpay" and, once the order exists,
 * opening the payment screen for that order id. A failed order creation reports a payment failure
 * with no detail. The price lookup returns null for any input.
 */
package com.syvimex.engine.manager.impl;

import android.content.Intent;

import com.syvimex.engine.manager.AbstractPaymentManager;
import com.syvimex.manager.PaymentManager;
import com.syvimex.network.SdkRequest;
import com.syvimex.ui.payment.PaymentActivity;

import java.util.ArrayList;

import org.json.JSONObject;

public class SyvimexPaymentManagerImpl extends AbstractPaymentManager {
    @Override
    public ArrayList<String> getPriceByProductId(ArrayList<String> productId) {
        return null;
    }

    @Override
    protected void doPay(final PaymentManager.PaymentRequest request) {
        new SdkRequest("sdkpay", request) {
            @Override
            protected final void onCreateOrderSuccess(String orderId, JSONObject json) {
                // The request goes through a static field because the Intent carries only the
                // order id.
                PaymentActivity.paymentRequest = request;

                Intent intent = new Intent(getActivityContext(), PaymentActivity.class);
                intent.putExtra("order_id", orderId);
                getActivityContext().startActivity(intent);
            }

            @Override
            protected final void onCreateOrderFailed(int code, String msg) {
                notifyPayFailed(null);
            }
        }.connect();
    }
}

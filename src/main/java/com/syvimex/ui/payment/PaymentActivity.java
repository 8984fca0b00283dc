/*
 * Shows the server's payment page for the intent's order id in a WebView, and sends the close
 * button and the back key to one close path. close finishes the activity, then asks
 * /api/pay/status about the order and posts the outcome with the order id as a PaymentEvent.
 */
package com.syvimex.ui.payment;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvimex.R;
import com.syvimex.engine.controller.EngineController;
import com.syvimex.engine.track.TrackerConfig;
import com.syvimex.event.PaymentEvent;
import com.syvimex.manager.PaymentManager;
import com.syvimex.network.NetworkRequest;
import com.syvimex.network.Response;

/**
 * Shows the payment page of the order in "order_id". When it closes, the order's status is asked
 * and posted as a PaymentEvent: 0 paid, 1 closed unpaid, 2 server error.
 */
public class PaymentActivity extends Activity {
    /** The request the order was created for, set before this activity starts. */
    public static PaymentManager.PaymentRequest paymentRequest;

    /**
     * Read from the intent in onCreate; it is used both in the page address and in the status
     * query.
     */
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.syvimex_payment_view);
        orderId = getIntent().getStringExtra("order_id");

        WebView webView = (WebView) findViewById(R.id.syvimex_payment_webview);
        // A plain WebViewClient keeps the links the page follows inside this WebView instead of
        // handing them to another app.
        webView.setWebViewClient(new WebViewClient());
        // Uri.encode escapes the id for the query; for example, a space in the id becomes %20.
        webView.loadUrl(TrackerConfig.getConfig("server") + "/api/pay/page?order_id=" + Uri.encode(orderId));

        findViewById(R.id.syvimex_payment_closebtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    @Override
    public void onBackPressed() {
        close();
    }

    private void close() {
        // A second close, such as a close tap followed by back, returns here, so a close sends at
        // most one status query and one event.
        if (isFinishing())
            return;
        // The activity is finished before the query is sent, so the answer can arrive after it is
        // gone; the callback uses only orderId and the event bus.
        finish();
        NetworkRequest request = new NetworkRequest();
        request.setRequestAddress(TrackerConfig.getConfig("server") + "/api/pay/status");
        request.addParam("order_id", orderId);
        request.setResponse(new Response() {
            @Override
            public void onResponse(Response.Result result) {
                // It starts at 2, so any non-zero server code is reported as a server error. With
                // code 0, paid true gives 0, and paid false or missing gives 1.
                int code = 2;
                if (result.getCode() == 0)
                    code = result.getData().optBoolean("paid") ? 0 : 1;
                EngineController.getInstance().eventBus.post(new PaymentEvent(code, orderId));
            }
        });
        request.connect();
    }
}

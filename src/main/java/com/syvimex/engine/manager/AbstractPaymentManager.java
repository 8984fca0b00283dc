package com.syvimex.engine.manager;

import android.app.Activity;

import com.syvimex.engine.controller.EngineController;
import com.syvimex.event.PaymentEvent;
import com.syvimex.event.handler.PaymentHandler;
import com.syvimex.manager.PaymentManager;

import java.lang.ref.SoftReference;

/**
 * Checks that a user is logged in and hands the payment to the billing module's doPay. The
 * payment's handler takes the place of the previous one on the event bus.
 */
public abstract class AbstractPaymentManager implements PaymentManager {

	protected PaymentHandler lastHandler;
	private SoftReference<Activity> activity;

	@Override
	public void requestPay(Activity activity, PaymentRequest request, PaymentHandler handler) {
		this.activity = new SoftReference<Activity>(activity);
		EngineController controller = EngineController.getInstance();
		if (lastHandler != null) {
			controller.eventBus.unregister(lastHandler);
		}
		lastHandler = handler;
		controller.eventBus.register(handler);
		if (controller.userSession.currentUser == null) {
			controller.eventBus.post(new PaymentEvent(3, null));
			return;
		}
		doPay(request);
	}

	protected abstract void doPay(PaymentRequest request);

	protected void notifyPayFailed(String orderId) {
		EngineController.getInstance().eventBus.post(new PaymentEvent(4, orderId));
	}

	/**
	 * The activity the payment was asked from, else the engine's.
	 */
	protected Activity getActivityContext() {
		Activity a = activity == null ? null : activity.get();
		return a != null ? a : EngineController.getInstance().getActivityContext();
	}
}

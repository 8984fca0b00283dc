// Stand-in for the UC game SDK (cn.uc.gamesdk.info): the order a paid payment answers with.
package cn.uc.gamesdk.info;

public class OrderInfo {
	private final String orderId;
	private final float orderAmount;

	public OrderInfo(String orderId, PaymentInfo payment) {
		this.orderId = orderId;
		this.orderAmount = payment.amount;
	}

	public String getOrderId() {
		return orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	/** The stand-in has one pay way, 0. */
	public int getPayWay() {
		return 0;
	}

	public String getPayWayName() {
		return "stand-in";
	}
}

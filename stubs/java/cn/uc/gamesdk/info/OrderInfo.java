// Stand-in for the UC game SDK (cn.uc.gamesdk.info): the order a paid payment answers with.
package cn.uc.gamesdk.info;

/** The stand-in answers every payment unpaid, so it makes no order. */
public class OrderInfo {
	private String orderId;
	private float orderAmount;
	private int payWay;
	private String payWayName;

	public String getOrderId() {
		return orderId;
	}

	public float getOrderAmount() {
		return orderAmount;
	}

	public int getPayWay() {
		return payWay;
	}

	public String getPayWayName() {
		return payWayName;
	}
}

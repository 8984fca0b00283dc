package com.syvimex.manager;

import android.app.Activity;

import com.syvimex.event.handler.PaymentHandler;
import com.syvimex.utils.NotProguard;

import java.util.ArrayList;

/**
 * Prices and payments. A payment's handler replaces the previous one on the event bus.
 */
public interface PaymentManager extends NotProguard {

	/**
	 * One JSON object per product, or null when the billing module keeps no price list.
	 */
	ArrayList<String> getPriceByProductId(ArrayList<String> productIds);

	void requestPay(Activity activity, PaymentRequest request, PaymentHandler handler);

	/**
	 * What the game sells; a bean, so it is sent as JSON through its getters.
	 */
	class PaymentRequest {
		private String productId;
		private String productName;
		private String gameUserId;
		private String gameUsername;
		private int gameCoinAmount;
		private float amount;
		private String currency;
		private String serverId;
		private String gameExtra;

		public String getProductId() {
			return productId;
		}

		public void setProductId(String productId) {
			this.productId = productId;
		}

		public String getProductName() {
			return productName;
		}

		public void setProductName(String productName) {
			this.productName = productName;
		}

		public String getGameUserId() {
			return gameUserId;
		}

		public void setGameUserId(String gameUserId) {
			this.gameUserId = gameUserId;
		}

		public String getGameUsername() {
			return gameUsername;
		}

		public void setGameUsername(String gameUsername) {
			this.gameUsername = gameUsername;
		}

		public int getGameCoinAmount() {
			return gameCoinAmount;
		}

		public void setGameCoinAmount(int gameCoinAmount) {
			this.gameCoinAmount = gameCoinAmount;
		}

		public float getAmount() {
			return amount;
		}

		public void setAmount(float amount) {
			this.amount = amount;
		}

		public String getCurrency() {
			return currency;
		}

		public void setCurrency(String currency) {
			this.currency = currency;
		}

		public String getServerId() {
			return serverId;
		}

		public void setServerId(String serverId) {
			this.serverId = serverId;
		}

		public String getGameExtra() {
			return gameExtra;
		}

		public void setGameExtra(String gameExtra) {
			this.gameExtra = gameExtra;
		}
	}
}

/*
 * Holds the order number and way id that PaymentApiClient sends to payForOrder.
 */
package com.pay.sdk.app.entity.order;

/**
 * 付款参数
 */
public class Credential {
	public String orderNum;
	public String payWayId;
}

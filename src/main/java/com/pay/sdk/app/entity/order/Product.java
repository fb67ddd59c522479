package com.pay.sdk.app.entity.order;

/**
 * 订单: its number and its pay status.
 */
public class Product {
	public String orderNum;
	public int payStatus;
}

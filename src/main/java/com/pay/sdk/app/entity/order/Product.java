package com.pay.sdk.app.entity.order;

/**
 * name: 订单号, quantity: 支付状态
 */
public class Product {
	public String name;
	public int quantity;
}

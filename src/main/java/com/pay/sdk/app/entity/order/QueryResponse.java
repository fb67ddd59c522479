/*
 * Holds an order-query answer: code, message and the queried order.
 */
package com.pay.sdk.app.entity.order;

/**
 * 订单查询结果
 */
public class QueryResponse {
	public int code;
	public String message;
	public QueryData data;

	public class QueryData {
		public Product payOrder;
	}
}

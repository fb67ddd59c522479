/*
 * Holds a create-order answer: code, message and a paramStr payload.
 */
package com.pay.sdk.app.entity;

/**
 * 创建订单结果
 */
public class PayOrderResult {
	public int code;
	public String message;
	public PayData data;

	public class PayData {
		public String paramStr;
	}
}

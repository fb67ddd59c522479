/*
 * Holds the answer to a pay request: code, message and the sign info.
 */
package com.pay.sdk.app.entity.order;

/**
 * 付款结果
 */
public class SignResponse {
	public int code;
	public String message;
	public SignInfo info;
}

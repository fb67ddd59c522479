package com.pay.sdk.app.entity;

/**
 * 支付结果: payState 10001 成功, 10002 失败, 10003 取消
 */
public class PayResult {
	public int payState;
	public int errorCode;
	public String errorMessage;
}

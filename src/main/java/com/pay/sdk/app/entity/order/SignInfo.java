package com.pay.sdk.app.entity.order;

/**
 * 付款信息: the order number, the way type, its dictValue, and what the pay page takes: aliPay
 * for Alipay, token_id for the web page.
 */
public class SignInfo {
	public String orderNum;
	public String wayType;
	public String dictValue;
	public String aliPay;
	public String tokenId;
}

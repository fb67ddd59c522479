package com.pay.sdk.app.entity.order;

/**
 * sign: 订单号, nonce: wayType, appId: dictValue, timestamp: 支付宝 aliPay, signType: token_id
 */
public class SignInfo {
	public String sign;
	public String nonce;
	public String appId;
	public String timestamp;
	public String signType;
}

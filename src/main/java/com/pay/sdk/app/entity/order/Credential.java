package com.pay.sdk.app.entity.order;

/**
 * accessKey: 订单号, secretKey: 支付方式 id
 */
public class Credential {
	public String accessKey;
	public String secretKey;
}

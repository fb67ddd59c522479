/*
 * A plain holder for order-creation parameters, all kept as strings, the amount included.
 */
package com.pay.sdk.app.entity;

/**
 * 创建订单的参数
 */
public class OrderInfo {
	public String appKey;
	public String bussOrderNum;
	public String orderName;
	public String groupValue;
	public String payMoney;
	public String orderDescribe;
	public String notifyUrl;
	public String returnUrl;
	public String ip;
	public String payPlatform;
	public String appType;
}

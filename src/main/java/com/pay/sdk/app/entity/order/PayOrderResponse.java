package com.pay.sdk.app.entity.order;

import java.io.Serializable;

/**
 * 订单详情结果, with the merchant it was asked for.
 */
public class PayOrderResponse implements Serializable {
	public int code;
	public String message;
	public OrderDetail order;
	public Merchant merchant;
}

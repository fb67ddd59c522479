package com.pay.sdk.app.entity.order;

import java.io.Serializable;
import java.util.List;

/**
 * orderNo: 订单号, payTime: 订单名称, status: 金额, products: 钱包, refunds: 其他支付方式
 */
public class OrderDetail implements Serializable {
	public String orderNo;
	public String payTime;
	public String status;
	public List<PayTypeItem> products;
	public List<PayTypeItem> refunds;
}

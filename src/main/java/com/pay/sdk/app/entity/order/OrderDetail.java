package com.pay.sdk.app.entity.order;

import java.io.Serializable;
import java.util.List;

/**
 * 订单详情: walletList holds the wallets, otherList the other ways to pay.
 */
public class OrderDetail implements Serializable {
	public String orderNo;
	public String orderName;
	public String payMoney;
	public List<PayTypeItem> walletList;
	public List<PayTypeItem> otherList;
}

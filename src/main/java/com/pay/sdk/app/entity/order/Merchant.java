package com.pay.sdk.app.entity.order;

import java.io.Serializable;

/**
 * 商家信息: appId is sent as paramStr, appKey as paySign.
 */
public class Merchant implements Serializable {
	public String merchantId;
	public String merchantName;
	public String appId;
	public String appKey;
}

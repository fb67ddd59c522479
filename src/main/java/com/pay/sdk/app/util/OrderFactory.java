package com.pay.sdk.app.util;

import android.content.Context;
import android.os.Build;

import com.pay.sdk.app.entity.order.Merchant;

public class OrderFactory {

	/**
	 * The order info is both the order detail's paramStr (appId) and the pay page's paySign
	 * (appKey); the merchant id and name come from the device.
	 */
	public static Merchant createMerchant(Context context, String orderInfo) {
		Merchant merchant = new Merchant();
		merchant.appId = orderInfo;
		merchant.appKey = orderInfo;
		merchant.merchantId = DeviceUtils.getDeviceId(context);
		merchant.merchantName = Build.MODEL;
		return merchant;
	}
}

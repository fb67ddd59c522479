/*
 * A singleton that opens the same payment activity as AliPayLauncher, for payment way "2".
 * payWithOrder passes the merchant's appKey and payWithInfo passes the tokenId, both through
 * launchWebPay. The bundle carries only payWay and paySign, with no interface flag.
 */
package com.pay.sdk.app.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.pay.sdk.app.entity.order.Merchant;
import com.pay.sdk.app.entity.order.SignInfo;
import com.pay.sdk.app.ui.view.dialog.LoadingDialogManager;
import com.pay.sdk.app.ui.view.dialog.PaymentApiClient;

public class WebPayLauncher {
	private static WebPayLauncher instance;

	private Context context;

	private Handler handler;

	private PaymentApiClient uiHelper;

	private LoadingDialogManager uiDialog;

	private WebPayLauncher() {
		// PayHandler calls Handler's no-argument constructor, which binds it to the looper of the
		// thread that first calls getInstance, so that thread needs a Looper.
		handler = new PayHandler(this);
		uiHelper = new PaymentApiClient();
		uiDialog = new LoadingDialogManager();
	}

	public static synchronized WebPayLauncher getInstance() {
		// Created once; every caller then shares the same context field and handler.
		if (instance == null)
			instance = new WebPayLauncher();
		return instance;
	}

	public void payWithOrder(Context context, Merchant merchant) {
		this.context = context;
		launchWebPay(context, merchant.appKey, false);
	}

	public void payWithInfo(Context context, SignInfo paySign) {
		// The context field is set inside launchWebPay, so this path stores it too.
		launchWebPay(context, paySign.tokenId, true);
	}

	protected void launchWebPay(Context context, String paySign, boolean isOrder) {
		this.context = context;
		Intent intent = new Intent();
		intent.setClassName(context.getPackageName(),
				"com.pay.sdk.app.ui.view.PayActivity");
		Bundle bundle = new Bundle();
		// "2" marks this route to the payment activity, as "1" does for AliPayLauncher.
		bundle.putString("payWay", "2");
		bundle.putString("paySign", paySign);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}

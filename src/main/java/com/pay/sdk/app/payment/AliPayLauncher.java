/*
 * Opens the payment activity for payment way "1", passing a payment code and a flag for whether
 * that screen shows its interface. payWithOrder sends the merchant's appKey with the interface
 * off. payWithInfo sends the signed aliPay string with the interface on. Both set showUi just
 * before launchAliPay reads it.
 */
package com.pay.sdk.app.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pay.sdk.app.entity.order.Merchant;
import com.pay.sdk.app.entity.order.SignInfo;
import com.pay.sdk.app.ui.view.dialog.LoadingDialogManager;
import com.pay.sdk.app.ui.view.dialog.PaymentApiClient;

public class AliPayLauncher {
	private Context context;

	/**
	 * Defaults to true, but each public entry point overwrites it before launching.
	 */
	private boolean showUi = true;

	private final int timeoutMillis = 1000;

	// 网络请求帮助类对象
	private PaymentApiClient uiHelper;

	// 提示性对话框
	private LoadingDialogManager uiDialog;

	// 支付结果通知类单例对象
	private PayResultNotifier callbackDispatcher;

	public AliPayLauncher() {
		uiHelper = new PaymentApiClient();
		uiDialog = new LoadingDialogManager();
		callbackDispatcher = PayResultNotifier.getInstance();
	}

	/**
	 * 打开支付宝支付
	 * 
	 * @param ctx
	 * @param payCode
	 */
	private void launchAliPay(Context ctx, String payCode) {
		System.out.println("execAliPay>>" + payCode);
		this.context = ctx;
		Intent intent = new Intent();
		// The activity is resolved by class name inside the caller's own package; if no such
		// activity is declared there, startActivity throws ActivityNotFoundException.
		intent.setClassName(ctx.getPackageName(),
				"com.pay.sdk.app.ui.view.PayActivity");
		Bundle bundle = new Bundle();
		bundle.putString("paySign", payCode);
		// "1" marks this route; WebPayLauncher starts the same activity with "2".
		bundle.putString("payWay", "1");
		bundle.putBoolean("hasUi", showUi);
		intent.putExtras(bundle);
		ctx.startActivity(intent);
	}

	/**
	 * 根据<code>Merchant</code>支付
	 * 
	 * @param context
	 * @param merchant
	 *            商家或开发商信息
	 */
	public void payWithOrder(Context context, Merchant merchant) {
		this.context = context;
		showUi = false;
		launchAliPay(context, merchant.appKey);
	}

	/**
	 * 根据签名信息支付
	 * 
	 * @param context
	 * @param info
	 *            签名信息
	 */
	public void payWithInfo(Context context, SignInfo info) {
		this.context = context;
		showUi = true;
		launchAliPay(context, info.aliPay);
	}
}

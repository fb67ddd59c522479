package com.pay.sdk.app.payment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pay.sdk.app.common.view.LoadingDialog;
import com.pay.sdk.app.entity.order.Credential;
import com.pay.sdk.app.entity.order.Merchant;
import com.pay.sdk.app.entity.order.PayOrderResponse;
import com.pay.sdk.app.ui.view.PayListActivity;
import com.pay.sdk.app.ui.view.dialog.LoadingDialogManager;
import com.pay.sdk.app.ui.view.dialog.PaymentApiClient;

/**
 * Process-wide singleton for order creation, submission and the bank list screen. It keeps the
 * last context passed to any entry point, and the callbacks later use that context to start
 * activities.
 */
public class PayManager {

	private static PayManager instance;
	// prompt for waiting
	private LoadingDialog progressDialog;
	// 系统上下文对象
	Context context;
	// order's basic infomation and bankList infomation
	PayOrderResponse bankInfo;
	// api client
	private PaymentApiClient loader = new PaymentApiClient();
	// payment result stage maker which will be pass to the out side app when
	// come back
	PayResultNotifier resultDispatcher = PayResultNotifier.getInstance();
	// ali payment launcher
	AliPayLauncher aliPayLauncher = new AliPayLauncher();
	// web payment launcher
	WebPayLauncher webPayLauncher = WebPayLauncher.getInstance();
	// prompt dialog
	LoadingDialogManager dialog;

	private PayManager() {
		dialog = new LoadingDialogManager();
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized PayManager getInstance() {
		if (instance == null)
			instance = new PayManager();
		return instance;
	}

	/**
	 * start activity of payment list
	 * 
	 * @param context
	 * @param bankInfo
	 */
	void startBankList(Context context, PayOrderResponse bankInfo) {
		this.context = context;
		// bankInfo travels as a Serializable extra, so PayOrderResponse must stay serializable.
		Intent i = new Intent(context, PayListActivity.class);
		Bundle b = new Bundle();
		b.putSerializable("bankInfo", bankInfo);
		i.putExtras(b);
		context.startActivity(i);
	}

	/**
	 * Show loading dialog
	 * 
	 * @param mActivity
	 * @param msg
	 */
	public void showLoading(Activity mActivity, String msg) {

		// An existing dialog is reused, so msg only takes effect when no dialog is held.
		// dismissLoading drops the dialog so the next call shows a new message.
		if (progressDialog == null) {
			progressDialog = new LoadingDialog(mActivity, msg);
		}

		progressDialog.show();

	}

	/**
	 * submit order with the given order number and pay way id
	 * 
	 * @param context
	 * @param orderNum
	 * @param payWayId
	 */
	public void payWithOrderInfo(Context context, String orderNum,
			String payWayId) {
		this.context = context;
		Credential credential = new Credential();
		credential.orderNum = orderNum;
		credential.payWayId = payWayId;
		submitOrder(context, credential);
	}

	/**
	 * send a request to server of oder_creation
	 * 
	 * @param context
	 * @param merchant
	 */
	public void createOrder(Context context, Merchant merchant) {
		this.context = context;
		// The cast requires an Activity. Any other Context throws ClassCastException.
		showLoading((Activity) context, "正在创建订单...");
		loader.fetchBankList(context, merchant, new OrderCallback(this));
	}

	/**
	 * send a request to server of oder_submission
	 * 
	 * @param context
	 * @param credential
	 */
	public void submitOrder(Context context, Credential credential) {
		this.context = context;
		// This uses the dialog manager rather than progressDialog. PayOrderCallback dismisses the
		// same manager.
		dialog.showWithMessage((Activity) this.context, "订单处理中...");
		loader.fetchCardInfo(this.context, credential,
				new PayOrderCallback(this));
	}

	/**
	 * Dismiss loading
	 * 
	 */
	public void dismissLoading() {

		// Only a showing dialog is released. A created but hidden one is kept and reused.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();

			progressDialog = null;
		}

	}

}

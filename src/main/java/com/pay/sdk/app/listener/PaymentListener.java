/*
 * Listens for a payment's end; success and failure both carry a PayResult.
 */
package com.pay.sdk.app.listener;

import com.pay.sdk.app.entity.PayResult;

/**
 * 支付结果监听器
 */
public interface PaymentListener {

	void onCancel();

	void onPayFail(PayResult result);

	void onPaySuccess(PayResult result);
}

/*
 * Reports a payment's end: cancel, success with a pay code, or failure with a PayResult.
 */
package com.pay.sdk.app.listener;

import com.pay.sdk.app.entity.PayResult;

/**
 * 支付结果回调
 */
public interface PaymentCallback {

	void onCancel();

	void onPaySuccess(String payCode);

	void onPayFail(PayResult payResult);
}

/*
 * Handles the server reply to the order creation started by PayManager.createOrder. Both outcomes
 * first hide the manager's loading dialog. Success stores the response on the manager and opens
 * the bank list; failure reports a failed result through the manager's notifier.
 */
package com.pay.sdk.app.payment;

import android.text.TextUtils;

import com.pay.sdk.app.common.net.callback.Callback2;
import com.pay.sdk.app.entity.PayResult;
import com.pay.sdk.app.entity.order.PayOrderResponse;
import com.pay.sdk.app.util.Logger;

class OrderCallback implements Callback2<PayOrderResponse> {

	final PayManager manager;
	PayResult result;

	OrderCallback(PayManager manager) {
		this.manager = manager;
		// One PayResult per callback instance; it is filled in only on a failure path.
		result = new PayResult();
	}

	@Override
	public void onSuccess(PayOrderResponse response) {

		manager.dismissLoading();
		manager.bankInfo = response;
		// A reply without a merchant appId is treated as a failure: state 10002, code 10003, and
		// the busy message.
		if (TextUtils.isEmpty(response.merchant.appId)) {
			result.payState = 10002;
			result.errorCode = 10003;
			result.errorMessage = "系统繁忙，请稍后再试";
			manager.resultDispatcher.dispatchResult(result);

		} else {
			manager.startBankList(manager.context, response);
		}
	}

	@Override
	public void onFailure(Throwable e, int errorNo, String message) {

		Logger.log("devlog", "errorNo>>" + errorNo
				+ "======" + "errorMessage>>" + message);

		manager.dismissLoading();
		result.payState = 10002;
		result.errorMessage = message;
		result.errorCode = errorNo;
		// Server error 2214 is mapped to the same code 10003 and busy message; any other code and
		// message pass through unchanged.
		if (errorNo == 2214) {
			result.errorCode = 10003;
			result.errorMessage = "系统繁忙，请稍后再试";
		}
		manager.resultDispatcher.dispatchResult(result);
	}
}

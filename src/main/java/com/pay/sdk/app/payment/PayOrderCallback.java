/*
 * Handles the reply to the order submission started by PayManager.submitOrder. It closes the
 * manager's dialog and then picks a payment route from the returned sign info.
 */
package com.pay.sdk.app.payment;

import android.text.TextUtils;

import com.pay.sdk.app.common.net.callback.Callback2;
import com.pay.sdk.app.entity.PayResult;
import com.pay.sdk.app.entity.order.SignResponse;

class PayOrderCallback implements Callback2<SignResponse> {
	final PayManager  manager;
	PayResult result;

	PayOrderCallback(PayManager  manager) {
		this.manager = manager;
		result = new PayResult();
	}


	@Override
	public void onSuccess(SignResponse response) {

		manager.dialog.dismiss();
		// alipay payment
		if (response.info != null && !TextUtils.isEmpty(response.info.aliPay)) {
			manager.aliPayLauncher.payWithInfo(manager.context, response.info);
		}
		// web payment
		else if (response.info != null && !TextUtils.isEmpty(response.info.tokenId)) {
			manager.webPayLauncher.payWithInfo(manager.context, response.info);
		}
		// no way to pay in the answer: 2001 with empty content, as for an unparsable one
		else {
			// Example: no info gives code 2001 and an empty message. The notifier then fills in
			// its default failure text, so the caller sees 2001 with "支付失败".
			onFailure(null, 2001, "");
		}
	}


	@Override
	public void onFailure(Throwable e, int errorNo, String message) {
		// This also runs when onSuccess falls through, so the dialog is dismissed a second time on
		// that path.
		manager.dialog.dismiss();
		result.payState = 10002;
		result.errorCode = errorNo;
		result.errorMessage = message;

		manager.resultDispatcher.dispatchResult(result);
	}
	
}

/*
 * Tied to WebPayLauncher, it turns every message except what 1002 into a failed payment (state
 * 10002, code 2002) sent through the shared notifier; 1002 is ignored.
 */
package com.pay.sdk.app.payment;

import android.os.Handler;
import android.os.Message;

import com.pay.sdk.app.entity.PayResult;

class PayHandler extends Handler {
	final WebPayLauncher owner;

	PayHandler(WebPayLauncher paymentManager) {
		owner = paymentManager;
	}

	@Override
	public void handleMessage(Message msg) {

		// A fresh result is built for each message, so no message shares state with another.
		PayResult result = new PayResult();
		switch (msg.what) {
		case 1002:
			break;
		default:
			result.payState = 10002;
			result.errorCode = 2002;
			result.errorMessage = "支付失败";

			PayResultNotifier.getInstance().dispatchResult(result);
			break;
		}
	}

}

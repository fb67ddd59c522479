package com.pay.sdk.app.payment;

import android.os.Handler;
import android.os.Message;

import com.pay.sdk.app.entity.PayResult;
import com.pay.sdk.app.entity.order.EmptyResponse;

class PayHandler extends Handler {
	final WebPayLauncher owner;

	PayHandler(WebPayLauncher paymentManager) {
		owner = paymentManager;
	}

	@Override
	public void handleMessage(Message msg) {

		PayResult result = new PayResult();
		// msg.obj is cast before the switch, so every message must carry an EmptyData or null.
		EmptyResponse.EmptyData data = (EmptyResponse.EmptyData) msg.obj;
		switch (msg.what) {
		case 1002:
			String.valueOf(msg.obj);
			break;
		default:
			// Any what other than 1002 is reported as a failure with code 2002.
			result.payState = 10002;
			result.errorCode = 2002;
			result.errorMessage = "支付失败";

			PayResultNotifier.getInstance().dispatchResult(result);
			break;
		}
	}

}

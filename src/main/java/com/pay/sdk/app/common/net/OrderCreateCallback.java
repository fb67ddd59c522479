/*
 * Turns the raw order-creation response into a PayOrderResult and hands it to the caller's
 * Callback2 only when the server code is 200.
 */
package com.pay.sdk.app.common.net;

import com.pay.sdk.app.parser.ParamParser;
import com.pay.sdk.app.common.http.ResponseCallback;
import com.pay.sdk.app.common.net.callback.Callback2;
import com.pay.sdk.app.util.Logger;
import com.pay.sdk.app.entity.PayOrderResult;

/**
 * 仅提供给创建订单调用
 */
class OrderCreateCallback extends ResponseCallback<Object> {

	private final Callback2 callback;
	final PayApi apiClient;

	OrderCreateCallback(PayApi apiClient,Callback2 callback) {
		super();
		this.callback = callback;
		this.apiClient = apiClient;
	}

	@Override
	public void onSuccess(Object result) {
		Logger.log("paydev","请求结果：>>>"+result.toString());
		ParamParser jsonParser = new ParamParser(result.toString());
		PayOrderResult mOrderInfo = jsonParser.parse();
		// If parsing returns null, failure 2001 is reported with empty content. If the code is not
		// 200, the failure carries the server's own code and message.
		if (mOrderInfo != null) {
			if (mOrderInfo.code == 200) {
				callback.onSuccess(mOrderInfo);
			} else {
				// Sends the failure through this class's own onFailure, so both failure paths
				// reach the caller the same way.
				onFailure(null, mOrderInfo.code, mOrderInfo.message);
			}
		} else {
			onFailure(null,2001,"");
		}
	}

	@Override
    public void onFailure(Throwable error, int statusCode, String content) {
		callback.onFailure(error, statusCode, content);
	}

}

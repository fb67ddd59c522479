/*
 * Handles the reply to the merchant order number query. It parses the reply with PayOrderParser
 * into a QueryResponse for the caller.
 */
package com.pay.sdk.app.common.net;

import com.pay.sdk.app.parser.PayOrderParser;
import com.pay.sdk.app.common.http.ResponseCallback;
import com.pay.sdk.app.common.net.callback.Callback2;
import com.pay.sdk.app.util.Logger;
import com.pay.sdk.app.entity.order.QueryResponse;

class OrderNumberCallback extends ResponseCallback<Object> {

	private final Callback2 callback;
	final PayApi apiClient;

	OrderNumberCallback(PayApi apiClient,Callback2 callback) {
		super();
		this.callback = callback;
		this.apiClient = apiClient;
	}
	
	@Override
	public void onSuccess(Object result) {
		Logger.log("paydev","请求结果：>>>"+result.toString());
		PayOrderParser payOrderParser = new PayOrderParser(result.toString());
		QueryResponse mPayOrderInfo = payOrderParser.parse();
		// Code 200 is a success and other codes fail with the server's message. A null parse
		// result fails with code 2001 and empty content.
		if (mPayOrderInfo != null) {
			if (mPayOrderInfo.code == 200) {
				callback.onSuccess(mPayOrderInfo);
			} else {
				onFailure(null, mPayOrderInfo.code, mPayOrderInfo.message);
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

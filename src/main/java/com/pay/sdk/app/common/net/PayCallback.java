/*
 * Parses the reply to the pay request with WayTypeParser into a SignResponse. It hands the result
 * to the caller's Callback2 when the code is 200.
 */
package com.pay.sdk.app.common.net;

import com.pay.sdk.app.parser.WayTypeParser;
import com.pay.sdk.app.common.http.ResponseCallback;
import com.pay.sdk.app.common.net.callback.Callback2;
import com.pay.sdk.app.util.Logger;
import com.pay.sdk.app.entity.order.SignResponse;

class PayCallback extends ResponseCallback<Object> {

	private final Callback2 callback;
	final PayApi apiClient;

	PayCallback(PayApi apiClient,Callback2 callback) {
		super();
		this.callback = callback;
		this.apiClient = apiClient;
	}
	
	@Override
	public void onSuccess(Object result) {
		Logger.log("paydev","请求结果：>>>"+result.toString());
		WayTypeParser signParser = new WayTypeParser(result.toString());
		SignResponse mSignInfo = signParser.parse();
		// A code other than 200 is passed on with the server's message. A body that cannot be
		// parsed becomes failure 2001 with empty content.
		if (mSignInfo != null) {
			if (mSignInfo.code == 200) {
				callback.onSuccess(mSignInfo);
			} else {
				onFailure(null, mSignInfo.code, mSignInfo.message);
			}
		} else {
			onFailure(null,2001,"");
		}
	}

	@Override
    public void onFailure(Throwable error, int statusCode, String content) {
		// Both failure paths in onSuccess end here.
		callback.onFailure(error,statusCode,content);
	}

}

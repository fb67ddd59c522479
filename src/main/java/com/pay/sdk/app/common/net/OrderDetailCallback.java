/*
 * Parses the order-detail response with OrderListParser into a PayOrderResponse. The result goes
 * to the caller's Callback2 only when its code is 200; other codes and bodies that cannot be
 * parsed are reported as failures.
 */
package com.pay.sdk.app.common.net;

import com.pay.sdk.app.parser.OrderListParser;
import com.pay.sdk.app.common.http.ResponseCallback;
import com.pay.sdk.app.common.net.callback.Callback2;
import com.pay.sdk.app.util.Logger;
import com.pay.sdk.app.entity.order.PayOrderResponse;

class OrderDetailCallback extends ResponseCallback<Object> {

    private final Callback2 callback;
    final PayApi apiClient;

    OrderDetailCallback(PayApi apiClient,Callback2 callback) {
        super();
        this.callback = callback;
        this.apiClient = apiClient;
    }

    @Override
    public void onSuccess(Object result) {
        // result must be non-null, because toString is called on it here and again for parsing.
        Logger.log("paydev","请求结果：>>>"+result.toString());
        OrderListParser orderListParser = new OrderListParser(result
                .toString());
        PayOrderResponse  mPayOrderResponse = orderListParser.parse();
        if (mPayOrderResponse != null) {
            if (mPayOrderResponse.code == 200) {
                callback.onSuccess(mPayOrderResponse);
            } else {
                // A code other than 200 is passed on with the server's message, and no Throwable
                // is attached.
                onFailure(null, mPayOrderResponse.code, mPayOrderResponse.message);
            }
        } else {
            // 2001 marks a body the parser could not turn into a response.
            onFailure(null,2001,"");
        }
    }

    @Override
    public void onFailure(Throwable error, int statusCode, String content) {
        callback.onFailure(error,statusCode,content);
    }

}

/*
 * Wraps PayApi for the three payment requests: order detail, payment and order query. Each call
 * forwards its result to the caller's Callback2. Only the detail request changes the answer on the
 * way.
 */
package com.pay.sdk.app.ui.view.dialog;

import android.content.Context;

import com.pay.sdk.app.common.net.PayApi;
import com.pay.sdk.app.common.net.callback.Callback2;
import com.pay.sdk.app.entity.order.Credential;
import com.pay.sdk.app.entity.order.Merchant;
import com.pay.sdk.app.entity.order.PayOrderResponse;
import com.pay.sdk.app.entity.order.QueryResponse;
import com.pay.sdk.app.entity.order.SignResponse;

/**
 * 支付网络请求
 */
public class PaymentApiClient {
	private final PayApi api = new PayApi();

	/**
	 * 订单详情; the merchant travels with the response.
	 */
	public void fetchBankList(Context context, final Merchant merchant, final Callback2<PayOrderResponse> callback) {
		api.queryOrderDetail(merchant, new Callback2<PayOrderResponse>() {
			@Override
			public void onSuccess(PayOrderResponse response) {
				// Attaches the merchant used for the query, so whoever receives the response also
				// gets the appId and appKey behind it.
				response.merchant = merchant;
				callback.onSuccess(response);
			}

			@Override
			public void onFailure(Throwable error, int statusCode, String content) {
				// Failures pass through unchanged and carry no merchant.
				callback.onFailure(error, statusCode, content);
			}
		});
	}

	/**
	 * 付款
	 */
	public void fetchCardInfo(Context context, Credential credential, Callback2<SignResponse> callback) {
		// Only the order number and the way id are sent.
		api.payForOrder(credential.orderNum, credential.payWayId, callback);
	}

	/**
	 * 订单查询: PayApi builds queryUrl itself (PayUrls.queryOrderNumUrl()); orderInfo goes as both
	 * appKey and bussOrderNum.
	 */
	public void fetchRecord(String queryUrl, String orderInfo, Callback2<QueryResponse> callback) {
		api.queryOrderNumber(orderInfo, orderInfo, callback);
	}
}

/*
 * Receives the order query started by H5PayController.queryOrder, closes the loading dialog, and
 * passes either the order's payStatus or the failure code to handleQueryState.
 */
package com.pay.sdk.app.ui.view;

import com.pay.sdk.app.common.net.callback.Callback2;
import com.pay.sdk.app.util.Logger;
import com.pay.sdk.app.entity.order.QueryResponse;

/**
 * 查询订单状态回调
 */
class OrderQueryCallback implements Callback2<QueryResponse> {

	final H5PayController owner;

	OrderQueryCallback(H5PayController controller) {
		this.owner = controller;
	}

	@Override
	public void onSuccess(final QueryResponse response) {
		if (owner.loadingView != null) {
			owner.loadingView.dismiss();
		}
		// A response missing data or data.payOrder is handled as a failure with code -1, which
		// handleQueryState reports as 13001.
		if (response == null
		    || response.data == null
		    || response.data.payOrder == null) {
			onFailure(null, -1, null);
		}
		else {
			Logger.log("paydev", "订单查询成功:>>>" + response.data.payOrder.payStatus);
			owner.handleQueryState(response.data.payOrder.payStatus);
		}
	}

	@Override
	public void onFailure(Throwable t, int errCode, String errMsg) {
		if (owner.loadingView != null) {
			owner.loadingView.dismiss();
		}
		Logger.log("paydev", "订单查询失败:>>>" + errMsg);
		// Any errCode other than -1, 1, 2, 3 or 5 ends the payment as an unknown error (50001).
		owner.handleQueryState(errCode);
	}
}

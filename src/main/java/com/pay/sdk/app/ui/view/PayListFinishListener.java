/*
 * Finishes PayListActivity when the payment succeeds or fails. onCancel does nothing, so a
 * cancelled payment leaves the list open.
 */
package com.pay.sdk.app.ui.view;

import com.pay.sdk.app.entity.PayResult;
import com.pay.sdk.app.listener.PaymentListener;

class PayListFinishListener implements PaymentListener {
    PayListFinishListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPayFail(PayResult result) {
        activity.finish();
    }

    @Override
    public void onPaySuccess(PayResult result) {
        activity.finish();
    }

    final PayListActivity activity;
}

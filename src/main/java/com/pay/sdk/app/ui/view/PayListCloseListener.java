/*
 * Closes the pay list by finishing PayListActivity, then cancels the payment through
 * cancelPayment.
 */
package com.pay.sdk.app.ui.view;

import android.view.View;

/**
 * 关闭
 */
class PayListCloseListener implements View.OnClickListener {
    PayListCloseListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.cancelPayment();
    }

    final PayListActivity activity;
}

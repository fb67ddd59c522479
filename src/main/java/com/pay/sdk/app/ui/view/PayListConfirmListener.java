/*
 * When the confirm view is clicked, passes the activity and its items to the static
 * PayListActivity.confirmItems.
 */
package com.pay.sdk.app.ui.view;

import android.view.View;

class PayListConfirmListener implements View.OnClickListener {
    PayListConfirmListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PayListActivity.confirmItems(activity, activity.items);
    }

    final PayListActivity activity;
}

/*
 * Shows the activity's bankDialog on click; the field is read at click time, not when the listener
 * is built.
 */
package com.pay.sdk.app.ui.view;

import android.view.View;

class PayListDialogListener implements View.OnClickListener {
    PayListDialogListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.bankDialog.show();
    }

    final PayListActivity activity;
}

/*
 * Applies a choice from the bank selector dialog: it hides the dialog, stores the item as
 * selectedItem and redraws the selection through updateSelection.
 */
package com.pay.sdk.app.ui.view;

import com.pay.sdk.app.entity.order.PayTypeItem;
import com.pay.sdk.app.ui.view.banklist.BankSelectorDialog;

class PayTypeSelectCallback implements BankSelectorDialog.OnItemSelectedListener {
    PayTypeSelectCallback(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index, PayTypeItem item) {
    	// Checking isShowing means a dialog that is already closed is not dismissed again.
    	if(activity.bankDialog.isShowing()){
        	activity.bankDialog.dismiss();
        }
        activity.selectedItem = item;
        activity.updateSelection(activity.selectedItem);
    }

    final PayListActivity activity;
}

/*
 * Handles the pay button on PayListActivity. It checks the network first, then that a pay type is
 * selected, and then starts the payment through the PayManager singleton with the order info and
 * the selected type's id.
 */
package com.pay.sdk.app.ui.view;

import android.view.View;
import android.widget.Toast;

import com.pay.sdk.app.util.NetworkUtils;
import com.pay.sdk.app.entity.order.PayTypeItem;
import com.pay.sdk.app.payment.PayManager;

/**
 * 立即支付
 *
 */
class PayButtonClickListener implements View.OnClickListener {
    PayButtonClickListener(PayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, "网络异常，请检查网络情况", 1000).show();
        } else if (activity.selectedIndex < 0) {
            Toast.makeText(activity, "请选择支付方式", 1000).show();
        } else {
            // The PayTypeItem comes from the tag of the image view at selectedIndex, so each image
            // view must carry its item as its tag.
            PayTypeItem item = (PayTypeItem) activity.imageViews.get(activity.selectedIndex).getTag();
            PayManager.getInstance().payWithOrderInfo(activity, activity.orderInfo, String.valueOf(item.id));
        }
    }

    final PayListActivity activity;
}

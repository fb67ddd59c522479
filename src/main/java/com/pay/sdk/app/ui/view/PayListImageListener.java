/*
 * Processes a pay-type icon loaded by Universal Image Loader. Only the completion callback does
 * any work; the started, failed and cancelled callbacks are empty, so those cases leave the view
 * unchanged.
 */
package com.pay.sdk.app.ui.view;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.pay.sdk.app.utils.ImageUtils;
import com.pay.sdk.app.entity.order.PayTypeItem;

class PayListImageListener implements ImageLoadingListener {
    PayListImageListener(PayListActivity activity, PayTypeItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onLoadingCancelled(String uri, View view) {
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        // The item's selected flag is read when loading completes. An unselected item gets a
        // bitmap resized with 40 and blurred with 5, while a selected item keeps the bitmap the
        // loader set.
        if (!item.selected) {
            bitmap = ImageUtils.resize(bitmap, 40);
            bitmap = ImageUtils.blur(bitmap, 5);
            ((ImageView) view).setImageBitmap(bitmap);
        }
    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingStarted(String uri, View view) {
    }

    final PayListActivity activity;

    private final PayTypeItem item;

}

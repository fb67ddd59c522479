package com.pay.sdk.app.image.loader.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.pay.sdk.app.image.loader.info.ImageLoadInfo;

/**
 * Called on the main thread. Cancelled means the view was given another uri before this one
 * arrived.
 */
public interface ImageLoadingListener {
	void onLoadingStarted(String uri, View view);

	void onLoadingFailed(String uri, View view, ImageLoadInfo info);

	void onLoadingComplete(String uri, View view, Bitmap bitmap);

	void onLoadingCancelled(String uri, View view);
}

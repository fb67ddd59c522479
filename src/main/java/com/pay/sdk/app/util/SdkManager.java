package com.pay.sdk.app.util;

import android.content.Context;

import com.pay.sdk.app.common.contants.AppConfiguration;

public class SdkManager {
	private static SdkManager instance;
	private boolean ready = false;

	private SdkManager() {
	}

	public static synchronized SdkManager getInstance() {
		if (instance == null)
			instance = new SdkManager();
		return instance;
	}

	/**
	 * Reads the device id and sets up the image loader; false when that fails.
	 */
	public boolean init(Context context) {
		try {
			AppConfiguration.getInstance().init(context.getApplicationContext());
			ready = true;
		} catch (Exception e) {
			Logger.error("paydev", "init failed: " + e);
			ready = false;
		}
		return ready;
	}

	public boolean isReady() {
		return ready;
	}
}

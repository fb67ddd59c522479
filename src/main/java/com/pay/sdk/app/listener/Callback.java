/*
 * Reports an outcome: success with a Bundle, failure with a code and message, or cancel.
 */
package com.pay.sdk.app.listener;

import android.os.Bundle;

/**
 * 初始化回调
 */
public interface Callback {

	void onSuccess(Bundle bundle);

	void onFail(int errorCode, String errorMessage);

	void onCancel();
}

/*
 * Shows a modal dialog that cannot be cancelled, with a message in a text view, and finds both the
 * layout and the view by resource name.
 */
package com.pay.sdk.app.common.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.pay.sdk.app.util.ResUtils;

/**
 * 加载提示框: a spinner with a message, not cancelable.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Activity activity, String message) {
		super(activity);
		// Android requires this before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResUtils.getLayout(activity, "jinfu_pay_dialog_loading"));
		setCancelable(false);
		// Must follow setContentView, because setMessage looks up its text view in that layout.
		setMessage(message);
	}

	public void setMessage(String message) {
		((TextView) findViewById(ResUtils.getId(getContext(), "jinfu_pay_loading_message_tv"))).setText(message);
	}
}

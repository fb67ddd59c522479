package com.pay.sdk.app.ui.view.dialog;

import android.app.Activity;

import com.pay.sdk.app.common.view.LoadingDialog;

/**
 * Holds at most one loading dialog; showing again while it is up only changes its message.
 */
public class LoadingDialogManager {
	private LoadingDialog dialog;

	public void show(Activity activity) {
		showWithMessage(activity, "请稍候...");
	}

	public void showWithMessage(Activity activity, String message) {
		if (activity.isFinishing())
			return;
		if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
			dialog.setMessage(message);
			return;
		}
		dismiss();
		dialog = new LoadingDialog(activity, message);
		dialog.show();
	}

	public void dismiss() {
		if (dialog != null && dialog.isShowing())
			dialog.dismiss();
		dialog = null;
	}
}

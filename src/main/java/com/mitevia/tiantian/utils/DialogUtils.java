/*
 * Builds, sizes and shows a dialog with no title in one call.
 */
package com.mitevia.tiantian.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class DialogUtils {
    /** Shows view in a dialog widthPercent of the screen wide at gravity, and returns the dialog. */
    public static Dialog show(Context context, View view, int widthPercent, int gravity, boolean cancelable) {
        Dialog dialog = new Dialog(context);
        // This must come before setContentView, since window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Multiplying before dividing keeps precision in integer math: a 1080 px screen at 75
        // percent gives 81000 / 100 = 810 px.
        params.width = context.getResources().getDisplayMetrics().widthPixels * widthPercent / 100;
        params.gravity = gravity;
        window.setAttributes(params);
        dialog.show();
        return dialog;
    }
}

/*
 * Shows a short toast from the application context, so no activity is needed.
 */
package com.mitevia.tiantian.utils;

import android.widget.Toast;

import com.mitevia.tiantian.ReaderApplication;

public class ToastUtils {
    public static void showToast(String text) {
        Toast.makeText(ReaderApplication.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}

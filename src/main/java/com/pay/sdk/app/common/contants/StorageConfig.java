/*
 * Names the app and sets the jfpay folder path under external storage, which is resolved once when
 * the class loads.
 */
package com.pay.sdk.app.common.contants;

import android.os.Environment;

import java.io.File;

public class StorageConfig {

    public static String appName = "JFPAY";
    public final static String jfpayDir = Environment.getExternalStorageDirectory()
            .getPath() + File.separator + "jfpay";
}

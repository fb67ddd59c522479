/*
 * Save folder under the external storage root, ending in a slash.
 */
package com.mitevia.tiantian.base;

import android.os.Environment;

public class Constant {
    public static final String FILE_SAVE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tiantian/";
}

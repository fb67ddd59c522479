/*
 * Process-wide wrapper over one SharedPreferences file. init opens the file and must run before
 * getInstance, which returns null until then; a later init call replaces the instance.
 */
package com.mitevia.tiantian.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    private final SharedPreferences prefs;

    private SharedPreferencesUtil(Context context, String name, int mode) {
        prefs = context.getSharedPreferences(name, mode);
    }

    public static void init(Context context, String name, int mode) {
        instance = new SharedPreferencesUtil(context, name, mode);
    }

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as null.
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but the new value can be read from memory at
        // once.
        prefs.edit().putString(key, value).apply();
    }
}

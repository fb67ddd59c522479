/*
 * Singleton over SharedPreferencesUtil that saves the reader's sex choice and reports whether a
 * choice was saved; SharedPreferencesUtil.init must have run first.
 */
package com.mitevia.tiantian.manager;

import com.mitevia.tiantian.utils.SharedPreferencesUtil;

public class SettingManager {
    private static final String USER_CHOOSE_SEX = "userChooseSex";
    private static final SettingManager manager = new SettingManager();

    public static SettingManager getInstance() {
        return manager;
    }

    /** sex: "male" or "female". */
    public void saveUserChooseSex(String sex) {
        SharedPreferencesUtil.getInstance().putString(USER_CHOOSE_SEX, sex);
    }

    public boolean isUserChooseSex() {
        // Any stored value counts, not only the two named ones.
        return SharedPreferencesUtil.getInstance().getString(USER_CHOOSE_SEX) != null;
    }
}

/*
 * Settings screen on the plain layout; startActivity opens it with no extras.
 */
package com.mitevia.tiantian.ui.activity;

import android.content.Context;
import android.content.Intent;

public class SettingActivity extends PlainScreenActivity {
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return "设置";
    }
}

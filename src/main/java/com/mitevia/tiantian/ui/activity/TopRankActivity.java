/*
 * Ranking screen on the plain layout that sets only its toolbar title; startActivity opens it with
 * no extras.
 */
package com.mitevia.tiantian.ui.activity;

import android.content.Context;
import android.content.Intent;

public class TopRankActivity extends PlainScreenActivity {
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, TopRankActivity.class));
    }

    @Override
    protected String getScreenTitle() {
        return "排行榜";
    }
}

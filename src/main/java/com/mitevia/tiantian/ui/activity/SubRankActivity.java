/*
 * Ranking screen opened with extras for an id, the month and total ranking keys and a title; the
 * title extra becomes the toolbar title.
 */
package com.mitevia.tiantian.ui.activity;

import android.content.Context;
import android.content.Intent;

public class SubRankActivity extends PlainScreenActivity {
    public static final String INTENT_ID = "_id", INTENT_MONTH = "monthRank", INTENT_TOTAL = "totalRank", INTENT_TITLE = "title";

    public static void startActivity(Context context, String id, String monthRank, String totalRank, String title) {
        context.startActivity(new Intent(context, SubRankActivity.class).putExtra(INTENT_ID, id)
                .putExtra(INTENT_MONTH, monthRank).putExtra(INTENT_TOTAL, totalRank).putExtra(INTENT_TITLE, title));
    }

    @Override
    protected String getScreenTitle() {
        // Returns null when the screen is opened without the title extra, and the toolbar then has
        // no title.
        return getIntent().getStringExtra(INTENT_TITLE);
    }
}

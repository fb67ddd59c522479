/*
 * Library screen on the plain layout that sets only its toolbar title.
 */
package com.mitevia.tiantian.ui.activity;

public class TopCategoryListActivity extends PlainScreenActivity {
    @Override
    protected String getScreenTitle() {
        return "书库";
    }
}

/*
 * Another library screen, which differs from TopCategoryListActivity only in its toolbar title.
 */
package com.mitevia.tiantian.ui.activity;

public class TopCategoryListActivity2 extends PlainScreenActivity {
    @Override
    protected String getScreenTitle() {
        return "女生书库";
    }
}

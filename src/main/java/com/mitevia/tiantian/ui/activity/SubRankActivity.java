package com.mitevia.tiantian.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.mitevia.tiantian.R;
import com.mitevia.tiantian.base.BaseActivity;
import com.mitevia.tiantian.component.AppComponent;

public class SubRankActivity extends BaseActivity {
    public static final String INTENT_ID = "_id", INTENT_MONTH = "monthRank", INTENT_TOTAL = "totalRank", INTENT_TITLE = "title";

    public static void startActivity(Context context, String id, String monthRank, String totalRank, String title) {
        context.startActivity(new Intent(context, SubRankActivity.class).putExtra(INTENT_ID, id)
                .putExtra(INTENT_MONTH, monthRank).putExtra(INTENT_TOTAL, totalRank).putExtra(INTENT_TITLE, title));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_plain;
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void initToolBar() {
        mCommonToolbar.setNavigationIcon(R.drawable.ab_back);
        mCommonToolbar.setTitle(getIntent().getStringExtra(INTENT_TITLE));
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {

    }
}

package com.mitevia.tiantian.ui.activity;

import com.mitevia.tiantian.R;
import com.mitevia.tiantian.base.BaseActivity;
import com.mitevia.tiantian.component.AppComponent;

/**
 * A screen that shows its toolbar title with the back icon, and what it was handed.
 */
public abstract class PlainScreenActivity extends BaseActivity {

    protected abstract String getScreenTitle();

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
        mCommonToolbar.setTitle(getScreenTitle());
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {

    }
}

package com.mitevia.tiantian.ui.activity;

import com.mitevia.tiantian.R;
import com.mitevia.tiantian.base.BaseActivity;
import com.mitevia.tiantian.component.AppComponent;

public class SearchActivity extends BaseActivity {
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
        mCommonToolbar.setTitle("搜索");
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {

    }
}

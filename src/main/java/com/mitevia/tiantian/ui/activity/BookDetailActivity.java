package com.mitevia.tiantian.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.mitevia.tiantian.R;
import com.mitevia.tiantian.base.BaseActivity;
import com.mitevia.tiantian.component.AppComponent;

public class BookDetailActivity extends BaseActivity {
    public static final String INTENT_BOOK_ID = "bookId";

    public static void startActivity(Context context, String bookId) {
        context.startActivity(new Intent(context, BookDetailActivity.class).putExtra(INTENT_BOOK_ID, bookId));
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
        mCommonToolbar.setTitle("书籍详情");
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        ((TextView) findViewById(R.id.plain_text)).setText(getIntent().getStringExtra(INTENT_BOOK_ID));
    }
}

/*
 * Base for the app's screens, whose onCreate runs a fixed sequence that subclasses fill in:
 * inflate getLayoutId, bind views with ButterKnife, find the optional common_toolbar, hand the
 * application component to setupActivityComponent, then call initToolBar, initDatas and
 * configViews in that order. It also owns one lazily built loading dialog, which showDialog,
 * hideDialog and dismissDialog share.
 */
package com.mitevia.tiantian.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toolbar;

import butterknife.ButterKnife;

import com.mitevia.tiantian.R;
import com.mitevia.tiantian.ReaderApplication;
import com.mitevia.tiantian.component.AppComponent;

public abstract class BaseActivity extends FragmentActivity {
    protected Context mContext;
    protected Toolbar mCommonToolbar;
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because ButterKnife looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
        mContext = this;
        // Null when the layout has no view with this id, and the back-click wiring below is then
        // skipped.
        mCommonToolbar = (Toolbar) findViewById(R.id.common_toolbar);
        setupActivityComponent(ReaderApplication.getInstance().getAppComponent());
        initToolBar();
        if (mCommonToolbar != null) {
            mCommonToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initDatas();
        configViews();
    }

    public abstract int getLayoutId();

    protected abstract void setupActivityComponent(AppComponent appComponent);

    public abstract void initToolBar();

    public abstract void initDatas();

    public abstract void configViews();

    public void showDialog() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setMessage("加载中...");
        }
        dialog.show();
    }

    public void hideDialog() {
        if (dialog != null) {
            // hide keeps the dialog for the next showDialog, while dismissDialog drops it so the
            // next showDialog builds a new one.
            dialog.hide();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}

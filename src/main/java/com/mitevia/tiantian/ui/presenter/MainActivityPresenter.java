/*
 * Presenter that holds at most one view reference: attachView replaces it and detachView clears
 * it, so the view is not kept after detaching. Its @Inject constructor lets Dagger build it.
 */
package com.mitevia.tiantian.ui.presenter;

import com.mitevia.tiantian.ui.contract.MainContract;

import javax.inject.Inject;

public class MainActivityPresenter implements MainContract.Presenter {
    private MainContract.View mView;

    @Inject
    public MainActivityPresenter() {
    }

    @Override
    public void attachView(MainContract.View view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }
}

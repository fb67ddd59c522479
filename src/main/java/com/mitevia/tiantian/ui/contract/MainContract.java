/*
 * Contract that pairs the main screen's view callbacks with a presenter that attaches to one view
 * and later detaches from it.
 */
package com.mitevia.tiantian.ui.contract;

public interface MainContract {

    interface View {
        void loginSuccess();

        void syncBookShelfCompleted();

        void showError();

        void complete();
    }

    interface Presenter {
        void attachView(View view);

        void detachView();
    }
}

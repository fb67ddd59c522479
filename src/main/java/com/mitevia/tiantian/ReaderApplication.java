/*
 * Application object that, on creation, stores itself as the static instance, builds the Dagger
 * root component, starts xUtils and the UMShareAPI share library, and opens the app's preferences
 * store.
 */
package com.mitevia.tiantian;

import android.app.Application;

import com.mitevia.tiantian.component.AppComponent;
import com.mitevia.tiantian.component.DaggerAppComponent;
import com.mitevia.tiantian.utils.SharedPreferencesUtil;
import com.umeng.socialize.UMShareAPI;

import org.xutils.x;

public class ReaderApplication extends Application {
    public static boolean mIsBackground = false;
    private static ReaderApplication sInstance;
    private AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        sInstance = this;
        appComponent = DaggerAppComponent.create();
        x.Ext.init(this);
        UMShareAPI.get(this);
        // The file name is the package name plus "_preference", and
        // SharedPreferencesUtil.getInstance returns null until this line has run.
        SharedPreferencesUtil.init(this, getPackageName() + "_preference", MODE_PRIVATE);
    }

    public static ReaderApplication getInstance() {
        return sInstance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}

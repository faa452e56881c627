package com.lorritor.support.rxintegration.mvp;

import android.app.Application;
import android.content.Context;

/**
 * Application base that keeps the running instance, so code without a context can reach it.
 */
public class RxApplication extends Application {

    private static RxApplication instance;

    public static RxApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }
}

/*
 * Gives static access to the Application context through Utils.getApp. It cannot be instantiated.
 */
package com.renvitec.doctor.mvvm.app;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * 全局的 Application Context
 */
public final class App {

    private App() {
    }

    public static Context getContext() {
        return Utils.getApp();
    }
}

/*
 * Gives the application context through Utils.getApp(), so code without its own Context can reach
 * one.
 */
package com.ixsavan.wemay.base.utils;

import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * The application context.
 */
public final class ContextHolder {

    private ContextHolder() {
    }

    public static Context getContext() {
        return Utils.getApp();
    }
}

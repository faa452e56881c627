/*
 * Singleton for the kit's initialization entry points. warmUp does nothing, and init ignores the
 * context and needs a non-null callback.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.init;

import android.content.Context;

/**
 * @desc：初始化配置
 */

public enum InitConfig {

    INSTANCE;

    public void warmUp() {
    }

    public void init(Context context, InitCallback initCallback) {
        // 初始化成功回调
        initCallback.onSuccess();

        // 初始化失败回调
        initCallback.onFailed();
    }
}

/*
 * Pair of callbacks that receives the outcome of InitConfig.init.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.init;

/**
 * @desc：初始化回调
 */

public interface InitCallback {

    void onSuccess();

    void onFailed();
}

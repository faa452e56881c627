package com.ixsavan.wemay.lib.wmim_kit.message.raw;

/**
 * 数据绑定接口 
 */
public interface Bindable {
    /**
     * 数据绑定时回调
     */
    void onBind();
}

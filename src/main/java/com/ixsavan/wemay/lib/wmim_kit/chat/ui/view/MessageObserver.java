package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;

/**
 * 消息观察者
 */
public interface MessageObserver extends MapCallback {
    /***
     * 回调触发-更新UI
     * @param bundle Bundle
     */
    void onUpdate(AbstractViewModelDataBundle<? extends RawMessage> bundle);

    /***
     * 回调取消/忽略
     */
    void onCancel();
}

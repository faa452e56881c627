/*
 * Binds a custom message row; it adds nothing to MessagePresenter beyond fixing the message type
 * to RawCustomMessage.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;

/**
 * Presenter of a custom message row.
 */
public class CustomMessagePresenter extends MessagePresenter<RawCustomMessage> {

    public CustomMessagePresenter(RawCustomMessage message) {
        super(message);
    }
}

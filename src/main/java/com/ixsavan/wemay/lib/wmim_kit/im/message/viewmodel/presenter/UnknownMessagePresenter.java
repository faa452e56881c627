/*
 * Binds an unknown message row; it adds nothing to MessagePresenter beyond fixing the message type
 * to RawUnknownMessage.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawUnknownMessage;

/**
 * Presenter of a unknown message row.
 */
public class UnknownMessagePresenter extends MessagePresenter<RawUnknownMessage> {

    public UnknownMessagePresenter(RawUnknownMessage message) {
        super(message);
    }
}

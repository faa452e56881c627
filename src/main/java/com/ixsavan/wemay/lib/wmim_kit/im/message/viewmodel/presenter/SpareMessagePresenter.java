/*
 * Binds a spare message row; it adds nothing to MessagePresenter beyond fixing the message type to
 * RawSpareMessage.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawSpareMessage;

/**
 * Presenter of a spare message row.
 */
public class SpareMessagePresenter extends MessagePresenter<RawSpareMessage> {

    public SpareMessagePresenter(RawSpareMessage message) {
        super(message);
    }
}

/*
 * Binds a tips message row; it adds nothing to MessagePresenter beyond fixing the message type to
 * RawTipsMessage.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTipsMessage;

/**
 * Presenter of a tips message row.
 */
public class TipsMessagePresenter extends MessagePresenter<RawTipsMessage> {

    public TipsMessagePresenter(RawTipsMessage message) {
        super(message);
    }
}

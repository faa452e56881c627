/*
 * Exposes a text message row's text, taken from the text element of the wrapped SDK message.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTextMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMTextElem;

/**
 * Presenter of a text message row: its text.
 */
public class TextMessagePresenter extends MessagePresenter<RawTextMessage> {

    public TextMessagePresenter(RawTextMessage message) {
        super(message);
    }

    public String getText() {
        WMTextElem elem = message.getSourceMessage() == null || message.getSourceMessage().getMessage() == null ? null
                : message.getSourceMessage().getMessage().getTextElem();
        // A missing source message, inner message, text element or text gives an empty string, so
        // callers never receive null.
        return elem == null || elem.getText() == null ? "" : elem.getText();
    }
}

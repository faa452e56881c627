/*
 * Exposes an emoji message row's text, read from the face element of the wrapped SDK message.
 */
package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawEmojiMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMFaceElem;

import java.nio.charset.StandardCharsets;

/**
 * Presenter of an emoji message row: the emoji's text (its face data).
 */
public class EmojiMessagePresenter extends MessagePresenter<RawEmojiMessage> {

    public EmojiMessagePresenter(RawEmojiMessage message) {
        super(message);
    }

    public String getContent() {
        // Walks from the source message to the inner message to the face element, treating any
        // null link as no element.
        WMFaceElem elem = message.getSourceMessage() == null || message.getSourceMessage().getMessage() == null ? null
                : message.getSourceMessage().getMessage().getFaceElem();
        // A missing element or missing data gives an empty string, never null; otherwise the bytes
        // are decoded as UTF-8.
        return elem == null || elem.getData() == null ? "" : new String(elem.getData(), StandardCharsets.UTF_8);
    }
}

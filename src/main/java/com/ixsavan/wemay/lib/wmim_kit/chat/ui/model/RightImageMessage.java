/*
 * Model for an image message of type MSG_IMAGE_RIGHT. A click opens the image picker over the
 * list's data, and the same map then passes on to the base handler.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

import android.view.View;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.RightImageMessageViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.image.WMIMImagePicker;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawImageMessage;

import java.util.Map;

public final class RightImageMessage extends AbstractMessage<RawImageMessage> {
    private final static String TAG = "RightImageMessage";
    private final static boolean DEBUG = false;

    public RightImageMessage(RawImageMessage value, MessageListDataOperator dataOperator) {
        super(value, dataOperator, MessageType.MSG_IMAGE_RIGHT);
    }

    @Override
    protected AbstractViewModelDataBundle<RawImageMessage> createDataBundle() {
        return new RightImageMessageViewModelDataBundle(this);
    }

    @Override
    public void accept(Map<String, Object> params) {
        if (params != null) {
            if ("click".equals(params.get("type"))) {
                View animatedView = (View) params.get("animated_view");
                String conversationId = getValue().getOwner().getSession().getId();
                WMIMImagePicker.launch(animatedView, getDataOperator().getData(), RightImageMessage.this, conversationId);
                params.remove("animated_view");
            }
        }
        super.accept(params);
    }
}

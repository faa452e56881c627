/*
 * Model for an image message. On a click it opens the image picker over the list's data, then
 * hands the same map on to the base handler for the long-press and lifecycle cases.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

import android.view.View;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.adapter.MessageListDataOperator;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.AbstractViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle.ImageMessageViewModelDataBundle;
import com.ixsavan.wemay.lib.wmim_kit.chat.widget.image.WMIMImagePicker;
import com.ixsavan.wemay.lib.wmim_kit.constant.MessageType;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawImageMessage;

import java.util.Map;

public class ImageMessage2 extends AbstractMessage<RawImageMessage> {
    private final static String TAG = "ImageMessage";
    private final static boolean DEBUG = false;

    public ImageMessage2(RawImageMessage value, MessageListDataOperator dataOperator) {
        super(value, dataOperator, MessageType.MSG_IMAGE);
    }

    @Override
    protected AbstractViewModelDataBundle<RawImageMessage> createDataBundle() {
        return new ImageMessageViewModelDataBundle(this);
    }

    @Override
    public void accept(Map<String, Object> params) {
        if (params != null) {
            if ("click".equals(params.get("type"))) {
                View animatedView = (View) params.get("animated_view");
                String conversationId = getValue().getOwner().getSession().getId();
                WMIMImagePicker.launch(animatedView, getDataOperator().getData(), ImageMessage2.this, conversationId);
                params.remove("animated_view");
            }
        }
        super.accept(params);
    }
}

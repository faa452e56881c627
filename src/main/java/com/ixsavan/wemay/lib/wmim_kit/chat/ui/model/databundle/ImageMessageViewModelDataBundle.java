/*
 * Click handling for a RawImageMessage: a click hands the view model to the message's setListener,
 * and a long click hands it to clearListener.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawImageMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.AbstractMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.ImageMessageViewModel;

public class ImageMessageViewModelDataBundle extends AbstractViewModelDataBundle<RawImageMessage> {

    public ImageMessageViewModelDataBundle(AbstractMessage<RawImageMessage> message) {
        super(message);
    }

    @Override
    public void handleClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // Anything but an ImageMessageViewModel makes this cast throw ClassCastException; a null
        // viewModel goes through as null.
        message.setListener((ImageMessageViewModel) viewModel);
    }

    @Override
    public void handleLongClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // The same cast guards clearListener, so a mismatched view model type fails here before
        // the message is touched.
        message.clearListener((ImageMessageViewModel) viewModel);
    }

    /*调试*/
    private static final String TAG = "ImageMessageViewModelDataBundle";

    private static final boolean DEBUG = false;

}

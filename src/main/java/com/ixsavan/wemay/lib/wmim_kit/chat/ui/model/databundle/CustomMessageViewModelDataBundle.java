/*
 * Click handling for a RawCustomMessage: a click passes the view model to the message's
 * setListener, and a long click passes it to clearListener.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.AbstractMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.CustomMessageViewModel;

public class CustomMessageViewModelDataBundle extends AbstractViewModelDataBundle<RawCustomMessage> {

    public CustomMessageViewModelDataBundle(AbstractMessage<RawCustomMessage> message) {
        super(message);
    }

    @Override
    public void handleClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // The cast throws ClassCastException unless viewModel is a CustomMessageViewModel; a null
        // viewModel passes the cast and reaches setListener as null.
        message.setListener((CustomMessageViewModel) viewModel);
    }

    @Override
    public void handleLongClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // The same cast rule applies, so a long click from any other view model type fails before
        // clearListener is called.
        message.clearListener((CustomMessageViewModel) viewModel);
    }

    /*调试*/
    private static final String TAG = "CustomMessageViewModelDataBundle";

    private static final boolean DEBUG = false;

}

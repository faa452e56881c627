/*
 * Click handling for a RawUnknownMessage: a click passes the view model to the message's
 * setListener, and a long click passes it to clearListener.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawUnknownMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.AbstractMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.UnknownMessageViewModel;

public class UnknownMessageViewModelDataBundle extends AbstractViewModelDataBundle<RawUnknownMessage> {

    public UnknownMessageViewModelDataBundle(AbstractMessage<RawUnknownMessage> message) {
        super(message);
    }

    @Override
    public void handleClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // Anything but an UnknownMessageViewModel makes this cast throw ClassCastException; a null
        // viewModel passes the cast and is forwarded as null.
        message.setListener((UnknownMessageViewModel) viewModel);
    }

    @Override
    public void handleLongClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // The same cast guards clearListener, so a long click from a mismatched view model type
        // fails before the message is called.
        message.clearListener((UnknownMessageViewModel) viewModel);
    }

    /*调试*/
    private static final String TAG = "UnknownMessageViewModelDataBundle";

    private static final boolean DEBUG = false;

}

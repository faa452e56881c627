/*
 * Click handling for a RawPhonicMessage: a click passes the view model to the message's
 * setListener, and a long click passes it to clearListener.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawPhonicMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.AbstractMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.PhonicMessageViewModel;

public class PhonicMessageViewModelDataBundle extends AbstractViewModelDataBundle<RawPhonicMessage> {

    public PhonicMessageViewModelDataBundle(AbstractMessage<RawPhonicMessage> message) {
        super(message);
    }

    @Override
    public void handleClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // The cast throws ClassCastException for any type other than PhonicMessageViewModel; a
        // null viewModel passes the cast and is forwarded as null.
        message.setListener((PhonicMessageViewModel) viewModel);
    }

    @Override
    public void handleLongClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // Uses the same cast, so a long click from a mismatched view model type fails before
        // clearListener.
        message.clearListener((PhonicMessageViewModel) viewModel);
    }

    /*调试*/
    private static final String TAG = "PhonicMessageViewModelDataBundle";

    private static final boolean DEBUG = false;

}

/*
 * Click handling for a RawPhonicMessage, with RightPhonicMessageViewModel as the only accepted
 * type: a click goes to the message's setListener and a long click to clearListener.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawPhonicMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.AbstractMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.RightPhonicMessageViewModel;

public class PhonicCustomMessageViewModelDataBundle extends AbstractViewModelDataBundle<RawPhonicMessage> {

    public PhonicCustomMessageViewModelDataBundle(AbstractMessage<RawPhonicMessage> message) {
        super(message);
    }

    @Override
    public void handleClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // Throws ClassCastException unless viewModel is a RightPhonicMessageViewModel; a
        // PhonicMessageViewModel is rejected here unless it is also that type.
        message.setListener((RightPhonicMessageViewModel) viewModel);
    }

    @Override
    public void handleLongClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // The same cast rule holds for long clicks, so only a RightPhonicMessageViewModel or null
        // reaches clearListener.
        message.clearListener((RightPhonicMessageViewModel) viewModel);
    }

    /*调试*/
    private static final String TAG = "CustomMessageViewModelDataBundle";

    private static final boolean DEBUG = false;

}

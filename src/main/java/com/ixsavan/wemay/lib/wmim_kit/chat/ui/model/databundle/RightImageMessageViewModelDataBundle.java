/*
 * Click handling for a RawImageMessage paired with RightImageMessageViewModel: a click reaches the
 * message's setListener, and a long click reaches clearListener.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawImageMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.AbstractMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.RightImageMessageViewModel;

public class RightImageMessageViewModelDataBundle extends AbstractViewModelDataBundle<RawImageMessage> {

    public RightImageMessageViewModelDataBundle(AbstractMessage<RawImageMessage> message) {
        super(message);
    }

    @Override
    public void handleClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // Throws ClassCastException unless viewModel is a RightImageMessageViewModel, so an
        // ImageMessageViewModel fails here unless it is also that type; null passes.
        message.setListener((RightImageMessageViewModel) viewModel);
    }

    @Override
    public void handleLongClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // The same cast rule applies, so only the matching view model type or null ever reaches
        // clearListener.
        message.clearListener((RightImageMessageViewModel) viewModel);
    }

    /*调试*/
    private static final String TAG = "RightImageMessageViewModelDataBundle";

    private static final boolean DEBUG = false;

}

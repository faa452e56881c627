/*
 * Click handling for a RawCustomMessage paired with RightCustomMessageViewModel: a click goes to
 * the message's setListener, and a long click goes to clearListener.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawCustomMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.AbstractMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.RightCustomMessageViewModel;

public class RightCustomMessageViewModelDataBundle extends AbstractViewModelDataBundle<RawCustomMessage> {

    public RightCustomMessageViewModelDataBundle(AbstractMessage<RawCustomMessage> message) {
        super(message);
    }

    @Override
    public void handleClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // Throws ClassCastException unless viewModel is a RightCustomMessageViewModel, so a
        // CustomMessageViewModel fails here unless it is also that type; null passes.
        message.setListener((RightCustomMessageViewModel) viewModel);
    }

    @Override
    public void handleLongClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // The same cast guards clearListener, so only the matching view model type, or null,
        // arrives there.
        message.clearListener((RightCustomMessageViewModel) viewModel);
    }

    /*调试*/
    private static final String TAG = "RightCustomMessageViewModelDataBundle";

    private static final boolean DEBUG = false;

}

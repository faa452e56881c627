/*
 * Click handling for a RawTextMessage paired with RightTextMessageViewModel: a click reaches the
 * message's setListener, and a long click reaches clearListener.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTextMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.AbstractMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.RightTextMessageViewModel;

public class RightTextMessageViewModelDataBundle extends AbstractViewModelDataBundle<RawTextMessage> {

    public RightTextMessageViewModelDataBundle(AbstractMessage<RawTextMessage> message) {
        super(message);
    }

    @Override
    public void handleClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // Throws ClassCastException unless viewModel is a RightTextMessageViewModel, so a
        // TextMessageViewModel fails here unless it is also that type; null passes.
        message.setListener((RightTextMessageViewModel) viewModel);
    }

    @Override
    public void handleLongClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // The same cast guards clearListener, so a mismatched view model type fails first.
        message.clearListener((RightTextMessageViewModel) viewModel);
    }

    /*调试*/
    private static final String TAG = "RightTextMessageViewModelDataBundle";

    private static final boolean DEBUG = false;

}

/*
 * Click handling for a RawEmojiMessage paired with RightEmojiMessageViewModel: a click reaches the
 * message's setListener, and a long click reaches clearListener.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawEmojiMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.AbstractMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.RightEmojiMessageViewModel;

public class RightEmojiMessageViewModelDataBundle extends AbstractViewModelDataBundle<RawEmojiMessage> {

    public RightEmojiMessageViewModelDataBundle(AbstractMessage<RawEmojiMessage> message) {
        super(message);
    }

    @Override
    public void handleClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // Throws ClassCastException unless viewModel is a RightEmojiMessageViewModel, so an
        // EmojiMessageViewModel fails here unless it is also that type; null passes.
        message.setListener((RightEmojiMessageViewModel) viewModel);
    }

    @Override
    public void handleLongClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // The same cast rule applies, so a mismatched view model type fails before clearListener
        // is called.
        message.clearListener((RightEmojiMessageViewModel) viewModel);
    }

    /*调试*/
    private static final String TAG = "RightEmojiMessageViewModelDataBundle";

    private static final boolean DEBUG = false;

}

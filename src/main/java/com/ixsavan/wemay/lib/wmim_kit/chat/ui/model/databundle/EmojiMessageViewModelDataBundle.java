/*
 * Click handling for a RawEmojiMessage: a click gives the view model to the message's setListener,
 * and a long click gives it to clearListener.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawEmojiMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.AbstractMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.EmojiMessageViewModel;

public class EmojiMessageViewModelDataBundle extends AbstractViewModelDataBundle<RawEmojiMessage> {

    public EmojiMessageViewModelDataBundle(AbstractMessage<RawEmojiMessage> message) {
        super(message);
    }

    @Override
    public void handleClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // Casting throws ClassCastException for anything but an EmojiMessageViewModel; null passes
        // through the cast unchanged.
        message.setListener((EmojiMessageViewModel) viewModel);
    }

    @Override
    public void handleLongClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // The same cast applies here, so only an EmojiMessageViewModel, or null, ever reaches
        // clearListener.
        message.clearListener((EmojiMessageViewModel) viewModel);
    }

    /*调试*/
    private static final String TAG = "EmojiMessageViewModelDataBundle";

    private static final boolean DEBUG = false;

}

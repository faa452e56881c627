/*
 * Click handling for a RawTextMessage: a click hands the view model to the message's setListener,
 * and a long click hands it to clearListener.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTextMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.AbstractMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.TextMessageViewModel;

public class TextMessageViewModelDataBundle extends AbstractViewModelDataBundle<RawTextMessage> {

    public TextMessageViewModelDataBundle(AbstractMessage<RawTextMessage> message) {
        super(message);
    }

    @Override
    public void handleClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // Anything but a TextMessageViewModel makes this cast throw ClassCastException; a null
        // viewModel passes the cast and is forwarded as null.
        message.setListener((TextMessageViewModel) viewModel);
    }

    @Override
    public void handleLongClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // The same cast applies, so only a TextMessageViewModel or null reaches clearListener.
        message.clearListener((TextMessageViewModel) viewModel);
    }

    /*调试*/
    private static final String TAG = "TextMessageViewModelDataBundle";

    private static final boolean DEBUG = false;

}

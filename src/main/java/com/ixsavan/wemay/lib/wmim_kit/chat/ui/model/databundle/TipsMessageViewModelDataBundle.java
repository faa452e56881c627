/*
 * Click handling for a RawTipsMessage: a click hands the view model to the message's setListener,
 * and a long click hands it to clearListener.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawTipsMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.AbstractMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.TipsMessageViewModel;

public class TipsMessageViewModelDataBundle extends AbstractViewModelDataBundle<RawTipsMessage> {

    public TipsMessageViewModelDataBundle(AbstractMessage<RawTipsMessage> message) {
        super(message);
    }

    @Override
    public void handleClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // Anything but a TipsMessageViewModel makes this cast throw ClassCastException; a null
        // viewModel passes the cast and is forwarded as null.
        message.setListener((TipsMessageViewModel) viewModel);
    }

    @Override
    public void handleLongClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // The same cast applies, so only a TipsMessageViewModel or null reaches clearListener.
        message.clearListener((TipsMessageViewModel) viewModel);
    }

    /*调试*/
    private static final String TAG = "TipsMessageViewModelDataBundle";

    private static final boolean DEBUG = false;

}

/*
 * Click handling for a RawSpareMessage: a click hands the view model to the message's setListener,
 * and a long click hands it to clearListener.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawSpareMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.AbstractMessageViewModel;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.SpareMessageViewModel;

public class SpareMessageViewModelDataBundle extends AbstractViewModelDataBundle<RawSpareMessage> {

    public SpareMessageViewModelDataBundle(AbstractMessage<RawSpareMessage> message) {
        super(message);
    }

    @Override
    public void handleClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // Anything but a SpareMessageViewModel makes this cast throw ClassCastException; a null
        // viewModel passes the cast and is forwarded as null.
        message.setListener((SpareMessageViewModel) viewModel);
    }

    @Override
    public void handleLongClick(AbstractMessageViewModel<? extends RawMessage> viewModel) {
        // The same cast applies, so only a SpareMessageViewModel or null reaches clearListener.
        message.clearListener((SpareMessageViewModel) viewModel);
    }

    /*调试*/
    private static final String TAG = "SpareMessageViewModelDataBundle";

    private static final boolean DEBUG = false;

}

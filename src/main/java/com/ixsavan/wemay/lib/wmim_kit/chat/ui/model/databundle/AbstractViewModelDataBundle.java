/*
 * Base for the per-kind bundles that pair one AbstractMessage with click handling; subclasses
 * route clicks and long clicks to the message, and refresh pushes a notification through its dirty
 * flag.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.databundle;

import androidx.collection.ArraySet;

import com.ixsavan.wemay.lib.wmim_kit.chat.ui.model.AbstractMessage;
import com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.MapCallback;
import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawMessage;
import com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.AbstractMessageViewModel;

public abstract class AbstractViewModelDataBundle<T extends RawMessage> {

    /*基本信息*/
    public MapCallback view;

    public AbstractMessage<T> message;

    public abstract void handleClick(AbstractMessageViewModel<? extends RawMessage> viewModel);

    public abstract void handleLongClick(AbstractMessageViewModel<? extends RawMessage> viewModel);

    /*构造实例*/
    public AbstractViewModelDataBundle(AbstractMessage<T> message) {
        this.message = message;
        // The message is also the MapCallback, so both fields point to one object until either is
        // reassigned.
        this.view = message;
    }

    public AbstractMessage<T> getMessage() {
        return message;
    }

    /**
     * Sets the dirty flag, calls notifyIfDirty with the message and a new empty ArraySet, then
     * clears it, so the flag always ends false.
     */
    public void refresh() {
        message.setDirty(true);
        message.notifyIfDirty(message, new ArraySet<>());
        message.setDirty(false);
    }

    /*调试*/
    private static final String TAG = "AbstractViewModelDataBundle";

    private static final boolean DEBUG = false;

}

package com.tencent.qcloud.tim.uikit.base;

import android.view.ViewGroup;

import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.List;

/**
 * How the app draws its own (custom) messages in a UIKit chat.
 */
public interface TUIChatControllerListener {
    /** The app's data for a message, or null when the message is not the app's. */
    IBaseInfo createCommonInfoFromTimMessage(V2TIMMessage message);

    /** A holder for a row of viewType, or null. */
    IBaseViewHolder createCommonViewHolder(ViewGroup parent, int viewType);

    /** Fills the row; false when this controller does not draw it. */
    boolean bindCommonViewHolder(IBaseViewHolder holder, IBaseInfo info, int position);

    /**
     * The more-panel actions this controller adds to the chat input, as IBaseAction items.
     */
    List<IBaseAction> onRegisterMoreActions();
}

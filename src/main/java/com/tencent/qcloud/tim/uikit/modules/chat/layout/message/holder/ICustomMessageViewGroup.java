package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

/**
 * A chat row the app draws into: a whole row (item view) or the bubble's content.
 */
public interface ICustomMessageViewGroup {
    /**
     * Replaces everything the row showed before.
     */
    void addMessageItemView(View view);

    /**
     * Adds to what the row already shows.
     */
    void addMessageContentView(View view);
}

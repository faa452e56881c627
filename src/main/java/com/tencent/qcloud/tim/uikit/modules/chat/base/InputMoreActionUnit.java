package com.tencent.qcloud.tim.uikit.modules.chat.base;

import com.tencent.qcloud.tim.uikit.base.IBaseAction;

/**
 * One entry of the chat input's more panel: its icon, its title, an id, and what a tap does.
 */
public class InputMoreActionUnit implements IBaseAction {

    /** Told the entry's title text and its index in the panel when the entry is tapped. */
    public interface OnPluginItemClickListener {
        /**
         * index is the entry's position among all panel entries when the panel was last rebuilt,
         * built-in entries included.
         */
        void onClick(String text, int index);
    }

    private int iconResId;
    /**
     * A string resource id. The panel resolves it with getString, so it must name an existing
     * string.
     */
    private int titleId;
    private int actionId;
    /**
     * Null leaves the entry shown and tappable but doing nothing.
     */
    private OnPluginItemClickListener onPluginItemClickListener;

    public int getIconResId() {
        return iconResId;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public void setTitleId(int titleId) {
        this.titleId = titleId;
    }

    public int getActionId() {
        return actionId;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public OnPluginItemClickListener getOnPluginItemClickListener() {
        return onPluginItemClickListener;
    }

    public void setOnPluginItemClickListener(OnPluginItemClickListener listener) {
        this.onPluginItemClickListener = listener;
    }
}

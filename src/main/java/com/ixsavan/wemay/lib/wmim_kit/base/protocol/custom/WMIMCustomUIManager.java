/*
 * Enum singleton holding one CustomUI; getCustomUI returns null until setCustomUI installs one.
 */
package com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom;

public enum  WMIMCustomUIManager {
    INSTANCE;

    private CustomUI mCustomUI;

    public CustomUI getCustomUI() {
        return mCustomUI;
    }

    public void setCustomUI(CustomUI customUI) {
        this.mCustomUI = customUI;
    }
}

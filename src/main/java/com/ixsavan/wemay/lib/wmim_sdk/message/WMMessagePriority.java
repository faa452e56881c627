/*
 * Message priority levels mapped to the values 1 (High) through 4 (Lowest).
 */
package com.ixsavan.wemay.lib.wmim_sdk.message;

public enum WMMessagePriority {
    High(1),
    Normal(2),
    Low(3),
    Lowest(4);

    private int opt;
    
    WMMessagePriority(int opt) {
        this.opt = opt;
    }

    /**
     * Package-private, so only same-package code reads the numeric value.
     */
    int getValue() {
        return opt;
    }
}

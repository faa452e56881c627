package com.ixsavan.wemay.lib.wmim_sdk.ui;

/**
 * Whether a chat page has been built in this process (the SDK's UI side is then in use).
 */
public final class UiStateHelper {

    /**
     * Volatile, so a prepare() on one thread is seen on others. Once set it is never reset in this
     * process.
     */
    private static volatile boolean prepared;

    private UiStateHelper() {
    }

    public static void prepare() {
        prepared = true;
    }

    public static boolean isPrepared() {
        return prepared;
    }
}

/*
 * Create and destroy hooks that a model receives as a pair.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.model;

public interface Lifecycle2 {

    void onCreate();

    void onDestroy();
}

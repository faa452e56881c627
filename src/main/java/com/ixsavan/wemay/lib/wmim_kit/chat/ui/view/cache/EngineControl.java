/*
 * Lifecycle controls shared by the looping engine and the inflate task that wraps it.
 */
package com.ixsavan.wemay.lib.wmim_kit.chat.ui.view.cache;

/**
 * <p> 引擎控制
 * {@hide}
 **/
public interface EngineControl {
    void setInterval(long intervalMillis);
    void pause();
    void resume();
    void start();
    void stop();
}

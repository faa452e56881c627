/*
 * Single no-argument callback that startup tasks invoke; implementers supply the action.
 */
package com.renvitec.frame.launchstarter.callback;

public interface StarterCallback {
    /** 启动任务需要的回调 */
    void call();
}

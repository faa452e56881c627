package com.ixsavan.wemay.lib.wmim_kit.base.protocol.input;

/**
 * <pre>
 *   <b> desc: </b> input method provider .
 *   <b> e.g.: </b>
 *   ......
 * </pre>
 */
@SuppressWarnings("unused")
public interface InputMethodProvider {
    /**
     * May return null while no input exists; runWhenReady then queues the callback.
     */
    InputMethod getInputMethod();
}

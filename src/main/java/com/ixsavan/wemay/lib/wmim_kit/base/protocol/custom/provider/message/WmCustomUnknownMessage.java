package com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message;

/**
 * <pre>
 *   <b> desc: </b> 未知消息
 *   <b> e.g.: </b>
 *   ......
 * </pre>
 */
@SuppressWarnings("unused")
public class WmCustomUnknownMessage implements WmCustomMessage {

    /**
     * The payload is accepted and ignored, so every unknown message carries no state and renders
     * the same way.
     */
    public WmCustomUnknownMessage(byte[] data) {
    }
}

/*
 * Image message type that keeps Rong's ImageMessage decoding from raw bytes and marks the result
 * as a WmCustomMessage for the kit.
 */
package com.renvitec.doctor.third.wmim.custommessage;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.message.ImageMessage;

/**
 * des  : 图片消息
 */
public class WmCustomImageMessage extends ImageMessage implements WmCustomMessage {

    public WmCustomImageMessage(byte[] data) {
        super(data);
    }

}

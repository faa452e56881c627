/*
 * Voice message type that keeps Rong's HQVoiceMessage decoding from raw bytes and marks the result
 * as a WmCustomMessage for the kit.
 */
package com.renvitec.doctor.third.wmim.custommessage;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.message.HQVoiceMessage;

/**
 * des  : 语音消息
 */
public class WmCustomHQVoiceMessage extends HQVoiceMessage implements WmCustomMessage{

    public WmCustomHQVoiceMessage(byte[] data) {
        super(data);
    }
}

/*
 * Info notification type that keeps Rong's InformationNotificationMessage decoding from raw bytes
 * and marks the result as a WmCustomMessage.
 */
package com.renvitec.doctor.third.wmim.message;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.message.InformationNotificationMessage;

/**
 * des  : Info 通知消息
 */
public class WmCustomNotificationMessage extends InformationNotificationMessage implements WmCustomMessage {

    public WmCustomNotificationMessage(byte[] data) {
        super(data);
    }
}

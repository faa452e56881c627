/*
 * Recall notice type that reuses Rong's RecallNotificationMessage constructors and marks the
 * result as a WmCustomMessage. The constructors build it from fields (with or without recall
 * content and action time), decode it from bytes, or restore it from a Parcel. Each one only
 * passes its arguments to the parent.
 */
package com.renvitec.doctor.third.wmim.message;

import android.os.Parcel;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.message.RecallNotificationMessage;

/**
 * des  : info 撤回消息
 */
public class WmCustomRecallNotificationMessage extends RecallNotificationMessage implements WmCustomMessage {

    public WmCustomRecallNotificationMessage(String operatorId, long recallTime, String objectName, boolean isAdmin, boolean isDelete) {
        super(operatorId, recallTime, objectName, isAdmin, isDelete);
    }

    public WmCustomRecallNotificationMessage(String operatorId, long recallTime, String objectName, boolean isAdmin, boolean isDelete, String recallContent, long recallActionTime) {
        super(operatorId, recallTime, objectName, isAdmin, isDelete, recallContent, recallActionTime);
    }

    public WmCustomRecallNotificationMessage(byte[] data) {
        super(data);
    }

    public WmCustomRecallNotificationMessage(Parcel in) {
        super(in);
    }
}

/*
 * Adapts a Tencent IM V2TIMMessage to the SDK's IMessage interface by delegating each query to the
 * wrapped message. The element getters build a new SDK element on every call, copying fields from
 * the matching TIM element, and return null when the message has no such element; a caller editing
 * a returned element changes its copy only. The local custom data and int setters write straight
 * through to the wrapped message, so those values persist on the TIM side.
 */
package com.ixsavan.wemay.lib.wmim_sdk.platform.wrapper;

import com.ixsavan.wemay.lib.wmim_sdk.message.IMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMCustomElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMFaceElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMFileElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMImage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMImageElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMSoundElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMTextElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMVideoElem;
import com.tencent.imsdk.v2.V2TIMImageElem;
import com.tencent.imsdk.v2.V2TIMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * A Tencent IM message seen through the SDK's IMessage.
 */
public class WrappedMessage implements IMessage<V2TIMMessage> {

    /**
     * The one TIM message every call reads from or writes to; TimManager unwraps it through
     * getIMMessage to send, revoke or delete it.
     */
    private final V2TIMMessage message;

    public WrappedMessage(V2TIMMessage message) {
        this.message = message;
    }

    @Override
    public V2TIMMessage getIMMessage() {
        return message;
    }

    @Override
    public String getMsgID() {
        return message.getMsgID();
    }

    @Override
    public long getSeq() {
        return message.getSeq();
    }

    @Override
    public String getSender() {
        return message.getSender();
    }

    @Override
    public String getUserID() {
        return message.getUserID();
    }

    @Override
    public String getGroupID() {
        return message.getGroupID();
    }

    @Override
    public String getTargetId() {
        // A group id wins whenever it is set; a message with no group id reports its peer user id,
        // so a C2C message from u1 gives u1 and a message in group g9 gives g9.
        return message.getGroupID() != null ? message.getGroupID() : message.getUserID();
    }

    @Override
    public String getNickName() {
        return message.getNickName();
    }

    @Override
    public String getNameCard() {
        return message.getNameCard();
    }

    @Override
    public String getFriendRemark() {
        return message.getFriendRemark();
    }

    @Override
    public String getFaceUrl() {
        return message.getFaceUrl();
    }

    @Override
    public long getTimestamp() {
        return message.getTimestamp();
    }

    @Override
    public WMCustomElem getCustomElem() {
        if (message.getCustomElem() == null) return null;
        // Built fresh on each call, so two calls return two distinct objects.
        WMCustomElem elem = new WMCustomElem();
        elem.setData(message.getCustomElem().getData());
        // The TIM description is exposed as the element's extra; TimManager.createMessage puts the
        // object name there.
        elem.setExtra(message.getCustomElem().getDescription());
        return elem;
    }

    @Override
    public WMTextElem getTextElem() {
        if (message.getTextElem() == null) return null;
        WMTextElem elem = new WMTextElem();
        elem.setText(message.getTextElem().getText());
        return elem;
    }

    @Override
    public WMImageElem getImageElem() {
        // Read once into a local so the null check and the loop use the same element.
        V2TIMImageElem source = message.getImageElem();
        if (source == null) return null;
        WMImageElem elem = new WMImageElem();
        elem.setPath(source.getPath());
        // Each TIM image in the list becomes one WMImage, keeping the list's order and copying
        // uuid, type, url, size, width and height.
        for (V2TIMImageElem.V2TIMImage image : source.getImageList()) {
            WMImage wmImage = new WMImage();
            wmImage.setUuid(image.getUUID());
            wmImage.setType(image.getType());
            wmImage.setUrl(image.getUrl());
            wmImage.setSize(image.getSize());
            wmImage.setWidth(image.getWidth());
            wmImage.setHeight(image.getHeight());
            elem.addImage(wmImage);
        }
        return elem;
    }

    @Override
    public WMSoundElem getSoundElem() {
        if (message.getSoundElem() == null) return null;
        // Only uuid, duration and path are copied.
        WMSoundElem elem = new WMSoundElem();
        elem.setUuid(message.getSoundElem().getUUID());
        elem.setDuration(message.getSoundElem().getDuration());
        elem.setPath(message.getSoundElem().getPath());
        return elem;
    }

    @Override
    public WMVideoElem getVideoElem() {
        return null;
    }

    @Override
    public WMFaceElem getFaceElem() {
        if (message.getFaceElem() == null) return null;
        WMFaceElem elem = new WMFaceElem();
        // Index and data are copied.
        elem.setIndex(message.getFaceElem().getIndex());
        elem.setData(message.getFaceElem().getData());
        return elem;
    }

    @Override
    public WMFileElem getFileElem() {
        if (message.getFileElem() == null) return null;
        // Only path, name and size are copied into the SDK element.
        WMFileElem elem = new WMFileElem();
        elem.setPath(message.getFileElem().getPath());
        elem.setFileName(message.getFileElem().getFileName());
        elem.setFileSize(message.getFileElem().getFileSize());
        return elem;
    }

    @Override
    public int getPriority() {
        return message.getPriority();
    }

    @Override
    public int getElemType() {
        return message.getElemType();
    }

    @Override
    public boolean isSelf() {
        return message.isSelf();
    }

    /** The V2TIM status numbers are WMMessageStatus's. */
    @Override
    public int getStatus() {
        return message.getStatus();
    }

    @Override
    public String getLocalCustomData() {
        return message.getLocalCustomData();
    }

    @Override
    public void setLocalCustomData(String data) {
        message.setLocalCustomData(data);
    }

    @Override
    public int getLocalCustomInt() {
        return message.getLocalCustomInt();
    }

    @Override
    public void setLocalCustomInt(int data) {
        message.setLocalCustomInt(data);
    }

    @Override
    public boolean isRead() {
        return message.isRead();
    }

    @Override
    public List<String> getGroupAtUserList() {
        List<String> list = message.getGroupAtUserList();
        // A null list becomes a new empty list, so callers can iterate without a null check; a
        // non-null list is returned as TIM gave it.
        return list == null ? new ArrayList<>() : list;
    }

    @Override
    public boolean isPeerRead() {
        return message.isPeerRead();
    }
}

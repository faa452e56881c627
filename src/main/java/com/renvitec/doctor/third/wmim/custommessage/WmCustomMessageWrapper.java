package com.renvitec.doctor.third.wmim.custommessage;

import com.ixsavan.wemay.lib.wmim_sdk.message.IMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMCustomElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMFaceElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMFileElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMImageElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMSoundElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMTextElem;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMVideoElem;
import com.ixsavan.wemay.lib.wmim_sdk.s.t0.RongMessageWrapper;

import java.util.List;

/**
 * <pre>
 * des:自定义的消息代理，将大部分读取与本地自定义数据的设置转发给被包装的 IMessage
 * </pre>
 */
public class WmCustomMessageWrapper extends RongMessageWrapper {

    /**
     * All delegated reads and writes go to this message, not to the parent wrapper state.
     */
    private IMessage message2;

    /**
     * The parent is built with null, so any method not overridden here works on no underlying
     * message and may fail or return nothing.
     */
    public WmCustomMessageWrapper(IMessage message) {
        super(null);
        this.message2 = message;
    }

    @Override
    public WMCustomElem getCustomElem() {
        return message2.getCustomElem();
    }

    @Override
    public int getElemType() {
        return message2.getElemType();
    }

    /**
     * Delegated like the other reads, so it reflects message2's face element.
     */
    @Override
    public WMFaceElem getFaceElem() {
        return message2.getFaceElem();
    }

    @Override
    public String getFaceUrl() {
        return message2.getFaceUrl();
    }

    @Override
    public WMFileElem getFileElem() {
        return message2.getFileElem();
    }

    @Override
    public String getFriendRemark() {
        return message2.getFriendRemark();
    }

    @Override
    public List<String> getGroupAtUserList() {
        return message2.getGroupAtUserList();
    }

    @Override
    public String getGroupID() {
        return message2.getGroupID();
    }

    @Override
    public WMImageElem getImageElem() {
        return message2.getImageElem();
    }

    @Override
    public String getLocalCustomData() {
        return message2.getLocalCustomData();
    }

    @Override
    public int getLocalCustomInt() {
        return message2.getLocalCustomInt();
    }

    @Override
    public String getMsgID() {
        return message2.getMsgID();
    }

    @Override
    public String getNameCard() {
        return message2.getNameCard();
    }

    @Override
    public String getNickName() {
        return message2.getNickName();
    }

    @Override
    public int getPriority() {
        return message2.getPriority();
    }

    @Override
    public String getSender() {
        return message2.getSender();
    }

    @Override
    public long getSeq() {
        return message2.getSeq();
    }

    @Override
    public WMSoundElem getSoundElem() {
        return message2.getSoundElem();
    }

    @Override
    public int getStatus() {
        return message2.getStatus();
    }

    @Override
    public String getTargetId() {
        return message2.getTargetId();
    }

    @Override
    public WMTextElem getTextElem() {
        return message2.getTextElem();
    }

    @Override
    public long getTimestamp() {
        return message2.getTimestamp();
    }

    @Override
    public String getUserID() {
        return message2.getUserID();
    }

    @Override
    public WMVideoElem getVideoElem() {
        return message2.getVideoElem();
    }

    @Override
    public boolean isPeerRead() {
        return message2.isPeerRead();
    }

    @Override
    public boolean isRead() {
        return message2.isRead();
    }

    @Override
    public boolean isSelf() {
        return message2.isSelf();
    }

    /**
     * Local custom data is written to the wrapped message, so changes show through to other
     * holders of that IMessage.
     */
    @Override
    public void setLocalCustomData(String LocalCustomData) {
        message2.setLocalCustomData(LocalCustomData);
    }

    @Override
    public void setLocalCustomInt(int LocalCustomInt) {
        message2.setLocalCustomInt(LocalCustomInt);
    }
}

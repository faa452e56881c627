/*
 * Lets any IMessage stand in as a RongMessageWrapper by passing null to the parent and forwarding
 * calls to the held message. Every overridden getter returns the delegate's value unchanged. The
 * two local-custom setters write through to the delegate, so values set here are seen by the
 * delegate and by later reads through this wrapper. No state is kept beyond the delegate
 * reference.
 */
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
     * Set once in the constructor and never null-checked, so a null message makes every forwarded
     * call throw NullPointerException.
     */
    private IMessage delegate;

    public WmCustomMessageWrapper(IMessage message) {
        // The parent is built with null, so only the methods overridden here return the delegate's
        // values; any inherited method that is not overridden works on the parent's own state, not
        // on the delegate.
        super(null);
        this.delegate = message;
    }

    @Override
    public WMCustomElem getCustomElem() {
        return delegate.getCustomElem();
    }

    @Override
    public int getElemType() {
        return delegate.getElemType();
    }

    /**
     * Delegated like the other reads, so it reflects the delegate's face element.
     */
    @Override
    public WMFaceElem getFaceElem() {
        return delegate.getFaceElem();
    }

    @Override
    public String getFaceUrl() {
        return delegate.getFaceUrl();
    }

    @Override
    public WMFileElem getFileElem() {
        return delegate.getFileElem();
    }

    @Override
    public String getFriendRemark() {
        return delegate.getFriendRemark();
    }

    @Override
    public List<String> getGroupAtUserList() {
        return delegate.getGroupAtUserList();
    }

    @Override
    public String getGroupID() {
        return delegate.getGroupID();
    }

    @Override
    public WMImageElem getImageElem() {
        return delegate.getImageElem();
    }

    /**
     * Local custom data lives on the delegate, so setLocalCustomData("x") on this wrapper followed
     * by this read returns "x".
     */
    @Override
    public String getLocalCustomData() {
        return delegate.getLocalCustomData();
    }

    @Override
    public int getLocalCustomInt() {
        return delegate.getLocalCustomInt();
    }

    @Override
    public String getMsgID() {
        return delegate.getMsgID();
    }

    @Override
    public String getNameCard() {
        return delegate.getNameCard();
    }

    @Override
    public String getNickName() {
        return delegate.getNickName();
    }

    @Override
    public int getPriority() {
        return delegate.getPriority();
    }

    @Override
    public String getSender() {
        return delegate.getSender();
    }

    @Override
    public long getSeq() {
        return delegate.getSeq();
    }

    @Override
    public WMSoundElem getSoundElem() {
        return delegate.getSoundElem();
    }

    @Override
    public int getStatus() {
        return delegate.getStatus();
    }

    @Override
    public String getTargetId() {
        return delegate.getTargetId();
    }

    @Override
    public WMTextElem getTextElem() {
        return delegate.getTextElem();
    }

    @Override
    public long getTimestamp() {
        return delegate.getTimestamp();
    }

    @Override
    public String getUserID() {
        return delegate.getUserID();
    }

    @Override
    public WMVideoElem getVideoElem() {
        return delegate.getVideoElem();
    }

    @Override
    public boolean isPeerRead() {
        return delegate.isPeerRead();
    }

    @Override
    public boolean isRead() {
        return delegate.isRead();
    }

    @Override
    public boolean isSelf() {
        return delegate.isSelf();
    }

    /**
     * Writes through instead of keeping a copy, so the change lands on the wrapped message itself
     * and is visible to any other holder of it.
     */
    @Override
    public void setLocalCustomData(String LocalCustomData) {
        delegate.setLocalCustomData(LocalCustomData);
    }

    @Override
    public void setLocalCustomInt(int LocalCustomInt) {
        delegate.setLocalCustomInt(LocalCustomInt);
    }
}

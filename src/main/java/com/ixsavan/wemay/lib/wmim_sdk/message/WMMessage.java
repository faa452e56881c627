/*
 * Message envelope wrapping an IMessage with a type code, an added-to-conversation flag, a
 * chat-room flag and a fallback sequence number. Sequence reads and writes defer to the wrapped
 * message whenever one is set, so the local seq field matters only when the message is null. The
 * no-argument constructor installs a RongMessageWrapper around a new Rong Message; the message is
 * left null only by the long constructor, the IMessage constructor given null, or
 * setMessage(null).
 */
package com.ixsavan.wemay.lib.wmim_sdk.message;

import com.ixsavan.wemay.lib.wmim_sdk.s.t0.RongMessageWrapper;

import io.rong.imlib.model.Message;

public class WMMessage {

    public static final int WM_ELEM_TYPE_NONE = 0;
    public static final int WM_ELEM_TYPE_TEXT = 1;
    public static final int WM_ELEM_TYPE_CUSTOM = 2;
    public static final int WM_ELEM_TYPE_IMAGE = 3;
    public static final int WM_ELEM_TYPE_SOUND = 4;
    public static final int WM_ELEM_TYPE_VIDEO = 5;
    public static final int WM_ELEM_TYPE_FILE = 6;
    public static final int WM_ELEM_TYPE_LOCATION = 7;
    public static final int WM_ELEM_TYPE_FACE = 8;

    private int type;//消息类型
    private boolean isAdded = false; // 消息是否已经添加到会话
    private IMessage message;
    private long seq;
    private boolean isAVChatRoomMessage = false;

    public WMMessage() {
        message = new RongMessageWrapper(new Message());
    }

    public IMessage getMessage() {
        return message;
    }

    public long getSeq() {
        if (null != getMessage()) {
            return getMessage().getSeq();
        }
        return seq;
    }

    public int getType(){
        return type;
    }

    public boolean isAVChatRoomMessage() {
        return isAVChatRoomMessage;
    }

    public boolean isAdded() {
        return isAdded;
    }

    public void setAVChatRoomMessage(boolean AVChatRoomMessage) {
        isAVChatRoomMessage = AVChatRoomMessage;
    }

    public void setAdded(boolean added) {
        isAdded = added;
    }

    public void setMessage(IMessage message) {
        this.message = message;
    }

    /**
     * The argument is ignored while a message is wrapped, and the field is overwritten with the
     * wrapped seq instead. With no message, setSeq(7) stores 7.
     */
    public void setSeq(long seq) {
        if (null != getMessage()) {
            // 有包装消息时以其seq为准
            this.seq = getMessage().getSeq();
        } else {
            this.seq = seq;
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public WMMessage(IMessage message) {
        this.message = message;
    }

    /**
     * Leaves the message null, so new WMMessage(42).getSeq() returns 42.
     */
    public WMMessage(long seq) {
        this.seq = seq;
    }
}

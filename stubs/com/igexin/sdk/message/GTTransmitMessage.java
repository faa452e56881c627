// Stand-in for the GeTui push SDK (com.igexin, not served): a pass-through (silent) message.
package com.igexin.sdk.message;

public class GTTransmitMessage extends GTPushMessage {
    private String taskId;
    private String messageId;
    private byte[] payload;

    public GTTransmitMessage() {
    }

    public GTTransmitMessage(String taskId, String messageId, String appid, byte[] payload) {
        this.taskId = taskId;
        this.messageId = messageId;
        this.payload = payload;
        setAppid(appid);
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}

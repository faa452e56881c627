// Stand-in for RongCloud IMLib (io.rong.message, not served): the "RC:RcNtf" recall notice body.
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:RcNtf", flag = MessageTag.ISPERSISTED)
public class RecallNotificationMessage extends MessageContent {
    private String operatorId;
    private long recallTime;
    private String originalObjectName;
    private boolean admin;
    private boolean delete;
    private String recallContent;
    private long recallActionTime;

    public RecallNotificationMessage(String operatorId, long recallTime, String originalObjectName, boolean isAdmin, boolean isDelete) {
        this(operatorId, recallTime, originalObjectName, isAdmin, isDelete, null, 0);
    }

    public RecallNotificationMessage(String operatorId, long recallTime, String originalObjectName, boolean isAdmin, boolean isDelete,
                                     String recallContent, long recallActionTime) {
        this.operatorId = operatorId;
        this.recallTime = recallTime;
        this.originalObjectName = originalObjectName;
        this.admin = isAdmin;
        this.delete = isDelete;
        this.recallContent = recallContent;
        this.recallActionTime = recallActionTime;
    }

    public RecallNotificationMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            operatorId = json.optString("operatorId", null);
            recallTime = json.optLong("recallTime");
            originalObjectName = json.optString("originalObjectName", null);
            admin = json.optBoolean("isAdmin");
            delete = json.optBoolean("isDelete");
            recallContent = json.optString("recallContent", null);
            recallActionTime = json.optLong("recallActionTime");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RecallNotificationMessage(Parcel in) {
        this(in.readString().getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("operatorId", operatorId);
            json.put("recallTime", recallTime);
            json.put("originalObjectName", originalObjectName);
            json.put("isAdmin", admin);
            json.put("isDelete", delete);
            json.put("recallContent", recallContent);
            json.put("recallActionTime", recallActionTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getOperatorId() {
        return operatorId;
    }

    public long getRecallTime() {
        return recallTime;
    }

    public String getOriginalObjectName() {
        return originalObjectName;
    }

    public boolean isAdmin() {
        return admin;
    }

    public boolean isDelete() {
        return delete;
    }

    public String getRecallContent() {
        return recallContent;
    }

    public long getRecallActionTime() {
        return recallActionTime;
    }

    /**
     * Parcels the whole body as one encoded JSON string. Unlike the library class, this stub
     * declares no CREATOR field, so Android cannot rebuild it from a parcel through the usual
     * CREATOR lookup.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new String(encode(), StandardCharsets.UTF_8));
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

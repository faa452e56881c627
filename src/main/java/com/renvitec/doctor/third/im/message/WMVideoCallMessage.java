/*
 * Carries a video-call request made of a patient string, a doctor string and an id. encode
 * serializes these three fields with Gson. The byte[] constructor parses into a temporary instance
 * and copies each field across. The Parcel methods move the three strings in one fixed order.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/**
 * 视频通话呼叫消息
 */
@MessageTag(value = "RCD:WMVideoCallMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class WMVideoCallMessage extends MessageContent implements WmCustomMessage {

    @SerializedName("patientString")
    public String patientString;
    @SerializedName("doctorString")
    public String doctorString;
    @SerializedName("id")
    public String id;

    protected WMVideoCallMessage() {
    }

    @Override
    public byte[] encode() {
        // Gson writes the three instance fields under their SerializedName keys and, by default,
        // leaves out any that are null.
        String json = new Gson().toJson(this);
        return json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is patientString, doctorString, id, matching the reads in the Parcel constructor.
        dest.writeString(this.patientString);
        dest.writeString(this.doctorString);
        dest.writeString(this.id);
    }

    /**
     * 构造函数。
     *
     * @param data 消息数据，解析收到的消息
     */
    public WMVideoCallMessage(byte[] data) {
        String json = new String(data, StandardCharsets.UTF_8);
        // A constructor cannot adopt the parsed object, so each field is copied from the temporary
        // instance. Gson builds that temporary through the protected no-argument constructor.
        WMVideoCallMessage model = new Gson().fromJson(json, WMVideoCallMessage.class);
        this.patientString = model.patientString;
        this.doctorString = model.doctorString;
        this.id = model.id;
    }

    protected WMVideoCallMessage(Parcel in) {
        this.patientString = in.readString();
        this.doctorString = in.readString();
        this.id = in.readString();
    }

    /**
     * 读取接口目的：要创建一个Parcelable的对象，必须要有一个实现了Parcelable.Creator接口的对象。
     */
    public static final Creator<WMVideoCallMessage> CREATOR = new Creator<WMVideoCallMessage>() {

        @Override
        public WMVideoCallMessage createFromParcel(Parcel source) {
            return new WMVideoCallMessage(source);
        }

        @Override
        public WMVideoCallMessage[] newArray(int size) {
            return new WMVideoCallMessage[size];
        }
    };
}

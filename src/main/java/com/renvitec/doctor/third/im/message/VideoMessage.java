/*
 * Carries a video and its cover image URL as a custom IM message. encode serializes both fields
 * with Gson under imageUrl and videoUrl, and the byte[] constructor parses them back through a
 * temporary instance. The Parcel methods move the same two strings, image first.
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
 * 视频消息
 */
@MessageTag(value = "RCD:WMVideoMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class VideoMessage extends MessageContent implements WmCustomMessage {
    @SerializedName("imageUrl")
    public String imageUrl;
    @SerializedName("videoUrl")
    public String videoUrl;

    /**
     * Gson also uses this constructor when it builds the temporary instance during decoding.
     */
    public VideoMessage() {
    }

    public static VideoMessage obtain(String imageUrl, String videoUrl) {
        final VideoMessage myMessage = new VideoMessage();
        myMessage.imageUrl = imageUrl;
        myMessage.videoUrl = videoUrl;
        return myMessage;
    }

    @Override
    public byte[] encode() {
        // Under Gson's default settings, a null URL is left out of the JSON rather than written as
        // null.
        String json = new Gson().toJson(this);
        return json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Image first, then video, which is the order the Parcel constructor reads them.
        dest.writeString(this.imageUrl);
        dest.writeString(this.videoUrl);
    }

    /**
     * 构造函数。
     *
     * @param data 消息数据，解析收到的消息
     */
    public VideoMessage(byte[] data) {
        // Every failure is caught and leaves both fields null. That includes Gson returning null
        // for empty text, which makes the field copy throw.
        try {
            String json = new String(data, StandardCharsets.UTF_8);
            VideoMessage model = new Gson().fromJson(json, VideoMessage.class);
            this.videoUrl = model.videoUrl;
            this.imageUrl = model.imageUrl;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected VideoMessage(Parcel in) {
        this.imageUrl = in.readString();
        this.videoUrl = in.readString();

    }

    /**
     * 读取接口目的：要创建一个Parcelable的对象，必须要有一个实现了Parcelable.Creator接口的对象。
     */
    public static final Creator<VideoMessage> CREATOR = new Creator<VideoMessage>() {

        @Override
        public VideoMessage createFromParcel(Parcel source) {
            return new VideoMessage(source);
        }

        @Override
        public VideoMessage[] newArray(int size) {
            return new VideoMessage[size];
        }
    };
}

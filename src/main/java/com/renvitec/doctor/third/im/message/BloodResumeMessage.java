/*
 * Defines a custom IM message, persisted and counted, that carries a report id and a title. obtain
 * builds one for sending, and encode turns it into UTF-8 JSON for the kit. The byte[] constructor
 * reads that JSON back, including any sender user info. The Parcel constructor and writeToParcel
 * carry only the two strings, in matching order.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;
import android.util.Log;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义血压档案消息
 */
@MessageTag(flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED, value = "RCD:WMBloodPressureFileMsg")
public class BloodResumeMessage extends MessageContent implements WmCustomMessage {
    private String reportId;
    String title;

    /**
     * Sets only the two strings; user info, if wanted in the JSON, has to be set afterwards with
     * setUserInfo.
     */
    public static BloodResumeMessage obtain(String reportId, String title) {
        BloodResumeMessage model = new BloodResumeMessage();

        model.setReportId(reportId);
        model.setTitle(title);

        return model;
    }

    /**
     * Used by obtain; decoding goes through the byte[] and Parcel constructors instead.
     */
    protected BloodResumeMessage() {

    }

    /**
     * 构造函数。
     *
     * @param data 消息的 json 格式数据。
     */
    public BloodResumeMessage(byte[] data) {
        String jsonStr = null;

        try {
            // UTF-8 is a charset every Java platform must provide, so this catch is not expected
            // to run.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Keys are optional, and a missing one leaves its field null. Malformed JSON is logged and
        // leaves the remaining fields unset rather than failing construction.
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("reportId")) {
                this.setReportId(jsonObj.optString("reportId"));
            }
            if (jsonObj.has("title")) {
                this.setTitle(jsonObj.optString("title"));
            }
            if (jsonObj.has("user")) {
                // getJSONObject throws if user is present but not an object; the same handler
                // catches that.
                this.setUserInfo(parseJsonToUserInfo(jsonObj.getJSONObject("user")));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // putOpt skips null values, so an unset reportId or title is simply absent from the
            // JSON.
            jsonObj.putOpt("reportId", getReportId());
            jsonObj.putOpt("title", getTitle());
            if (this.getJSONUserInfo() != null) {
                jsonObj.putOpt("user", this.getJSONUserInfo());
            }

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // Returns null only if the UTF-8 conversion fails, which is not expected.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getReportId() {
        return reportId;
    }

    public String getTitle() {
        return title;
    }

    public void setReportId(String name) {
        this.reportId = name;
    }

    public void setTitle(String url) {
        this.title = url;
    }

    /**
     * Android uses this to rebuild the message from a Parcel through the protected constructor.
     */
    public static final Creator<BloodResumeMessage> CREATOR = new Creator<BloodResumeMessage>() {

        @Override
        public BloodResumeMessage createFromParcel(Parcel source) {
            return new BloodResumeMessage(source);
        }

        @Override
        public BloodResumeMessage[] newArray(int size) {
            return new BloodResumeMessage[size];
        }
    };

    /**
     * 读取接口，目的是要从 Parcel 中构造一个实现了 Parcelable 的类的实例处理。
     *
     * @param in 实现了 Parcelable 的类的 Parcel。
     */
    protected BloodResumeMessage(Parcel in) {
        // Reads in the same order writeToParcel writes; the two must change together.
        this.reportId = in.readString();
        this.title = in.readString();

    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     *
     * @return 一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reportId);
        dest.writeString(title);

    }
}

/*
 * Carries a quick-consultation card: patient and illness descriptions, purpose and image lists,
 * health records, videos, a patient key-value map and several string tags. encode serializes the
 * whole object with Gson under the SerializedName keys, and the byte[] constructor parses into a
 * temporary instance and copies each field across. writeToParcel and the Parcel constructor carry
 * the same fields in one fixed order, with the nested Parcelable types VideoList and
 * HealthRecordMessage written as typed lists. Any new field has to go into both Parcel methods at
 * the same position and into the field copy in the byte[] constructor.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 快速问诊卡片消息
 */
@MessageTag(value = "RCD:WMQuikCardMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class QuickConsultMessage extends MessageContent implements WmCustomMessage {

    //再次问诊标识
    public static final String SOURCE_TYPE_RE_DIAGNOSE = "6";
    @SerializedName("descPatient")
    public String descPatient;
    @SerializedName("illnessDesc")
    public String illnessDesc;
    @SerializedName("purposeInfoList")
    public ArrayList<String> purposeInfoList;
    @SerializedName("imageList")
    public ArrayList<String> imageList;
    @SerializedName("healthRecordList")
    public ArrayList<HealthRecordMessage> healthRecordList;
    @SerializedName("source")
    public String source; // 消息来源
    @SerializedName("extraParam")
    public String extraParam; // 扩展字段
    /**
     * Starts as an empty map, so a freshly built instance has no null here. After a Parcel round
     * trip it is also never null, because a null map is written as size 0 and read back as an
     * empty map.
     */
    @SerializedName("patient")
    public Map<String, String> patient = new HashMap<>();
    @SerializedName("diagnoseTag")
    public String diagnoseTag; // 会诊标签
    @SerializedName("medicalRecord")
    public String medicalRecord; // 专病档案
    @SerializedName("requirePrescribe")
    public String requirePrescribe; // 是否需要开药
    @SerializedName("videoList")
    public ArrayList<VideoList> videoList;//视频数组
    @SerializedName("typeName")
    public String typeName;// 消息体名称

    protected QuickConsultMessage() {
    }

    /**
     * 构造快速问诊消息
     *
     * @param patientInformation 患者信息
     * @param desc               病情描述
     * @param purposeText        目的内容
     * @param imageUrl           图片关联
     * @param healthRecord       健康档案
     * @return QuickConsultMessage
     */
    public static QuickConsultMessage obtain(String patientInformation, String desc, ArrayList<String> purposeText, ArrayList<String> imageUrl, ArrayList<HealthRecordMessage> healthRecord) {
        // Only five fields are filled. source, extraParam, diagnoseTag, medicalRecord,
        // requirePrescribe, videoList and typeName stay null, and patient stays an empty map.
        final QuickConsultMessage model = new QuickConsultMessage();
        model.descPatient = patientInformation;
        model.illnessDesc = desc;
        model.purposeInfoList = purposeText;
        model.imageList = imageUrl;
        model.healthRecordList = healthRecord;
        return model;
    }

    @Override
    public byte[] encode() {

        // Gson writes instance fields only, so static members such as CREATOR and
        // SOURCE_TYPE_RE_DIAGNOSE are skipped. With Gson's default settings, null fields are left
        // out, so a message built by obtain has no source key at all.
        String json = new Gson().toJson(this);
        // The logged figure counts chars, not bytes: two CJK characters log 2 but encode to 6
        // UTF-8 bytes.
        Log.d(">>>", "encode: " + json.length() + " chars");
        return json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.descPatient);
        dest.writeString(this.illnessDesc);
        // Null lists are allowed. Parcel writes a -1 length for them, and the matching create call
        // on the read side returns null.
        dest.writeStringList(this.purposeInfoList);
        dest.writeStringList(this.imageList);
        dest.writeTypedList(this.healthRecordList);
        dest.writeString(this.source);
        dest.writeString(this.extraParam);
        // The size goes first so the reader knows how many key-value pairs follow, and null and
        // empty both write 0. For example, a map {"k1":"v1","k2":"v2"} writes 2 and then the four
        // strings, pairs in the map's iteration order.
        dest.writeInt(patient == null ? 0 : patient.size());
        if (patient != null) {
            for (Map.Entry<String, String> entry : patient.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
        // The remaining fields continue in the order the Parcel constructor reads them.
        dest.writeString(this.diagnoseTag);
        dest.writeString(this.medicalRecord);
        dest.writeString(this.requirePrescribe);
        dest.writeTypedList(this.videoList);
        dest.writeString(this.typeName);
    }

    /**
     * Parcelable 所需的 CREATOR。
     */
    public static final Parcelable.Creator<QuickConsultMessage> CREATOR = new Parcelable.Creator<QuickConsultMessage>() {

        @Override
        public QuickConsultMessage createFromParcel(Parcel source) {
            return new QuickConsultMessage(source);
        }

        @Override
        public QuickConsultMessage[] newArray(int size) {
            return new QuickConsultMessage[size];
        }
    };

    /**
     * 构造函数。
     *
     * @param data 消息数据，解析收到的消息
     */
    public QuickConsultMessage(byte[] data) {
        String json = new String(data, StandardCharsets.UTF_8);
        Log.d(">>>", "decode: " + json.length() + " chars");
        // Gson builds the temporary through the no-argument constructor. A JSON text without a
        // patient key therefore leaves the default empty map there, and that map is what gets
        // copied below.
        QuickConsultMessage model = new Gson().fromJson(json, QuickConsultMessage.class);
        // A constructor cannot replace this with the parsed object, so every field is copied one
        // by one. A field missing from this list would stay at its default after decoding.
        this.descPatient = model.descPatient;
        this.illnessDesc = model.illnessDesc;
        this.purposeInfoList = model.purposeInfoList;
        this.imageList = model.imageList;
        this.healthRecordList = model.healthRecordList;
        this.source = model.source;
        this.extraParam = model.extraParam;
        this.patient = model.patient;
        this.diagnoseTag = model.diagnoseTag;
        this.medicalRecord = model.medicalRecord;
        this.requirePrescribe = model.requirePrescribe;
        this.videoList = model.videoList;
        this.typeName = model.typeName;
    }

    protected QuickConsultMessage(Parcel in) {
        this.descPatient = in.readString();
        this.illnessDesc = in.readString();
        this.purposeInfoList = in.createStringArrayList();
        this.imageList = in.createStringArrayList();
        this.healthRecordList = in.createTypedArrayList(HealthRecordMessage.CREATOR);
        this.source = in.readString();
        this.extraParam = in.readString();
        // Reads the count written before the map entries, presizes the map with it, and then reads
        // that many key and value pairs.
        int size = in.readInt();
        this.patient = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            patient.put(key, value);
        }
        this.diagnoseTag = in.readString();
        this.medicalRecord = in.readString();
        this.requirePrescribe = in.readString();
        // VideoList.CREATOR pairs with the writeTypedList call for videoList, just as
        // HealthRecordMessage.CREATOR pairs with healthRecordList above.
        this.videoList = in.createTypedArrayList(VideoList.CREATOR);
        this.typeName = in.readString();

    }

    /**
     * One video entry of the card: a cover image URL and a video URL. Gson writes them under
     * imgUrl and videoUrl, and the Parcel methods move them in that order.
     */
    public static class VideoList implements Parcelable {
        @SerializedName("imgUrl")
        public String imgUrl;
        @SerializedName("videoUrl")
        public String videoUrl;

        public VideoList(String imgUrl, String videoUrl) {
            this.imgUrl = imgUrl;
            this.videoUrl = videoUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.imgUrl);
            dest.writeString(this.videoUrl);
        }

        protected VideoList(Parcel in) {
            this.imgUrl = in.readString();
            this.videoUrl = in.readString();
        }

        public static final Creator<VideoList> CREATOR = new Creator<VideoList>() {
            @Override
            public VideoList createFromParcel(Parcel source) {
                return new VideoList(source);
            }

            @Override
            public VideoList[] newArray(int size) {
                return new VideoList[size];
            }
        };
    }

    /**
     * One health-record entry. Gson writes five string keys, and the Parcel methods move the same
     * five strings in field order.
     */
    public static class HealthRecordMessage implements Parcelable {
        @SerializedName("healthRecordName")
        public String healthRecordName;
        @SerializedName("patientUrl")
        public String patientUrl;//病人端的接收字段
        @SerializedName("doctorUrl")
        public String doctorUrl;
        @SerializedName("hospitalName")
        public String hospitalName;
        @SerializedName("saveTime")
        public String saveTime;

        /**
         * The single URL argument is stored in both patientUrl and doctorUrl. The JSON and Parcel
         * forms keep the two fields separately, so after decoding they can differ.
         */
        public HealthRecordMessage(String healthRecordName, String healthRecordUrl, String hospitalName, String saveTime) {
            this.healthRecordName = healthRecordName;
            this.patientUrl = healthRecordUrl;
            this.doctorUrl = healthRecordUrl;
            this.hospitalName = hospitalName;
            this.saveTime = saveTime;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.healthRecordName);
            dest.writeString(this.patientUrl);
            dest.writeString(this.doctorUrl);
            dest.writeString(this.hospitalName);
            dest.writeString(this.saveTime);
        }

        protected HealthRecordMessage(Parcel in) {
            this.healthRecordName = in.readString();
            this.patientUrl = in.readString();
            this.doctorUrl = in.readString();
            this.hospitalName = in.readString();
            this.saveTime = in.readString();
        }

        public static final Parcelable.Creator<HealthRecordMessage> CREATOR = new Parcelable.Creator<HealthRecordMessage>() {
            @Override
            public HealthRecordMessage createFromParcel(Parcel source) {
                return new HealthRecordMessage(source);
            }

            @Override
            public HealthRecordMessage[] newArray(int size) {
                return new HealthRecordMessage[size];
            }
        };
    }

}

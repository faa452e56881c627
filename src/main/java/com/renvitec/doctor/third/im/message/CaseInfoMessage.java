/*
 * Defines a custom IM message, persisted and counted, holding a patient case made of four text
 * fields and three string lists. Gson produces and reads the JSON form by reflection, so the field
 * names are the JSON keys. The Parcel constructor and writeToParcel move the seven values through
 * ParcelUtils in one fixed order.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;

import com.google.gson.Gson;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * 患者病例消息
 */
@MessageTag(flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED, value = "RCD:WMCaseInfoMsg")
public class CaseInfoMessage extends MessageContent implements WmCustomMessage {
    /**
     * Field names double as JSON keys in encode and the byte[] constructor. Renaming one changes
     * the wire format and stops older messages from decoding that field.
     */
    private String pastMedicalInfo;
    private String allergyInfo;
    private ArrayList<String> liverFunction;
    private ArrayList<String> kidneyFunction;
    private ArrayList<String> pregnancyInfo;
    private String clinicInfo;
    private String diagnosedInfo;


    /**
     * 给消息赋值。
     */
    public CaseInfoMessage(String pastMedicalInfo, String allergyInfo,
                      ArrayList<String> liverFunction, ArrayList<String> kidneyFunction,
                      ArrayList<String> pregnancyInfo, String clinicInfo, String diagnosedInfo) {
        // The lists are stored as passed, not copied, so changes the caller makes later show up in
        // this message.
        this.pastMedicalInfo = pastMedicalInfo;
        this.allergyInfo = allergyInfo;
        this.liverFunction = liverFunction;
        this.kidneyFunction = kidneyFunction;
        this.pregnancyInfo = pregnancyInfo;
        this.clinicInfo = clinicInfo;
        this.diagnosedInfo = diagnosedInfo;
    }


    /**
     * 构造函数。
     *
     * @param data 消息的 json 格式数据。
     */
    public CaseInfoMessage(byte[] data) {
        // StandardCharsets.UTF_8 needs no checked-exception handling, unlike a charset given by
        // name.
        String jsonStr = new String(data, StandardCharsets.UTF_8);
        try {
            // Gson builds a temporary instance from the JSON, and its values are copied into this
            // one. Any parse error is caught and leaves every field null. Empty input does the
            // same: Gson returns null for it, and the first getter call then fails inside the try.
            CaseInfoMessage model = new Gson().fromJson(jsonStr, CaseInfoMessage.class);
            setPastMedicalInfo(model.getPastMedicalInfo());
            setAllergyInfo(model.getAllergyInfo());
            setLiverFunction(model.getLiverFunction());
            setKidneyFunction(model.getKidneyFunction());
            setPregnancyInfo(model.getPregnancyInfo());
            setClinicInfo(model.getClinicInfo());
            setDiagnosedInfo(model.getDiagnosedInfo());
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        // Serializes this object's fields by reflection. Gson leaves null fields out by default,
        // so unset values are absent and decode back to null.
        String json = new Gson().toJson(this);
        return json.getBytes(StandardCharsets.UTF_8);
    }

    public String getAllergyInfo() {
        return allergyInfo;
    }

    public String getClinicInfo() {
        return clinicInfo;
    }

    public String getDiagnosedInfo() {
        return diagnosedInfo;
    }

    public ArrayList<String> getKidneyFunction() {
        return kidneyFunction;
    }

    public ArrayList<String> getLiverFunction() {
        return liverFunction;
    }

    public String getPastMedicalInfo() {
        return pastMedicalInfo;
    }

    public ArrayList<String> getPregnancyInfo() {
        return pregnancyInfo;
    }

    public void setAllergyInfo(String allergyInfo) {
        this.allergyInfo = allergyInfo;
    }

    public void setClinicInfo(String clinicInfo) {
        this.clinicInfo = clinicInfo;
    }

    public void setDiagnosedInfo(String diagnosedInfo) {
        this.diagnosedInfo = diagnosedInfo;
    }

    public void setKidneyFunction(ArrayList<String> kidneyFunction) {
        this.kidneyFunction = kidneyFunction;
    }

    public void setLiverFunction(ArrayList<String> liverFunction) {
        this.liverFunction = liverFunction;
    }

    public void setPastMedicalInfo(String pastMedicalInfo) {
        this.pastMedicalInfo = pastMedicalInfo;
    }

    public void setPregnancyInfo(ArrayList<String> pregnancyInfo) {
        this.pregnancyInfo = pregnancyInfo;
    }


    /**
     * Android uses this to rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Creator<CaseInfoMessage> CREATOR = new Creator<CaseInfoMessage>() {

        @Override
        public CaseInfoMessage createFromParcel(Parcel source) {
            return new CaseInfoMessage(source);
        }

        @Override
        public CaseInfoMessage[] newArray(int size) {
            return new CaseInfoMessage[size];
        }
    };

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     *
     * @param in 实现了Parcelable接口的类的Parcel。
     */
    public CaseInfoMessage(Parcel in) {
        // Values are read in exactly writeToParcel's order, with lists read by readListFromParcel.
        // Changing one side alone shifts every later value.
        setPastMedicalInfo(ParcelUtils.readFromParcel(in));
        setAllergyInfo(ParcelUtils.readFromParcel(in));
        setLiverFunction(ParcelUtils.readListFromParcel(in, String.class));
        setKidneyFunction(ParcelUtils.readListFromParcel(in, String.class));
        setPregnancyInfo(ParcelUtils.readListFromParcel(in, String.class));
        setClinicInfo(ParcelUtils.readFromParcel(in));
        setDiagnosedInfo(ParcelUtils.readFromParcel(in));

    }

    /**
     * 描述了包含在 Parcelable 对象排列信息中的特殊对象的类型。
     * @return  一个标志位，表明Parcelable对象特殊对象类型集合的排列。
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getPastMedicalInfo());
        ParcelUtils.writeToParcel(dest, getAllergyInfo());
        // Lists use writeListToParcel to match the readListFromParcel calls in the Parcel
        // constructor.
        ParcelUtils.writeListToParcel(dest, getLiverFunction());
        ParcelUtils.writeListToParcel(dest, getKidneyFunction());
        ParcelUtils.writeListToParcel(dest, getPregnancyInfo());
        ParcelUtils.writeToParcel(dest, getClinicInfo());
        ParcelUtils.writeToParcel(dest, getDiagnosedInfo());
    }
}

/*
 * Share payload mapped by Gson, which accepts alternate JSON names for description and url. It
 * carries optional doctor QR details in an inner class. Chainable setters fill the common fields,
 * and toString renders the whole object as JSON.
 */
package com.renvitec.base.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

// 自定义的对象  需要Serializable
@Keep
public class ShareModel implements Serializable {
    /**
     * Gson reads either "description" or "desc" into this field. Serialization always writes
     * "description".
     */
    @SerializedName(alternate = {"desc"}, value = "description")
    public String description;
    public String doctorQRLocalPath;
    public String slaBizID;
    /**
     * Reads "url" or "link" and always writes "url".
     */
    @SerializedName(alternate = {"link"}, value = "url")
    public String url;
    @SerializedName("imgUrl")
    public String imgUrl;
    public String extra;
    @SerializedName("title")
    public String title;
    /**
     * Mapped from the "isSaveImage" key, even though the field is named iShareMode.
     */
    @SerializedName("isSaveImage")
    public String iShareMode;
    public String iconUrl;
    public String bigPicBizType;
    @SerializedName("doctorUrl")
    public String doctorUrl;
    public DoctorQrInfo qrInfo;

    /**
     * A non-static inner class, so every instance holds a reference to an enclosing ShareModel.
     */
    public class DoctorQrInfo {
        @SerializedName("doctorName")
        public String doctorName;
        @SerializedName("shareTitle")
        public String shareTitle;
        @SerializedName("shareContent")
        public String shareContent;
        @SerializedName("shareImageUrl")
        public String shareImageUrl;
        @SerializedName("shareUrl")
        public String shareUrl;
        @SerializedName("department")
        public String department;
        @SerializedName("hospital")
        public String hospital;
        @SerializedName("rank")
        public String rank;
        @SerializedName("qrCodeUrl")
        public String qrCodeUrl;
        @SerializedName("message")
        public String message;
        @SerializedName("doctorAvatar")
        public String doctorAvatar;

    }

    public DoctorQrInfo getQrInfo() {
        return qrInfo;
    }

    /**
     * True only when makeImgUrl is non-empty. Both null and "" give false.
     */
    public boolean isShowMkImagePlat() {
        return !TextUtils.isEmpty(makeImgUrl);
    }

    public void setQrInfo(DoctorQrInfo qrInfo) {
        this.qrInfo = qrInfo;
    }

    @SerializedName("shareToPatientStyle")
    public String share2PatientStyle;

    @SerializedName("corecipeId")
    public String corecipeId;

    @SerializedName("shareFollowing")
    public String shareFollowing;
    public String shareContentType;
    public String showType;
    public Boolean show2IMDialog;

    @SerializedName("questionnaireId")
    public String questionnaireId;
    /**
     * Not annotated, so Gson uses the field name. It stays false unless the JSON sets it.
     */
    public boolean isDoctorInfoCardPage = false;
    public String questionnairePushId;

    public static final String QUESTIONNAIRE_SHARE = "4";

    @SerializedName("agreementWxCircleDesc")
    public String agreementWxCircleDesc;
    @SerializedName("posterImg")
    public String posterImg;
    @SerializedName("makeImgUrl")
    public String makeImgUrl;

    @Expose(serialize = false, deserialize = false)
    public String titleWrap = null;

    public ShareModel() {
    }

    public ShareModel(String title, String description, String imgUrl, String url) {
        this.title = title;
        this.description = description;
        this.imgUrl = imgUrl;
        this.url = url;
    }

    @Override
    public String toString() {
        // A new Gson each call. Null fields are omitted and the primary names apply, so desc
        // appears as "description".
        return new Gson().toJson(this);
    }

    /**
     * Returns this so calls can be chained, e.g. new ShareModel().setTitle(t).setUrl(u).
     */
    public ShareModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareModel setDescription(String description) {
        this.description = description;
        return this;
    }

    public ShareModel setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public ShareModel setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareModel setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public ShareModel setDoctorQRLocalPath(String doctorQRLocalPath) {
        this.doctorQRLocalPath = doctorQRLocalPath;
        return this;
    }
}

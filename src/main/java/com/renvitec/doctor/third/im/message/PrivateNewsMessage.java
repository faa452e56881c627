/*
 * Defines a private announcement message for Rong IM with a title, display URL, detail label,
 * template string, model string, target URL and optional extra text. The no-argument constructor
 * is private, so messages are built in code through obtain. encode writes the fields to UTF-8 JSON
 * with org.json, and the byte-array constructor reads them back key by key. The Parcel constructor
 * and writeToParcel move the same seven strings through ParcelUtils in one fixed order, which both
 * must share.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：私信公告 message
 * <p>
 */
@MessageTag(value = "RCD:WMPrivateNewsMsg", flag = 3)
public class PrivateNewsMessage extends MessageContent implements WmCustomMessage {

    private String title;
    private String showUrl;
    private String detailLabel;
    private String templateString;
    private String senateModelString;
    private String url;
    private String extra;

    private PrivateNewsMessage() {

    }

    /**
     * Factory for outgoing messages. It sets six fields, including url, but not extra, so extra
     * stays null and is left out of encode output unless setExtra is called.
     */
    public static PrivateNewsMessage obtain(String title, String showUrl, String detailLabel,
                                            String templateString, String senateModelString, String url) {
        PrivateNewsMessage model = new PrivateNewsMessage();
        model.setTitle(title);
        model.setShowUrl(showUrl);
        model.setDetailLabel(detailLabel);
        model.setTemplateString(templateString);
        model.setSenateModelString(senateModelString);
        model.setUrl(url);

        return model;
    }

    /**
     * Rebuilds a message from encode output. Each field is set only when its key exists, so a
     * missing key leaves that field null.
     */
    public PrivateNewsMessage(byte[] data) {

        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // Malformed JSON makes this constructor throw before any field is set. The
            // JSONException is caught and printed, and all fields stay null.
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("title")) {
                setTitle(jsonObj.optString("title"));
            }
            if (jsonObj.has("showUrl")) {
                setShowUrl(jsonObj.optString("showUrl"));
            }
            if (jsonObj.has("detailLabel")) {
                setDetailLabel(jsonObj.optString("detailLabel"));
            }
            if (jsonObj.has("templateString")) {
                setTemplateString(jsonObj.optString("templateString"));
            }
            if (jsonObj.has("senateModelString")) {
                setSenateModelString(jsonObj.optString("senateModelString"));
            }
            if (jsonObj.has("url")) {
                setUrl(jsonObj.optString("url"));
            }
            if (jsonObj.has("extra")) {
                setExtra(jsonObj.optString("extra"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public byte[] encode() {
        // putOpt skips entries whose value is null, so unset fields, url included, are absent from
        // the output, and on decoding the has checks leave them null.
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.putOpt("title", getTitle());
            jsonObj.putOpt("showUrl", getShowUrl());
            jsonObj.putOpt("detailLabel", getDetailLabel());
            jsonObj.putOpt("templateString", getTemplateString());
            jsonObj.putOpt("senateModelString", getSenateModelString());
            jsonObj.putOpt("url", getUrl());

            // extra is written only when it is non-empty, so an empty string comes back as null
            // after decoding.
            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.putOpt("extra", getExtra());
            }

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only if the UTF-8 charset is reported as unsupported, in which case null is
        // returned instead of bytes.
        return null;
    }


    public String getDetailLabel() {
        return detailLabel;
    }

    public String getExtra() {
        return extra;
    }

    public String getSenateModelString() {
        return senateModelString;
    }

    public String getShowUrl() {
        return showUrl;
    }

    public String getTemplateString() {
        return templateString;
    }

    public String getTitle() {
        return title;
    }


    public void setDetailLabel(String detailLabel) {
        this.detailLabel = detailLabel;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setSenateModelString(String senateModelString) {
        this.senateModelString = senateModelString;
    }

    public void setShowUrl(String showUrl) {
        this.showUrl = showUrl;
    }

    public void setTemplateString(String templateString) {
        this.templateString = templateString;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PrivateNewsMessage> CREATOR = new Parcelable.Creator<PrivateNewsMessage>() {

        @Override
        public PrivateNewsMessage createFromParcel(Parcel source) {
            return new PrivateNewsMessage(source);
        }

        @Override
        public PrivateNewsMessage[] newArray(int size) {
            return new PrivateNewsMessage[size];
        }
    };

    /**
     * Reads the seven strings in the order writeToParcel writes them, with url sixth and extra
     * last. A mismatch would put each value into the wrong field.
     */
    public PrivateNewsMessage(Parcel in) {
        setTitle(ParcelUtils.readFromParcel(in));
        setShowUrl(ParcelUtils.readFromParcel(in));
        setDetailLabel(ParcelUtils.readFromParcel(in));
        setTemplateString(ParcelUtils.readFromParcel(in));
        setSenateModelString(ParcelUtils.readFromParcel(in));
        setUrl(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
    }

    /**
     * This order is the Parcel layout: title, showUrl, detailLabel, templateString,
     * senateModelString, url, extra.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getShowUrl());
        ParcelUtils.writeToParcel(dest, getDetailLabel());
        ParcelUtils.writeToParcel(dest, getTemplateString());
        ParcelUtils.writeToParcel(dest, getSenateModelString());
        ParcelUtils.writeToParcel(dest, getUrl());
        ParcelUtils.writeToParcel(dest, getExtra());
    }

}

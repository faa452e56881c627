/*
 * Defines a custom IM message, persisted and counted, holding a person card. The card has a name,
 * hospital, department, title, avatar URL, an optional label and optional extra text. obtain fills
 * the first six for sending. encode writes them as UTF-8 JSON plus any sender user info, and the
 * byte[] constructor reads that JSON back. The Parcel constructor and writeToParcel move all eight
 * values, user info last, through ParcelUtils in one fixed order.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 名片消息
 *
 */
@MessageTag(flag = MessageTag.ISPERSISTED | MessageTag.ISCOUNTED, value = "RCD:WMBusinessCardMsg")
public class CardMessage extends MessageContent implements WmCustomMessage {
    private static final String TAG = "BusinessCardMessage";
    private String name;//名字
    private String hospital;//医院
    private String department;//科室
    private String title;//职称

    private String headUrl;//头像
    /**
     * Optional fields: encode writes them only when non-empty.
     */
    private String cardLabel;
    private String extra;

    /**
     * extra and user info are not set here; call setExtra or setUserInfo afterwards if they are
     * needed.
     */
    public static CardMessage obtain(String name, String hospital, String
                                              department, String title, String headUrl, String cardLabel) {
        CardMessage model = new CardMessage();
        model.setName(name);
        model.setHospital(hospital);
        model.setDepartment(department);
        model.setTitle(title);
        model.setHeadUrl(headUrl);
        model.setCardLabel(cardLabel);

        return model;
    }

    protected CardMessage() {
    }


    /**
     * 构造函数。
     *
     * @param data 消息的 json 格式数据。
     */
    public CardMessage(byte[] data) {
        // UTF-8 is always available on Java platforms, so the catch below is not expected to run.
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            // All keys are read inside one try, and a missing key leaves its field null. A
            // JSONException partway through, such as a user value that is not an object, leaves
            // the later fields unset while earlier ones keep their values.
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("name"))
                this.setName(jsonObj.optString("name"));
            if (jsonObj.has("hospital"))
                this.setHospital(jsonObj.getString("hospital"));
            if (jsonObj.has("department"))
                this.setDepartment(jsonObj.getString("department"));
            if (jsonObj.has("title"))
                this.setTitle(jsonObj.getString("title"));
            if (jsonObj.has("headUrl"))
                this.setHeadUrl(jsonObj.getString("headUrl"));
            if (jsonObj.has("cardLabel"))
                this.setCardLabel(jsonObj.getString("cardLabel"));
            if (jsonObj.has("extra")) {
                this.setExtra(jsonObj.optString("extra"));
            }

            if (jsonObj.has("user")) {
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
            // JSONObject.put with a null value removes the key instead of storing JSON null. Unset
            // fields are therefore absent and decode back to null.
            jsonObj.put("name", name);
            jsonObj.put("hospital", hospital);
            jsonObj.put("department", department);
            jsonObj.put("title", title);
            jsonObj.put("headUrl", headUrl);

            // An empty cardLabel or extra is left out, so a card sent with an empty string there
            // decodes with null.
            if (!TextUtils.isEmpty(getCardLabel())) {
                jsonObj.putOpt("cardLabel", getCardLabel());
            }

            if (!TextUtils.isEmpty(getExtra())) {
                jsonObj.put("extra", getExtra());
            }

            if (getJSONUserInfo() != null) {
                jsonObj.putOpt("user", getJSONUserInfo());
            }

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            // Returns null only if UTF-8 encoding is unavailable.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    public String getCardLabel() {
        return cardLabel;
    }

    public String getDepartment() {
        return department;
    }



    public String getExtra() {
        return extra;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public String getHospital() {
        return hospital;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }


    public void setCardLabel(String cardLabel) {
        this.cardLabel = cardLabel;
    }

    public void setDepartment(String department) {
        this.department = department;
    }


    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }


    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    /**
     * Android uses this to rebuild the message from a Parcel through the Parcel constructor.
     */
    public static final Creator<CardMessage> CREATOR = new Creator<CardMessage>() {

        @Override
        public CardMessage createFromParcel(Parcel source) {
            return new CardMessage(source);
        }

        @Override
        public CardMessage[] newArray(int size) {
            return new CardMessage[size];
        }
    };

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     *
     * @param in 实现了Parcelable接口的类的Parcel。
     */
    public CardMessage(Parcel in) {

        // Eight reads in exactly writeToParcel's order: seven strings, then UserInfo. Adding or
        // moving a field on one side without the other shifts every later value.
        setName(ParcelUtils.readFromParcel(in));
        setHospital(ParcelUtils.readFromParcel(in));
        setDepartment(ParcelUtils.readFromParcel(in));
        setTitle(ParcelUtils.readFromParcel(in));
        setHeadUrl(ParcelUtils.readFromParcel(in));
        setCardLabel(ParcelUtils.readFromParcel(in));
        setExtra(ParcelUtils.readFromParcel(in));
        setUserInfo(ParcelUtils.readFromParcel(in, UserInfo.class));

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

        // Order must mirror the Parcel constructor, with getUserInfo last to match its UserInfo
        // read.
        ParcelUtils.writeToParcel(dest, getName());
        ParcelUtils.writeToParcel(dest, getHospital());
        ParcelUtils.writeToParcel(dest, getDepartment());
        ParcelUtils.writeToParcel(dest, getTitle());
        ParcelUtils.writeToParcel(dest, getHeadUrl());
        ParcelUtils.writeToParcel(dest, getCardLabel());
        ParcelUtils.writeToParcel(dest, getExtra());
        ParcelUtils.writeToParcel(dest, getUserInfo());

    }
}

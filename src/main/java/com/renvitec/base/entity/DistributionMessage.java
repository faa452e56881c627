/*
 * Custom Rong IM message content carrying five strings: title, icon, two role-specific URLs and
 * extraData. encode writes them as UTF-8 JSON and the byte[] constructor reads them back. The
 * Parcel constructor and writeToParcel copy the same five fields in a fixed order, and CREATOR
 * rebuilds instances from a Parcel. The obtain factories build an instance through the setters.
 */
package com.renvitec.base.entity;

import android.os.Parcel;
import android.util.Log;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;
import com.renvitec.base.util.XLog2;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@Keep
@MessageTag(value = "RCD:WMDistributionMsg", flag = 3)
public class DistributionMessage extends MessageContent implements WmCustomMessage {
    /**
     * Computed per instance from the runtime class, so a subclass logs under its own simple name.
     */
    final String TAG = getClass().getSimpleName();
    @SerializedName("title")
    private String title;
    @SerializedName("icon")
    private String icon;
    @SerializedName("urlForPatient")
    private String urlForPatient;
    @SerializedName("urlForDoctor")
    private String urlForDoctor;
    @SerializedName("extraData")
    private String   extraData;

    // 向Message中写入实例化DistributionMessage对应的参数。
    public static MessageContent obtain(String title, String icon, String urlForPatient, String urlForDoctor) {
        // Passes null for extraData; encode then leaves that key out, because JSONObject.put with
        // a null value removes the mapping.
        return obtain(title, icon, urlForPatient, urlForDoctor, null);
    }

    /**
     * Used only by obtain, which then fills the fields through the setters.
     */
    protected DistributionMessage() {
    }

    /**
     * Decodes the bytes from encode. Any failure, such as null data or malformed JSON, is only
     * printed. Fields parsed before the failure keep their values and the rest stay null.
     */
    public DistributionMessage(byte[] data) {
        try {
            String jsonStr = new String(data, "UTF-8");
            XLog2.debugWithTag(TAG, "jsonString >>" + jsonStr);

            JSONObject jsonObj = new JSONObject(jsonStr);
            // The has() check keeps an absent key as null instead of optString's empty-string
            // default. For example, {"title":"A"} leaves icon null, not "".
            if (jsonObj.has("title"))
                title = jsonObj.optString("title");
            if (jsonObj.has("icon"))
                icon = jsonObj.optString("icon");
            if (jsonObj.has("urlForPatient"))
                urlForPatient = jsonObj.optString("urlForPatient");
            if (jsonObj.has("urlForDoctor"))
                urlForDoctor = jsonObj.optString("urlForDoctor");
            if (jsonObj.has("extraData"))
                extraData = jsonObj.optString("extraData");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same five keys the byte[] constructor reads, so a message survives a round trip.
     * Null fields are omitted from the JSON and decode back to null.
     */
    @Override
    public byte[] encode() {
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("title", title);
            jsonObj.put("icon", icon);
            jsonObj.put("urlForPatient", urlForPatient);
            jsonObj.put("urlForDoctor", urlForDoctor);
            jsonObj.put("extraData", extraData);
            String jsonStr = jsonObj.toString();
            return jsonStr.getBytes("UTF-8");
        } catch (Exception e) {
            Log.e("JSONException", e.getMessage());
        }
        // Reached only after a JSON or encoding failure, so callers get null instead of bytes.
        return null;
    }

    /**
     * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。
     *
     * @param in 实现了Parcelable 接口的类的实例化。
     */
    public DistributionMessage(Parcel in) {

        // Reads must follow writeToParcel's order exactly: title, icon, urlForPatient,
        // urlForDoctor, extraData. Swapping two reads would silently put values into the wrong
        // fields.
        title = ParcelUtils.readFromParcel(in);
        icon = ParcelUtils.readFromParcel(in);
        urlForPatient = ParcelUtils.readFromParcel(in);
        urlForDoctor = ParcelUtils.readFromParcel(in);
        extraData = ParcelUtils.readFromParcel(in);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    /**
     * Parcelable hook that rebuilds a message through the Parcel constructor and sizes arrays for
     * batch unparcelling.
     */
    public static final Creator<DistributionMessage> CREATOR = new Creator<DistributionMessage>() {

        public DistributionMessage createFromParcel(Parcel source) {
            return new DistributionMessage(source);
        }

        public DistributionMessage[] newArray(int size) {
            return new DistributionMessage[size];
        }
    };

    /**
     * 将类的数据写入外部提供的 Parcel 中。
     *
     * @param dest  对象被写入的 Parcel。
     * @param flags 对象如何被写入的附加标志。
     */
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract the Parcel constructor reads back. Keep both lists in step
        // when adding a field.
        ParcelUtils.writeToParcel(dest, title);//该类为工具类，对消息中属性进行序列化
        ParcelUtils.writeToParcel(dest, icon);//该类为工具类，对消息中属性进行序列化
        ParcelUtils.writeToParcel(dest, urlForPatient);//该类为工具类，对消息中属性进行序列化
        ParcelUtils.writeToParcel(dest, urlForDoctor);//该类为工具类，对消息中属性进行序列化
        ParcelUtils.writeToParcel(dest, extraData);//该类为工具类，对消息中属性进行序列化
    }


    /*------------------------ Getter & Setter  -------------------------------*/

    public String getExtraData() {
        return extraData;
    }

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getUrlForDoctor() {
        return urlForDoctor;
    }

    public String getUrlForPatient() {
        return urlForPatient;
    }

    public void setExtraData(String extraData) {
        this.extraData = extraData;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrlForDoctor(String urlForDoctor) {
        this.urlForDoctor = urlForDoctor;
    }

    public void setUrlForPatient(String urlForPatient) {
        this.urlForPatient = urlForPatient;
    }

    // 向Message中写入实例化DistributionMessage对应的参数。
    public static MessageContent obtain(String title, String icon , String urlForPatient , String urlForDoctor , String extraData) {
        // The protected constructor leaves every field null, and the setters below fill all five.
        DistributionMessage model = new DistributionMessage();
        model.setTitle(title);
        model.setIcon(icon);
        model.setUrlForPatient(urlForPatient);
        model.setUrlForDoctor(urlForDoctor);
        model.setExtraData(extraData);
        return model;
    }
}

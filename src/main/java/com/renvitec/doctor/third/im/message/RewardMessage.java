/*
 * Carries a gift message: patient name, doctor name, gift name and gift icon. obtain builds one
 * through the private constructor. encode writes the four strings as a JSON object, and the byte[]
 * constructor reads the same keys back. The Parcel methods move the four strings in one fixed
 * order. The doctor-name and gift-name getters substitute fixed labels when their fields are
 * empty.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;
import android.text.TextUtils;
import android.util.Log;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RCD:WMRewardMsg",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class RewardMessage extends MessageContent implements WmCustomMessage {

    public static final Creator<RewardMessage> CREATOR = new Creator<RewardMessage>() {
        @Override
        public RewardMessage createFromParcel(Parcel source) {
            return new RewardMessage(source);
        }

        @Override
        public RewardMessage[] newArray(int size) {
            return new RewardMessage[size];
        }
    };
    private String patientName;
    private String doctorName;
    private String giftName;
    private String giftIcon;

    /**
     * 给消息赋值(备注：只用来设置属性；这里不会真正发送消息。)
     */
    private RewardMessage(String patientName, String doctorName, String giftName, String giftIcon) {
        this.patientName = patientName;
        this.doctorName = doctorName;
        this.giftName = giftName;
        this.giftIcon = giftIcon;
    }

    /**
     * Returns the base type MessageContent, so callers must cast the result to reach the getters.
     */
    public static MessageContent obtain(String patientName, String doctorName, String giftName, String giftIcon) {
        return new RewardMessage(patientName, doctorName, giftName, giftIcon);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject();
            // Android's JSONObject drops a key whose value is null. An unset name therefore
            // produces no key, and it decodes back to null.
            jsonObj.put("patientName", patientName);
            jsonObj.put("doctorName", doctorName);
            jsonObj.put("giftName", giftName);
            jsonObj.put("giftIcon", giftIcon);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (Exception e) {
            Log.e("JSONException", e.getMessage());
        }

        return null;

    }

    public String getDoctorName() {
        // Null and empty both fall back to a fixed label, so this getter never returns empty text.
        // getPatientName and getGiftIcon have no such fallback.
        if (TextUtils.isEmpty(doctorName)) {
            return "医生";
        }
        return doctorName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public String getGiftName() {
        // Same rule as getDoctorName: a null or empty gift name yields a fixed label instead.
        if (TextUtils.isEmpty(giftName)) {
            return "心意";
        }
        return giftName;
    }

    public String getPatientName() {
        return patientName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is patientName, doctorName, giftName, giftIcon; the Parcel constructor depends on
        // this order.
        ParcelUtils.writeToParcel(dest, patientName);
        ParcelUtils.writeToParcel(dest, doctorName);
        ParcelUtils.writeToParcel(dest, giftName);
        ParcelUtils.writeToParcel(dest, giftIcon);
    }

    /**
     * 注意：所有 MessageContent 的子类必须提供此构造方法。
     *
     * @param data 消息内容
     */
    public RewardMessage(byte[] data) {

        // A failure at any step is caught and printed. Fields set before the failure keep their
        // values, and the rest stay null.
        try {
            JSONObject jsonObj;
            String jsonStr;

            jsonStr = new String(data, "UTF-8");

            jsonObj = new JSONObject(jsonStr);
            // Prints the whole parsed payload to standard output on every decode.
            System.out.println("获取的数据 >>> " + jsonObj);
            if (jsonObj.has("patientName")) {
                patientName = jsonObj.optString("patientName");
            }
            if (jsonObj.has("doctorName")) {
                doctorName = jsonObj.optString("doctorName");
            }
            if (jsonObj.has("giftName")) {
                giftName = jsonObj.optString("giftName");
            }
            if (jsonObj.has("giftIcon")) {
                giftIcon = jsonObj.optString("giftIcon");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RewardMessage(Parcel in) {
        patientName = ParcelUtils.readFromParcel(in);
        doctorName = ParcelUtils.readFromParcel(in);
        giftName = ParcelUtils.readFromParcel(in);
        giftIcon = ParcelUtils.readFromParcel(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }
}

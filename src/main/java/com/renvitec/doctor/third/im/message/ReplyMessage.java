/*
 * Carries a reply: the name of the person replied to, the quoted text and the reply text. obtain
 * builds one locally through the private constructor. encode turns the three strings into a JSON
 * object, and the byte[] constructor reads the same keys back. writeToParcel and the Parcel
 * constructor move the three strings in one fixed order.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;
import android.util.Log;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONObject;

@MessageTag(value = "RCD:WMReplyMsg",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class ReplyMessage extends MessageContent implements WmCustomMessage {

    public static final Creator<ReplyMessage> CREATOR = new Creator<ReplyMessage>() {
        @Override
        public ReplyMessage createFromParcel(Parcel source) {
            return new ReplyMessage(source);
        }

        @Override
        public ReplyMessage[] newArray(int size) {
            return new ReplyMessage[size];
        }
    };
    private String targetName;
    private String targetContent;
    private String replyMessage;

    /**
     * 给消息赋值(备注：只用来设置属性；这里不会真正发送消息。)
     * <p>
     * targetName 被回复者名称
     * targetContent 被回复的内容
     * replyMessage 回复内容
     */
    private ReplyMessage(String targetName, String targetContent, String replyMessage) {
        this.targetName = targetName;
        this.targetContent = targetContent;
        this.replyMessage = replyMessage;
    }

    /**
     * Returns the base type MessageContent, so callers must cast the result before they can use
     * the getters.
     */
    public static MessageContent obtain(String targetName, String targetContent, String replyMessage) {
        return new ReplyMessage(targetName, targetContent, replyMessage);
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject();
            // On Android's JSONObject, putting a null value removes the key. Null fields are thus
            // left out of the JSON, and they decode back to null because the byte[] constructor
            // only sets keys that are present.
            jsonObj.put("targetName", targetName);
            jsonObj.put("targetContent", targetContent);
            jsonObj.put("replyMessage", replyMessage);
            return jsonObj.toString().getBytes("UTF-8");
        } catch (Exception e) {
            Log.e("JSONException", e.getMessage());
        }

        return null;

    }

    public String getReplyMessage() {
        return replyMessage;
    }

    public String getTargetContent() {
        return targetContent;
    }

    public String getTargetName() {
        return targetName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is targetName, targetContent, replyMessage; the Parcel constructor reads them in
        // that same sequence.
        ParcelUtils.writeToParcel(dest, targetName);
        ParcelUtils.writeToParcel(dest, targetContent);
        ParcelUtils.writeToParcel(dest, replyMessage);
    }

    /**
     * 注意：所有 MessageContent 的子类必须提供此构造方法。
     *
     * @param data 消息内容
     */
    public ReplyMessage(byte[] data) {

        // A failure at any step is caught and printed. Fields assigned before the failure keep
        // their values, and the rest stay null.
        try {
            JSONObject jsonObj;
            String jsonStr;

            jsonStr = new String(data, "UTF-8");

            jsonObj = new JSONObject(jsonStr);
            // Prints the whole parsed payload to standard output on every decode.
            System.out.println("获取的数据 >>> " + jsonObj);
            if (jsonObj.has("targetName")) {
                targetName = jsonObj.optString("targetName");
            }
            if (jsonObj.has("targetContent")) {
                targetContent = jsonObj.optString("targetContent");
            }
            if (jsonObj.has("replyMessage")) {
                replyMessage = jsonObj.optString("replyMessage");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ReplyMessage(Parcel in) {
        targetName = ParcelUtils.readFromParcel(in);
        targetContent = ParcelUtils.readFromParcel(in);
        replyMessage = ParcelUtils.readFromParcel(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }
}

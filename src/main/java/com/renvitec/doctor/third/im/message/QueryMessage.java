/*
 * Carries an inquiry made of one text and a list of image URLs as a custom IM message. encode
 * writes them as a JSON object under the keys inquiryTextMsg and inquiryPictureArr, and the byte[]
 * constructor reads the same keys back. writeToParcel and the Parcel constructor move the same two
 * fields in one fixed order. The text lives in the field title but is read and written through
 * getContent and setContent.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;
import android.util.Log;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tag value names this type on the wire, and the flags mark such messages as counted and
 * persisted.
 */
@MessageTag(value = "RCD:WMInquiryMsg",
        flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class QueryMessage extends MessageContent implements WmCustomMessage {

    /**
     * Rebuilds instances through the Parcel constructor, which must read fields in exactly the
     * order writeToParcel writes them.
     */
    public static final Creator<QueryMessage> CREATOR = new Creator<QueryMessage>() {
        @Override
        public QueryMessage createFromParcel(Parcel source) {
            return new QueryMessage(source);
        }

        @Override
        public QueryMessage[] newArray(int size) {
            return new QueryMessage[size];
        }
    };
    private String title;
    private ArrayList<String> imageUrls;

    protected QueryMessage() {
    }

    /**
     * 将消息序列化为 JSON。
     * <p>
     * inquiryTextMsg 文字内容
     * inquiryPictureArr 图片地址
     */
    @Override
    public byte[] encode() {
        JSONArray jsonArray = null;
        JSONObject jsonObj = new JSONObject();
        try {
            // If a JSONException is thrown, it is only logged and the object is still serialized
            // below with whatever keys were added before the failure.
            jsonArray = new JSONArray(imageUrls);
            jsonObj.put("inquiryTextMsg", title);
            jsonObj.put("inquiryPictureArr", jsonArray);

        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }


    public String getContent() {
        return title;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }


    public void setContent(String content) {
        this.title = content;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Text first, then the list; the Parcel constructor reads them back in this same order.
        ParcelUtils.writeToParcel(dest, title);
        ParcelUtils.writeListToParcel(dest, imageUrls);
    }

    /**
     * 构造。
     *
     * @param title     文字内容
     * @param imageUrls 图片地址
     */
    public QueryMessage(String title, ArrayList<String> imageUrls) {
        setContent(title);
        setImageUrls(imageUrls);
    }

    /**
     * 构造。
     * @param data 消息内容
     */
    public QueryMessage(byte[] data) {

        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // Each key is applied only when present, so a payload without inquiryPictureArr leaves
            // imageUrls null rather than an empty list.
            if (jsonObj.has("inquiryTextMsg")) {
                setContent(jsonObj.optString("inquiryTextMsg"));
            }
            if (jsonObj.has("inquiryPictureArr")) {

                JSONArray jsonArray = jsonObj.getJSONArray("inquiryPictureArr");
                ArrayList<String> list = new ArrayList<>();

                // Every element is read as a string into a fresh list. If one read throws, the
                // loop stops, the exception is printed, and imageUrls keeps its earlier value,
                // because setImageUrls runs only after the loop completes.
                for (int i = 0; i < jsonArray.length(); i++) {
                    String value = jsonArray.getString(i);
                    list.add(value);
                }

                setImageUrls(list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public QueryMessage(Parcel in) {
        // Same order as writeToParcel: the text, then the string list.
        title = ParcelUtils.readFromParcel(in);
        imageUrls = ParcelUtils.readListFromParcel(in, String.class);
    }


    @Override
    public int describeContents() {
        return 0;
    }
}

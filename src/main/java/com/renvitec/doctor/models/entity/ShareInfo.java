/*
 * Share data mapped by Gson. Its toString builds a JSON string by hand with org.json rather than
 * with Gson.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享收藏信息
 */

public class ShareInfo {

    @SerializedName("url")
    public String url;

    @SerializedName("title")
    public String title;

    @SerializedName("shareImgUrl")
    public String shareImgUrl;

    @SerializedName("type")
    public String type;

    @SerializedName("commentNum")
    public String commentNum;

    @SerializedName("liushuihao")
    public String liushuihao;

    @SerializedName("desc")
    public String desc;

    @SerializedName("img")
    public String img;

    /**
     * Writes six of the eight fields and leaves out title and img. org.json drops a key whose
     * value is null, so with only url "u" set the result is {"url":"u"}.
     */
    @Override
    public String toString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("url", url);
            jsonObject.put("shareImgUrl", shareImgUrl);
            jsonObject.put("type", type);
            jsonObject.put("commentNum", commentNum);
            jsonObject.put("liushuihao", liushuihao);
            jsonObject.put("desc", desc);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only when put throws, and then gives an empty string.
        return "";
    }
}

package com.renvitec.doctor.third.im.message;

import android.os.Parcel;

import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.imlib.model.MessageContent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the card messages whose body is one flat JSON object: the fields are read from it, and
 * encode and the parcel carry it whole.
 */
public abstract class JsonFieldsMessage extends MessageContent implements WmCustomMessage {

    protected JSONObject json;

    protected JsonFieldsMessage(byte[] data) {
        try {
            // Decoded as UTF-8. Anything that is not a JSON object, a JSON array included, leaves
            // an empty object, so getters return null or 0 instead of throwing.
            json = new JSONObject(new String(data, StandardCharsets.UTF_8));
        } catch (Exception e) {
            json = new JSONObject();
        }
    }

    protected JsonFieldsMessage(Parcel in) {
        // Reads the single string that writeToParcel writes. The two must stay in step.
        this(in.readString().getBytes(StandardCharsets.UTF_8));
    }

    /** The field's text, or null when the body lacks it. */
    protected String text(String key) {
        // A field holding JSON null also counts as absent. optString alone would turn a missing
        // field into "".
        return json.isNull(key) ? null : json.optString(key);
    }

    protected List<String> texts(String key) {
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<String> out = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            out.add(array.optString(i));
        }
        return out;
    }

    @Override
    public byte[] encode() {
        // The whole parsed object is written back, so fields without getters are kept.
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json.toString());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Defines a rich-text card chat message for the Rong IM library, carrying URLs, an icon and image,
 * an action, a tip, key/value content rows and tags. To send the message, encode turns the whole
 * object into UTF-8 JSON with Gson, and the byte-array constructor rebuilds it, with JSON keys
 * taken from the SerializedName annotations. To pass the message between components, it implements
 * Parcelable. writeToParcel and the Parcel constructor must visit the fields in the same order.
 * The nested ParamsBeanX, TipBean and ContentsBean types each carry their own matching write/read
 * pair and CREATOR.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *  富文本卡片
 * </pre>
 */

@MessageTag(value = "RCD:WMMixContentCardMsg", flag = 3)
public class MixContentMessage extends MessageContent implements WmCustomMessage {
    @SerializedName("customerAccessUrl")
    public String customerAccessUrl;
    @SerializedName("doctorAccessUrl")
    public String doctorAccessUrl;
    @SerializedName("icon")
    public String icon;
    @SerializedName("img")
    public String img;
    /**
     * Nested object holding a type string and a string map. It is parcelled through its own
     * CREATOR, and a null value stays null in both the JSON and Parcel forms.
     */
    @SerializedName("actionParams")
    public ParamsBeanX actionParams;
    @SerializedName("scene")
    public String scene;
    @SerializedName("text")
    public String text;
    @SerializedName("tip")
    public TipBean tip;
    @SerializedName("title")
    public String title;
    @SerializedName("pushContent")
    public String pushContent;
    /**
     * Ordered rows, each a key and a value with its own style string. A null list stays null
     * through the Parcel, because writeTypedList and createTypedArrayList both handle a missing
     * list.
     */
    @SerializedName("contents")
    public List<ContentsBean> contents;
    @SerializedName("tags")
    public List<String> tags;

    @Override
    public byte[] encode() {
        // Gson writes each non-transient field under its SerializedName key. With default Gson
        // settings null fields are left out, so the decoder sees them as absent and they stay
        // null.
        String json = new Gson().toJson(this);
        return json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the Parcel layout. The Parcel constructor reads the same twelve fields
     * in the same sequence, so any added, removed or reordered field must change in both places,
     * or later reads shift onto the wrong values.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerAccessUrl);
        dest.writeString(this.doctorAccessUrl);
        dest.writeString(this.icon);
        dest.writeString(this.img);
        dest.writeParcelable(this.actionParams, flags);
        dest.writeString(this.scene);
        dest.writeString(this.text);
        dest.writeParcelable(this.tip, flags);
        dest.writeString(this.title);
        dest.writeString(this.pushContent);
        dest.writeTypedList(this.contents);
        dest.writeStringList(this.tags);
    }

    /**
     * Used to build a message in code. Gson also creates its temporary instance through this
     * constructor when decoding.
     */
    public MixContentMessage() {
    }

    /**
     * Decodes the bytes that encode produced. Gson builds a temporary instance, and its fields are
     * copied onto this one, because a constructor cannot replace itself. Any failure is caught and
     * printed, and every field is left null. Failures include malformed JSON, null data, and a
     * literal null body, which makes fromJson return null so the first copy throws.
     */
    public MixContentMessage(byte[] data) {
        try {
            String jsonStr = new String(data, StandardCharsets.UTF_8);
            MixContentMessage model = new Gson().fromJson(jsonStr, MixContentMessage.class);
            this.customerAccessUrl = model.customerAccessUrl;
            this.doctorAccessUrl = model.doctorAccessUrl;
            this.icon = model.icon;
            this.img = model.img;
            this.actionParams = model.actionParams;
            this.scene = model.scene;
            this.text = model.text;
            this.tip = model.tip;
            this.title = model.title;
            this.pushContent = model.pushContent;
            this.contents = model.contents;
            this.tags = model.tags;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Nested parcelables are
     * loaded with their own class loaders so that their bean types resolve.
     */
    protected MixContentMessage(Parcel in) {
        this.customerAccessUrl = in.readString();
        this.doctorAccessUrl = in.readString();
        this.icon = in.readString();
        this.img = in.readString();
        this.actionParams = in.readParcelable(ParamsBeanX.class.getClassLoader());
        this.scene = in.readString();
        this.text = in.readString();
        this.tip = in.readParcelable(TipBean.class.getClassLoader());
        this.title = in.readString();
        this.pushContent = in.readString();
        this.contents = in.createTypedArrayList(ContentsBean.CREATOR);
        this.tags = in.createStringArrayList();
    }

    /**
     * Lets Parcelable consumers rebuild instances from a Parcel through the protected constructor,
     * or allocate typed arrays.
     */
    public static final Creator<MixContentMessage> CREATOR = new Creator<MixContentMessage>() {
        @Override
        public MixContentMessage createFromParcel(Parcel source) {
            return new MixContentMessage(source);
        }

        @Override
        public MixContentMessage[] newArray(int size) {
            return new MixContentMessage[size];
        }
    };


    /**
     * Action descriptor made of a type plus free-form string parameters. In its Parcel form the
     * map is stored as a count followed by alternating keys and values.
     */
    public static class ParamsBeanX implements Parcelable {
        @SerializedName("type")
        public String type;
        @SerializedName("params")
        public Map<String, String> params;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.type);
            // A count of -1 marks a null map so it can be told apart from an empty one. For
            // example, {"id":"7"} is written as 1, "id", "7", and an empty map is written as just
            // 0.
            dest.writeInt(this.params == null ? -1 : this.params.size());
            if (this.params != null) {
                for (Map.Entry<String, String> entry : this.params.entrySet()) {
                    dest.writeString(entry.getKey());
                    dest.writeString(entry.getValue());
                }
            }
        }

        public ParamsBeanX() {
        }

        protected ParamsBeanX(Parcel in) {
            this.type = in.readString();
            int paramsSize = in.readInt();
            // A negative count restores null and skips the loop, since i < -1 is false at once.
            // Otherwise the map is presized and refilled from that many key/value pairs, read in
            // write order.
            this.params = paramsSize < 0 ? null : new HashMap<String, String>(paramsSize);
            for (int i = 0; i < paramsSize; i++) {
                String key = in.readString();
                String value = in.readString();
                this.params.put(key, value);
            }
        }

        public static final Creator<ParamsBeanX> CREATOR = new Creator<ParamsBeanX>() {
            @Override
            public ParamsBeanX createFromParcel(Parcel source) {
                return new ParamsBeanX(source);
            }

            @Override
            public ParamsBeanX[] newArray(int size) {
                return new ParamsBeanX[size];
            }
        };
    }

    /**
     * Tip text and a style string for each of the customer side and the doctor side. Its four
     * strings are parcelled in declaration order and read back in the same order.
     */
    public static class TipBean implements Parcelable {
        @SerializedName("customerTip")
        public String customerTip;
        @SerializedName("doctorTip")
        public String doctorTip;
        @SerializedName("customerTipStyle")
        public String customerTipStyle;
        @SerializedName("doctorTipStyle")
        public String doctorTipStyle;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.customerTip);
            dest.writeString(this.doctorTip);
            dest.writeString(this.customerTipStyle);
            dest.writeString(this.doctorTipStyle);
        }

        public TipBean() {
        }

        protected TipBean(Parcel in) {
            this.customerTip = in.readString();
            this.doctorTip = in.readString();
            this.customerTipStyle = in.readString();
            this.doctorTipStyle = in.readString();
        }

        public static final Creator<TipBean> CREATOR = new Creator<TipBean>() {
            @Override
            public TipBean createFromParcel(Parcel source) {
                return new TipBean(source);
            }

            @Override
            public TipBean[] newArray(int size) {
                return new TipBean[size];
            }
        };
    }

    /**
     * One card row: a key and a value, each paired with a style string, parcelled as four strings
     * in a fixed order.
     */
    public static class ContentsBean implements Parcelable {
        @SerializedName("key")
        public String key;
        @SerializedName("keyStyle")
        public String keyStyle;
        @SerializedName("value")
        public String value;
        @SerializedName("valueStyle")
        public String valueStyle;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.key);
            dest.writeString(this.keyStyle);
            dest.writeString(this.value);
            dest.writeString(this.valueStyle);
        }

        public ContentsBean() {
        }

        protected ContentsBean(Parcel in) {
            this.key = in.readString();
            this.keyStyle = in.readString();
            this.value = in.readString();
            this.valueStyle = in.readString();
        }

        public static final Creator<ContentsBean> CREATOR = new Creator<ContentsBean>() {
            @Override
            public ContentsBean createFromParcel(Parcel source) {
                return new ContentsBean(source);
            }

            @Override
            public ContentsBean[] newArray(int size) {
                return new ContentsBean[size];
            }
        };
    }
}

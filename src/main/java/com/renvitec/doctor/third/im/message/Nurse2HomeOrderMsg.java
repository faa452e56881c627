/*
 * Defines a nurse home-visit order message for Rong IM with title, address, price, contact,
 * service date and order number fields, plus a sender flag. Before serializing the object to UTF-8
 * JSON with Gson, encode copies the value of getUserInfo into the user field. The byte-array
 * constructor parses that JSON and passes user back to setUserInfo. The Parcel path does the same
 * with its own fixed field order, and setUser keeps the field and setUserInfo in step.
 */
package com.renvitec.doctor.third.im.message;

import android.os.Parcel;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixsavan.wemay.lib.wmim_kit.base.protocol.custom.provider.message.WmCustomMessage;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.nio.charset.StandardCharsets;

/**
 * 描述：护士到家消息
 */
@MessageTag(value = "RCD:WMNurseToHomeMsg", flag = 3)
public class Nurse2HomeOrderMsg extends MessageContent implements WmCustomMessage {

    public Nurse2HomeOrderMsg() {
    }

    /**
     * Values for sendByDoctor. New instances start at 1.
     */
    public static final int MSG_TYPE_RECEIVE_ORDER = 1;              // 接单消息
    public static final int MSG_TYPE_PAITENT_ACTIVE_DISPATCH = 2;    // 患者主动沟通消息

    String title;
    String addr;
    String price;
    String targetName;
    String targetTel;
    long serviceDate;
    /**
     * This default also applies when decoded JSON lacks the key, because Gson creates the object
     * through the public no-argument constructor, which runs this initializer.
     */
    int sendByDoctor = MSG_TYPE_RECEIVE_ORDER;
    String orderNo;
    String orderNoEncrypt;
    UserInfo user;

    public String getTitle() {
        return title;
    }

    public String getAddr() {
        return addr;
    }

    public String getPrice() {
        return price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getTargetTel() {
        return targetTel;
    }

    public long getServiceDate() {
        return serviceDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getSendByDoctor() {
        return sendByDoctor;
    }

    public String getOrderNoEncrypt() {
        return orderNoEncrypt;
    }

    public UserInfo getUser() {
        return user;
    }


    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTargetTel(String targetTel) {
        this.targetTel = targetTel;
    }

    public void setServiceDate(long serviceDate) {
        this.serviceDate = serviceDate;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSendByDoctor(int sendByDoctor) {
        this.sendByDoctor = sendByDoctor;
    }

    public void setOrderNoEncrypt(String orderNoEncrypt) {
        this.orderNoEncrypt = orderNoEncrypt;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Sets both the local field and the base user info, so encode, which re-reads getUserInfo,
     * sends this same user.
     */
    public void setUser(UserInfo user) {
        this.user = user;
        setUserInfo(user);
    }

    @Override
    public byte[] encode() {

        // Copies getUserInfo into user just before serializing, so user info set through
        // setUserInfo rather than setUser still reaches the JSON under the user key.
        user = getUserInfo();
        // Starts empty so that, if Gson throws a JsonParseException, the method returns a
        // zero-length array rather than null.
        String json = "";

        try {
            json = new Gson().toJson(this);
        } catch (JsonParseException e) {
            e.printStackTrace();
        }

        return json.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from the declaration order (price comes before targetName, and
        // addr is fifth). The Parcel constructor must read in this exact sequence.
        dest.writeString(this.title);
        dest.writeString(this.price);
        dest.writeString(this.targetName);
        dest.writeString(this.targetTel);
        dest.writeString(this.addr);
        dest.writeLong(this.serviceDate);
        dest.writeInt(this.sendByDoctor);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderNoEncrypt);
        dest.writeParcelable(this.user, flags);
    }

    /**
     * Decodes encode output by copying fields from an instance that Gson builds. A null result, as
     * for an empty body, leaves the defaults in place, with sendByDoctor at 1. The decoded user is
     * also handed to setUserInfo so the base message carries it.
     */
    public Nurse2HomeOrderMsg(byte[] data) {
        String jsonStr = new String(data, StandardCharsets.UTF_8);

        try {
            Nurse2HomeOrderMsg msg = new Gson().fromJson(jsonStr,
                Nurse2HomeOrderMsg.class);
            if (null != msg) {
                setUserInfo(msg.user);
                this.title = msg.title;
                this.addr = msg.addr;
                this.price = msg.price;
                this.sendByDoctor = msg.sendByDoctor;
                this.targetName = msg.targetName;
                this.targetTel = msg.targetTel;
                this.serviceDate = msg.serviceDate;
                this.orderNo = msg.orderNo;
                this.orderNoEncrypt = msg.orderNoEncrypt;
                this.user = msg.user;
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the fields in writeToParcel's order. It then hands the parcelled user to setUserInfo
     * so that the field and the base user info match.
     */
    protected Nurse2HomeOrderMsg(Parcel in) {
        this.title = in.readString();
        this.price = in.readString();
        this.targetName = in.readString();
        this.targetTel = in.readString();
        this.addr = in.readString();
        this.serviceDate = in.readLong();
        this.sendByDoctor = in.readInt();
        this.orderNo = in.readString();
        this.orderNoEncrypt = in.readString();
        this.user = in.readParcelable(UserInfo.class.getClassLoader());
        setUserInfo(this.user);
    }

    public static final Creator<Nurse2HomeOrderMsg> CREATOR = new Creator<Nurse2HomeOrderMsg>() {
        @Override
        public Nurse2HomeOrderMsg createFromParcel(Parcel source) {
            return new Nurse2HomeOrderMsg(source);
        }

        @Override
        public Nurse2HomeOrderMsg[] newArray(int size) {
            return new Nurse2HomeOrderMsg[size];
        }
    };
}

/*
 * Extends the IM UserInfo with a map of extra parameters that travels with it through a Parcel.
 * The Parcel constructor and writeToParcel must keep the same order: superclass fields first, then
 * the map through ParcelUtils. CREATOR rebuilds instances from that layout.
 */
package com.renvitec.doctor.third.im_core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

/**
 * 自定义用户信息对象，包含其他参数
 */
public class TelneRexUserInfo extends UserInfo {
    /**
     * Raw map that the getter and setter treat as String to Object. It holds whatever map the
     * constructor received, null included.
     */
    private Map extraParams;

    public TelneRexUserInfo(String id, String name, Uri portraitUri, Map map) {
        super(id, name, portraitUri);
        this.setExtraParams(map);
    }

    public TelneRexUserInfo(Parcel in) {
        super(in);
        this.setExtraParams(ParcelUtils.readMapFromParcel(in));
    }

    public Map<String, Object> getExtraParams() {
        return this.extraParams;
    }

    public void setExtraParams(Map<String, Object> map) {
        this.extraParams = map;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        ParcelUtils.writeToParcel(dest, this.getExtraParams());
    }

    public static final Parcelable.Creator<TelneRexUserInfo> CREATOR = new Parcelable.Creator<TelneRexUserInfo>() {
        @Override
        public TelneRexUserInfo createFromParcel(Parcel source) {
            return new TelneRexUserInfo(source);
        }

        @Override
        public TelneRexUserInfo[] newArray(int size) {
            return new TelneRexUserInfo[size];
        }
    };
}

/*
 * Institution entry for a custom up/down list popup. Identity, hashing and selection all rest on
 * institutionId alone. The setters and getters turn null into "" so callers receive strings.
 */
package com.renvitec.base.entity;

import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.renvitec.ui.popupwindow.custom.ICustomListUpDownEntity;

@Keep
public class StayedInHospital implements ICustomListUpDownEntity {
    @SerializedName("institutionName")
    private String institutionName = "";
    @SerializedName("institutionId")
    private String institutionId = "";
    @SerializedName("channelUid")
    private String channelUid = "";

    public String getInstitutionId() {
        // Returns "" for null or empty, e.g. null becomes "".
        return !TextUtils.isEmpty(institutionId) ? institutionId : "";
    }

    public String getInstitutionName() {
        return !TextUtils.isEmpty(institutionName) ? institutionName : "";
    }

    public void setInstitutionId(String institutionId) {
        // Stores "" for null input, which keeps equals and hashCode from seeing null after a set.
        this.institutionId = TextUtils.isEmpty(institutionId) ? "" : institutionId;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = TextUtils.isEmpty(institutionName) ? "" : institutionName;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof StayedInHospital) {
            // Equal whenever institutionIds match, so two entries with the same id but different
            // names count as the same.
            return (this.institutionId.equals(((StayedInHospital) obj).institutionId));
        } else
            return super.equals(obj);
    }

    @NonNull
    @Override
    public String getShowText() {
        return getInstitutionName();
    }

    @Override
    public int hashCode() {
        // Hashes the same single field equals compares, so equal entries land in the same hash
        // bucket.
        return this.institutionId.hashCode();
    }

    @Override
    public boolean isCurrentSelected(@Nullable Object itemObj) {
        // Selection matches only a String id equal to institutionId. Any other type, including
        // another StayedInHospital, gives false.
        if (itemObj instanceof String) {
            return ((String) itemObj).equals(this.institutionId);
        }
        return false;
    }
}

/*
 * Records which patients are selected in a group or tag, keeping two parallel id lists,
 * customerRegIds and patientIds, plus a separate team id list. ifNewVersion picks the active list:
 * when it equals "1", contains, getCustomerRegIds and the one-list setter work on patientIds, and
 * otherwise on customerRegIds. The flag must be set before these are called. Equality is decided
 * by groupId first, then by tagId.
 */
package com.renvitec.doctor.models.entity;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PatientSelection {

    @SerializedName("customerRegIds")
    private ArrayList<String> customerRegIds;

    @SerializedName("groupId")
    public String groupId;

    /**
     * 为"1"时使用新版，以patientIds代替customerRegIds
     */
    @SerializedName("ifNewVersion")
    public @Nullable String ifNewVersion;

    @SerializedName("ifSelectAll")
    public int ifSelectAll;

    @SerializedName("patientIds")
    public ArrayList<String> patientIds;

    @SerializedName("patientTeamIds")
    public ArrayList<String> patientTeamIds;

    @SerializedName("tagId")
    public String tagId;

    /**
     * Checks only the list that ifNewVersion selects; a null list gives false rather than an
     * exception.
     */
    public boolean contains(String patientId) {
        if ("1".equals(ifNewVersion)) {
            return patientIds != null && patientIds.contains(patientId);
        }
        return customerRegIds != null && customerRegIds.contains(patientId);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null || !getClass().equals(obj.getClass())) {
            return super.equals(obj);
        }

        PatientSelection patientSelection = (PatientSelection) obj;
        // Example: groupId "g1" on both sides gives true even if the tagIds differ; "g1" against
        // an empty groupId falls through to tagId, and if a tagId is also empty there, the result
        // is false.
        if (!TextUtils.isEmpty(groupId) && !TextUtils.isEmpty(patientSelection.groupId)) {
            return groupId.equals(patientSelection.groupId);
        } else if (!TextUtils.isEmpty(tagId) && !TextUtils.isEmpty(patientSelection.tagId)) {
            return tagId.equals(patientSelection.tagId);
        } else if (TextUtils.isEmpty(groupId) && TextUtils.isEmpty(patientSelection.groupId)) {
            //groupId 都为空认为相等
            return true;
        }
        return false;
    }

    /**
     * Creates the active list on first use and returns the live instance, so a caller's add or
     * remove changes this selection directly.
     */
    public ArrayList<String> getCustomerRegIds() {
        if ("1".equals(ifNewVersion)) {
            if (patientIds == null) {
                patientIds = new ArrayList<>();
            }
            return patientIds;
        }

        if (customerRegIds == null) {
            customerRegIds = new ArrayList<>();
        }

        return customerRegIds;
    }

    public ArrayList<String> getPatientIds(boolean isTeam) {
        if (isTeam) {
            // When the field is null, returns a new empty list without storing it, so edits to
            // that returned list are not kept.
            return patientTeamIds == null ? new ArrayList<>() : patientTeamIds;
        }
        return patientIds == null ? new ArrayList<>() : patientIds;
    }

    /**
     * Equal instances may differ in groupId or tagId, so the hash depends on the class alone.
     */
    @Override
    public int hashCode() {
        return getClass().hashCode();
    }

    public void setCustomerRegIds(ArrayList<String> customerRegIds) {
        if ("1".equals(ifNewVersion)) {
            // Assigning one list empties the other, so only the list for the current version holds
            // ids afterwards.
            this.patientIds = customerRegIds;
            this.customerRegIds = new ArrayList<>();
        } else {
            this.customerRegIds = customerRegIds;
            this.patientIds = new ArrayList<>();
        }
    }

    public void setCustomerRegIds(ArrayList<String> customerRegIds, boolean isTeam) {
        if (isTeam) {
            this.patientTeamIds = customerRegIds;
        } else {
            setCustomerRegIds(customerRegIds);
        }
    }
}

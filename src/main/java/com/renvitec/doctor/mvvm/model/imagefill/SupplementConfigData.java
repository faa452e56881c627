/*
 * Carries round counters and their limits, two flags, a list of UploadImageItem entries and an
 * order ID read from the relationId key. Most fields are public and also have plain getters and
 * setters that only read or write the field, so both ways of access see the same value.
 */
package com.renvitec.doctor.mvvm.model.imagefill;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SupplementConfigData {
    public int totalRound;
    public int usedRound;
    /**
     * Nothing here ties remainingRound to totalRound and usedRound; each is set on its own, so a
     * caller changing one must update the others too.
     */
    public int remainingRound;
    public boolean showPreAskFlag;
    /**
     * Filled from the showOpenTakFlag key; because the annotation carries the key, renaming this
     * field keeps the mapping.
     */
    @SerializedName("showOpenTakFlag")
    public boolean closeMyInputView;
    public List<UploadImageItem> medicalSupplementTypeList;

    @SerializedName("relationId")
    public String orderID;
    /**
     * Private, unlike its neighbours; Gson still fills it by reflection, but other code must use
     * getGroupId and setGroupId.
     */
    private String groupId;

    public int defaultMaxRound;
    public int addMaxRound;
    public int defaultAddRound;

    public int getAddMaxRound() {
        return addMaxRound;
    }

    public int getDefaultAddRound() {
        return defaultAddRound;
    }

    public int getDefaultMaxRound() {
        return defaultMaxRound;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getRemainingRound() {
        return remainingRound;
    }

    public boolean getShowPreAskFlag() {
        return showPreAskFlag;
    }

    public int getTotalRound() {
        return totalRound;
    }

    public int getUsedRound() {
        return usedRound;
    }

    public void setAddMaxRound(int addMaxRound) {
        this.addMaxRound = addMaxRound;
    }

    public void setDefaultAddRound(int defaultAddRound) {
        this.defaultAddRound = defaultAddRound;
    }

    public void setDefaultMaxRound(int defaultMaxRound) {
        this.defaultMaxRound = defaultMaxRound;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setRemainingRound(int remainingRound) {
        this.remainingRound = remainingRound;
    }

    public void setShowPreAskFlag(boolean showPreAskFlag) {
        this.showPreAskFlag = showPreAskFlag;
    }

    public void setTotalRound(int totalRound) {
        this.totalRound = totalRound;
    }

    public void setUsedRound(int usedRound) {
        this.usedRound = usedRound;
    }
}

/*
 * Round counts arrive under the remainingRound, totalRound and usedRound keys but are stored in
 * left, total and used; relationId fills orderID.
 */
package com.renvitec.doctor.mvvm.model.imagefill;

import com.google.gson.annotations.SerializedName;

public class ConsultRoundInfo {

    @SerializedName("remainingRound")
    public int left;
    @SerializedName("totalRound")
    public int total;
    @SerializedName("usedRound")
    public int used;
    @SerializedName("relationId")
    public String orderID;
    public String imType;
    public String newImId;

}

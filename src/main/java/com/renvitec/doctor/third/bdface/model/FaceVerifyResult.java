package com.renvitec.doctor.third.bdface.model;

import com.google.gson.annotations.SerializedName;

/**
 * Result of the identity check: how much the photo matches the ID's registered photo (0-100).
 */
public class FaceVerifyResult {
    @SerializedName("score")
    private double score;

    public double getScore() {
        return score;
    }
}

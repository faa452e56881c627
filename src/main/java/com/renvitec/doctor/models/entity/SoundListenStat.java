/*
 * Pairs a soundId with its listenedNum count, both kept as strings.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class SoundListenStat {

    @SerializedName("listenedNum")
    public String listenedNum;

    @SerializedName("soundId")
    public String soundId;

}

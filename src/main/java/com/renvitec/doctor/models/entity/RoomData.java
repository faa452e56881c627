/*
 * Wraps the room details Gson reads from the createRoomVO key.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RoomData implements Serializable {

    @SerializedName("createRoomVO")
    public RoomVO roomVO;
}

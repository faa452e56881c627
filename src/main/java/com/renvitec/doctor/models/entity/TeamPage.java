/*
 * Holds a list of teams and a more flag; each team has an id, name, number, skill description,
 * service price and a list of avatar URLs.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamPage {

    @SerializedName("list")
    public List<TeamItem> list;

    @SerializedName("more")
    public boolean more;

    public static class TeamItem {

        @SerializedName("avatars")
        public List<String> avatars;

        @SerializedName("name")
        public String name;

        @SerializedName("number")
        public String number;

        @SerializedName("servicePrice")
        public String servicePrice;

        @SerializedName("skillDesc")
        public String skillDesc;

        @SerializedName("teamId")
        public String teamId;
    }
}

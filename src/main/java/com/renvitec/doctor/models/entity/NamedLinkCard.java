/*
 * Pairs a name with a link payload whose desc, extra, image, link and title strings Gson fills
 * from the nested data object.
 */
package com.renvitec.doctor.models.entity;

import com.google.gson.annotations.SerializedName;

public class NamedLinkCard {

    @SerializedName("data")
    public LinkData data;

    @SerializedName("name")
    public String name;

    public static class LinkData {

        @SerializedName("desc")
        public String desc;

        @SerializedName("extra")
        public String extra;

        @SerializedName("image")
        public String image;

        @SerializedName("link")
        public String link;

        @SerializedName("title")
        public String title;
    }
}

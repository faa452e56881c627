/*
 * Holds one tags string for a row, stored as given.
 */
package com.renvitec.doctor.g.home;

public class TagsItem {
    public String tags;

    public TagsItem(String tags) {
        this.tags = tags;
    }
}

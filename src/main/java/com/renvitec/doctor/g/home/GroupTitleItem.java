/*
 * Holds the text of one group title row, stored as given.
 */
package com.renvitec.doctor.g.home;

/**
 * 分组标题
 */
public class GroupTitleItem {
    public String groupTitle;

    public GroupTitleItem(String groupTitle) {
        this.groupTitle = groupTitle;
    }
}

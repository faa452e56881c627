/*
 * Holds one group type name for a list row, stored unchanged.
 */
package com.renvitec.doctor.g.home;

public class GroupTypeItem {
    public String groupTypeName;

    public GroupTypeItem(String groupTypeName) {
        this.groupTypeName = groupTypeName;
    }
}

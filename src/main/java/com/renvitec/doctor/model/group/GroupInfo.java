/*
 * Plain holder for a group's id, name and icon, built either empty or with all three fields set.
 */
package com.renvitec.doctor.model.group;

public class GroupInfo {
    public String groupId;
    public String groupName;
    public String groupIcon;

    public GroupInfo(){}
    public GroupInfo(String groupId, String groupName, String groupIcon) {
        super();
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupIcon = groupIcon;
    }
}

/*
 * Holds a group chat's id, icon, name, type and member count text for display. The constructor
 * stores the values, then caps any count above 99999 to "99999+".
 */
package com.renvitec.doctor.g.home;

/**
 * 群聊信息
 */
public class GroupIconInfo {
    public String groupType;
    public String groupIcon;
    public String groupId;
    public String groupName;
    public String groupMemberCount;

    public GroupIconInfo(String groupId, String groupIcon, String groupName, String groupType, String groupMemberCount) {
        this.groupId = groupId;
        this.groupIcon = groupIcon;
        this.groupName = groupName;
        this.groupType = groupType;
        this.groupMemberCount = groupMemberCount;
        init();
    }

    /**
     * For example, "120000" becomes "99999+". A null, empty or non-numeric count makes
     * Integer.valueOf throw, and the exception is ignored, so the value is kept.
     */
    private void init() {
        try {
            if (Integer.valueOf(groupMemberCount) > 99999) {
                groupMemberCount = "99999+";
            }
        } catch (Exception e) {
        }
    }
}

/*
 * Holds a group chat's id, name and member count text, with counts above 99999 shown as "99999+".
 */
package com.renvitec.doctor.g.home;

/**
 * 群聊信息
 */
public class GroupBriefInfo {
    public String groupId;
    public String groupName;
    public String groupMemberCount;

    public GroupBriefInfo(String groupId, String groupName, String groupMemberCount) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupMemberCount = groupMemberCount;
        init();
    }

    /**
     * Non-numeric or null counts make Integer.valueOf throw. The exception is ignored and the text
     * is kept, so "abc" stays "abc".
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

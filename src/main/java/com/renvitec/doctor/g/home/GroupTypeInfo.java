/*
 * Holds a group chat's id, name, type and member count text, with counts above 99999 replaced by
 * "99999+".
 */
package com.renvitec.doctor.g.home;

/**
 * 群聊信息
 */
public class GroupTypeInfo {
    public String groupType;
    public String groupId;
    public String groupName;
    public String groupMemberCount;

    public GroupTypeInfo(String groupId, String groupName, String groupType, String groupMemberCount) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.groupType = groupType;
        this.groupMemberCount = groupMemberCount;
        init();
    }

    /**
     * For example, "500" is kept. A null or unparsable count throws, and the exception is ignored,
     * so the original text remains.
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

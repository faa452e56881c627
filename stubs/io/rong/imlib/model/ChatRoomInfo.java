// Stand-in for RongCloud IM (io.rong.*, not served): only the members the app calls.
package io.rong.imlib.model;

public class ChatRoomInfo {
    private String chatRoomId;
    private int totalMemberCount;

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    public int getTotalMemberCount() {
        return totalMemberCount;
    }

    public void setTotalMemberCount(int totalMemberCount) {
        this.totalMemberCount = totalMemberCount;
    }
}

// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk V2TIM API): in-process, no native engine or cloud.
package com.tencent.imsdk.v2;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The IM "cloud" of the stand-in: keeps every account's messages, conversations (read position,
 * draft, pin, receive option), groups and profiles, and hands new messages, receipts and recalls
 * to the SDK instance where the addressee is logged in. Its public methods are the server side
 * (what Tencent's REST API does for an app's backend: send as an account, kick an account).
 */
public final class V2TIMCloud {
    /** A sender may recall a message within this time (the service's default limit). */
    static final long REVOKE_LIMIT_MS = 2 * 60 * 1000;

    private static final V2TIMCloud INSTANCE = new V2TIMCloud();

    /** conversation key (c2c_a|b or group_id) -> messages in seq order */
    private final Map<String, List<V2TIMMessage>> messages = new HashMap<>();
    /** account -> conversationID as that account sees it -> per-account state */
    private final Map<String, Map<String, ConvState>> states = new HashMap<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private final Map<String, Map<String, V2TIMGroupMemberFullInfo>> groups = new LinkedHashMap<>();
    private final Map<String, V2TIMOfflinePushConfig> pushConfigs = new HashMap<>();
    private final Set<V2TIMManager> clients = new HashSet<>();
    private long seq;

    static final class ConvState {
        long readSeq;
        String draft;
        long draftTime;
        boolean pinned;
        int recvOpt;
        boolean deleted;
        final Set<String> deletedMessages = new HashSet<>();
    }

    public static V2TIMCloud get() {
        return INSTANCE;
    }

    /** Drops all state (a fresh cloud, e.g. between tests). */
    public synchronized void reset() {
        messages.clear();
        states.clear();
        profiles.clear();
        groups.clear();
        pushConfigs.clear();
        seq = 0;
    }

    // ---- signatures ----

    /** The user signature format the app's server issues: base64("TLS:appId:userId:expireSeconds"). */
    public static String makeUserSig(long sdkAppID, String userID, long expireAtSeconds) {
        // The service's UserSig is zlib-compressed JSON signed with HMAC-SHA256 under the app's
        // secret key, while this one is plain text with no signature.
        String raw = "TLS:" + sdkAppID + ":" + userID + ":" + expireAtSeconds;
        return Base64.encodeToString(raw.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** @return 0, or the service's error code: 70001 expired, 70003 invalid, 70013 other user/app */
    static int checkUserSig(long sdkAppID, String userID, String userSig) {
        try {
            // With no signature to verify, only the format, app ID, user and expiry are checked
            // here.
            String[] parts = new String(Base64.decode(userSig, Base64.NO_WRAP), StandardCharsets.UTF_8).split(":");
            if (parts.length != 4 || !"TLS".equals(parts[0])) return 70003;
            if (Long.parseLong(parts[1]) != sdkAppID || !parts[2].equals(userID)) return 70013;
            if (Long.parseLong(parts[3]) * 1000 < System.currentTimeMillis()) return 70001;
            return 0;
        } catch (RuntimeException e) {
            return 70003;
        }
    }

    // ---- server side ----

    /** Sends a text as account from to account to (1:1), as the app's backend may. */
    public V2TIMMessage sendText(String from, String to, String text) {
        V2TIMMessage msg = V2TIMManager.getMessageManager().createTextMessage(text);
        return store(msg, from, to, null);
    }

    /** Sends a custom payload as account from, to a user (groupID null) or a group. */
    public V2TIMMessage sendCustom(String from, String to, String groupID, byte[] data) {
        return store(V2TIMManager.getMessageManager().createCustomMessage(data), from, to, groupID);
    }

    /** Marks account's 1:1 conversation with peer read, as that account's other device would. */
    public void markRead(String account, String peer) {
        markConversationRead(account, "c2c_" + peer);
    }

    /** Logs account out of every SDK where it is logged in (it logged in elsewhere). */
    public void kickOffline(String account) {
        for (V2TIMManager client : snapshotClients()) {
            if (account.equals(client.getLoginUser())) client.kicked();
        }
    }

    public synchronized void addGroupMember(String groupID, String userID) {
        V2TIMGroupMemberFullInfo info = new V2TIMGroupMemberFullInfo();
        info.userID = userID;
        info.joinTime = System.currentTimeMillis() / 1000;
        V2TIMUserFullInfo profile = profiles.get(userID);
        if (profile != null) {
            info.nickName = profile.nickName;
            info.faceUrl = profile.faceUrl;
        }
        groups.computeIfAbsent(groupID, k -> new LinkedHashMap<>()).putIfAbsent(userID, info);
    }

    /** The messages of a 1:1 chat (groupID null) or a group, oldest first, as the service keeps them. */
    public synchronized List<V2TIMMessage> history(String a, String b, String groupID) {
        List<V2TIMMessage> all = messages.get(key(a, b, groupID));
        return all == null ? new ArrayList<>() : new ArrayList<>(all);
    }

    public synchronized V2TIMOfflinePushConfig pushConfigOf(String account) {
        return pushConfigs.get(account);
    }

    // ---- used by the SDK classes ----

    synchronized void register(V2TIMManager client) {
        clients.add(client);
    }

    private synchronized List<V2TIMManager> snapshotClients() {
        return new ArrayList<>(clients);
    }

    private static String key(String a, String b, String groupID) {
        if (groupID != null) return "group_" + groupID;
        return a.compareTo(b) < 0 ? "c2c_" + a + "|" + b : "c2c_" + b + "|" + a;
    }

    private static String conversationIdFor(V2TIMMessage msg, String viewer) {
        if (msg.groupID != null) return "group_" + msg.groupID;
        return "c2c_" + (viewer.equals(msg.sender) ? msg.userID : msg.sender);
    }

    private synchronized ConvState state(String account, String conversationID) {
        return states.computeIfAbsent(account, k -> new LinkedHashMap<>()).computeIfAbsent(conversationID, k -> new ConvState());
    }

    synchronized V2TIMMessage store(V2TIMMessage msg, String from, String to, String groupID) {
        if (groupID != null && (!groups.containsKey(groupID) || !groups.get(groupID).containsKey(from))) {
            msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
            return null;
        }
        msg.msgID = msg.msgID != null ? msg.msgID : UUID.randomUUID().toString();
        // One counter numbers the messages of every conversation here, while the service counts a
        // group's seq within that group.
        msg.seq = ++seq;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.sender = from;
        msg.userID = groupID == null ? to : null;
        msg.groupID = groupID;
        msg.owner = from;
        V2TIMUserFullInfo profile = profiles.get(from);
        if (profile != null) {
            msg.nickName = profile.nickName;
            msg.faceUrl = profile.faceUrl;
        }
        if (msg.imageElem != null) msg.imageElem.describe(msg.msgID);
        if (msg.soundElem != null) msg.soundElem.uuid = msg.msgID;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        messages.computeIfAbsent(key(from, to, groupID), k -> new ArrayList<>()).add(msg);
        for (String account : audience(msg)) {
            ConvState s = state(account, conversationIdFor(msg, account));
            s.deleted = false;
            if (account.equals(from)) s.readSeq = msg.seq;
        }
        for (V2TIMManager client : new ArrayList<>(clients)) {
            String user = client.getLoginUser();
            if (user != null && !user.equals(from) && audience(msg).contains(user)) client.deliver(msg.copyFor(user));
        }
        return msg;
    }

    private synchronized List<String> audience(V2TIMMessage msg) {
        List<String> list = new ArrayList<>();
        if (msg.groupID != null) {
            Map<String, V2TIMGroupMemberFullInfo> members = groups.get(msg.groupID);
            if (members != null) list.addAll(members.keySet());
        } else {
            list.add(msg.sender);
            list.add(msg.userID);
        }
        return list;
    }

    synchronized boolean isReadBy(V2TIMMessage msg, String account) {
        if (account == null || msg.sender == null) return false;
        Map<String, ConvState> map = states.get(account);
        ConvState s = map == null ? null : map.get(conversationIdFor(msg, account));
        return s != null && s.readSeq >= msg.seq;
    }

    synchronized String nameCard(String groupID, String userID) {
        Map<String, V2TIMGroupMemberFullInfo> members = groupID == null ? null : groups.get(groupID);
        V2TIMGroupMemberFullInfo info = members == null ? null : members.get(userID);
        return info == null ? null : info.nameCard;
    }

    synchronized void markConversationRead(String account, String conversationID) {
        List<V2TIMMessage> list = messagesOf(account, conversationID);
        if (list.isEmpty()) return;
        ConvState s = state(account, conversationID);
        s.readSeq = list.get(list.size() - 1).seq;
        if (conversationID.startsWith("c2c_")) {
            String peer = conversationID.substring(4);
            List<V2TIMMessageReceipt> receipts = new ArrayList<>();
            receipts.add(new V2TIMMessageReceipt(account, System.currentTimeMillis() / 1000));
            for (V2TIMManager client : new ArrayList<>(clients)) {
                if (peer.equals(client.getLoginUser())) client.deliverReceipts(receipts);
            }
        }
    }

    /** The conversation's messages, oldest first, as account sees them (its own deletions left out). */
    synchronized List<V2TIMMessage> messagesOf(String account, String conversationID) {
        String k = conversationID.startsWith("group_") ? conversationID : key(account, conversationID.substring(4), null);
        List<V2TIMMessage> all = messages.get(k);
        List<V2TIMMessage> list = new ArrayList<>();
        if (all == null) return list;
        ConvState s = state(account, conversationID);
        for (V2TIMMessage m : all) {
            if (!s.deletedMessages.contains(m.msgID)) list.add(m.copyFor(account));
        }
        return list;
    }

    /** A conversation's messages as account sees them (c2c_peer or group_id), oldest first: the service's history API for an app's backend. */
    public synchronized List<V2TIMMessage> history(String account, String conversationID) {
        Map<String, ConvState> mine = states.get(account);
        return mine != null && mine.containsKey(conversationID) ? messagesOf(account, conversationID) : new ArrayList<>();
    }

    synchronized int revoke(String account, V2TIMMessage msg) {
        V2TIMMessage stored = find(msg.msgID);
        if (stored == null) return 6223;
        if (!account.equals(stored.sender)) return 20016;
        // The limit is fixed at 120 seconds here, while the service lets the app's console setting
        // change it.
        if (System.currentTimeMillis() / 1000 - stored.timestamp > REVOKE_LIMIT_MS / 1000) return 20016;
        stored.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        for (V2TIMManager client : new ArrayList<>(clients)) {
            String user = client.getLoginUser();
            if (user != null && !user.equals(account) && audience(stored).contains(user)) client.deliverRevoke(stored.msgID);
        }
        return 0;
    }

    synchronized void deleteLocal(String account, V2TIMMessage msg) {
        V2TIMMessage stored = find(msg.msgID);
        if (stored != null) state(account, conversationIdFor(stored, account)).deletedMessages.add(stored.msgID);
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED;
    }

    private V2TIMMessage find(String msgID) {
        for (List<V2TIMMessage> list : messages.values()) {
            for (V2TIMMessage m : list) if (m.msgID.equals(msgID)) return m;
        }
        return null;
    }

    /** Every conversation of account, pinned first, then the latest activity first. */
    synchronized List<V2TIMConversation> conversationsOf(String account) {
        List<V2TIMConversation> list = new ArrayList<>();
        Map<String, ConvState> map = states.get(account);
        if (map == null) return list;
        for (Map.Entry<String, ConvState> e : map.entrySet()) {
            if (!e.getValue().deleted) list.add(conversation(account, e.getKey()));
        }
        list.sort((a, b) -> {
            if (a.pinned != b.pinned) return a.pinned ? -1 : 1;
            return Long.compare(activity(b), activity(a));
        });
        return list;
    }

    private static long activity(V2TIMConversation c) {
        long t = c.lastMessage == null ? 0 : c.lastMessage.timestamp;
        return Math.max(t, c.draftTimestamp);
    }

    synchronized V2TIMConversation conversation(String account, String conversationID) {
        ConvState s = state(account, conversationID);
        V2TIMConversation c = new V2TIMConversation();
        c.conversationID = conversationID;
        boolean group = conversationID.startsWith("group_");
        c.type = group ? V2TIMConversation.V2TIM_GROUP : V2TIMConversation.V2TIM_C2C;
        c.groupID = group ? conversationID.substring(6) : null;
        c.userID = group ? null : conversationID.substring(4);
        V2TIMUserFullInfo profile = group ? null : profiles.get(c.userID);
        // A group shows its ID as its name here, because this cloud keeps no group names; the SDK
        // shows the group's name.
        c.showName = profile != null && profile.nickName != null ? profile.nickName : (group ? c.groupID : c.userID);
        c.faceUrl = profile == null ? null : profile.faceUrl;
        List<V2TIMMessage> list = messagesOf(account, conversationID);
        int unread = 0;
        for (V2TIMMessage m : list) {
            if (m.seq > s.readSeq && !account.equals(m.sender) && m.status != V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) unread++;
        }
        c.unreadCount = unread;
        c.lastMessage = list.isEmpty() ? null : list.get(list.size() - 1);
        c.draftText = s.draft;
        c.draftTimestamp = s.draftTime;
        c.pinned = s.pinned;
        c.recvOpt = s.recvOpt;
        return c;
    }

    synchronized ConvState conversationState(String account, String conversationID) {
        return state(account, conversationID);
    }

    synchronized boolean hasConversation(String account, String conversationID) {
        Map<String, ConvState> map = states.get(account);
        return map != null && map.containsKey(conversationID);
    }

    synchronized void setProfile(String account, V2TIMUserFullInfo info) {
        V2TIMUserFullInfo p = profiles.computeIfAbsent(account, k -> new V2TIMUserFullInfo());
        p.userID = account;
        if (info.nickName != null) p.nickName = info.nickName;
        if (info.faceUrl != null) p.faceUrl = info.faceUrl;
        p.allowType = info.allowType;
    }

    synchronized V2TIMUserFullInfo profile(String account) {
        return profiles.get(account);
    }

    synchronized boolean quitGroup(String groupID, String userID) {
        Map<String, V2TIMGroupMemberFullInfo> members = groups.get(groupID);
        return members != null && members.remove(userID) != null;
    }

    synchronized List<V2TIMGroupMemberFullInfo> members(String groupID) {
        Map<String, V2TIMGroupMemberFullInfo> members = groups.get(groupID);
        return members == null ? null : new ArrayList<>(members.values());
    }

    synchronized void setPushConfig(String account, V2TIMOfflinePushConfig config) {
        pushConfigs.put(account, config);
    }
}

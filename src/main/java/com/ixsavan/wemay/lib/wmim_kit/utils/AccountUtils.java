/*
 * A static registry of open chat pages, shared across threads and keyed by page key. Four
 * concurrent maps hold each page's conversation info, info provider, open session handle and
 * history query count, and a volatile field names the page in front. Pages are filled by initPage
 * and the put methods and emptied by removePage. Lookups such as getAccount and createSendTarget
 * read whatever is registered for the front page or for the given info. The other helpers check
 * users and group conversations against the IM SDK's BaseManager.
 */
package com.ixsavan.wemay.lib.wmim_kit.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ixsavan.wemay.lib.wmim_kit.base.conversation.info.WMIMConversationInfo;
import com.ixsavan.wemay.lib.wmim_kit.base.provider.ConversationInfoProvider;
import com.ixsavan.wemay.lib.wmim_sdk.BaseManager;
import com.ixsavan.wemay.lib.wmim_sdk.conversation.WMConversation;
import com.ixsavan.wemay.lib.wmim_sdk.type.ChatType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the open chat pages are, by page key: each page's conversation, its provider and its
 * session handle, and which page is in front (the "account" the input and sends work for).
 */
public final class AccountUtils {

    /** History messages a page asks for at a time. */
    public static final int DEFAULT_QUERY_COUNT = 20;
    /** A sender may recall a message for this long, in seconds (the IM service's limit). */
    public static final long REVOKE_TIME_LIMIT = 120;

    /**
     * ConcurrentHashMap rejects null keys and values, which is why each put method checks both
     * first.
     */
    private static final Map<String, WMIMConversationInfo> INFOS = new ConcurrentHashMap<>();
    private static final Map<String, ConversationInfoProvider> PROVIDERS = new ConcurrentHashMap<>();
    private static final Map<String, WMConversation> SESSIONS = new ConcurrentHashMap<>();
    private static final Map<String, Integer> QUERY_COUNTS = new ConcurrentHashMap<>();
    /**
     * Volatile so that a page set in front on one thread is seen by the next read on another
     * thread. It is null while no page is in front.
     */
    private static volatile String currentPageKey;

    private AccountUtils() {
    }

    public static void initPage(Context context, String pageKey) {
        // A null or empty key is ignored, and every page starts at DEFAULT_QUERY_COUNT.
        if (!TextUtils.isEmpty(pageKey)) QUERY_COUNTS.put(pageKey, DEFAULT_QUERY_COUNT);
    }

    public static void removePage(String pageKey) {
        INFOS.remove(pageKey);
        PROVIDERS.remove(pageKey);
        SESSIONS.remove(pageKey);
        QUERY_COUNTS.remove(pageKey);
        // pageKey must not be null. The front page is cleared only when it is the page being
        // removed, so closing a background page leaves the front page in place.
        if (pageKey.equals(currentPageKey)) currentPageKey = null;
    }

    public static void putConversationInfo(String pageKey, WMIMConversationInfo info) {
        if (pageKey != null && info != null) INFOS.put(pageKey, info);
    }

    public static WMIMConversationInfo getConversationInfo(String pageKey) {
        if (pageKey == null) return null;
        WMIMConversationInfo info = INFOS.get(pageKey);
        ConversationInfoProvider provider = PROVIDERS.get(pageKey);
        // A stored info takes precedence, and the provider is asked only when none is stored. The
        // result is null when there is neither.
        return info != null || provider == null ? info : provider.getConversationInfo();
    }

    public static void putConversationProvider(String pageKey, ConversationInfoProvider provider) {
        if (pageKey != null && provider != null) PROVIDERS.put(pageKey, provider);
    }

    public static void putSessionHandle(String pageKey, WMConversation session) {
        if (pageKey != null && session != null) SESSIONS.put(pageKey, session);
    }

    public static void setCurrentPageKey(String pageKey) {
        currentPageKey = pageKey;
    }

    public static String getCurrentPageKey() {
        return currentPageKey;
    }

    /** The page key of the conversation in front. */
    public static String getCurrentConversationId() {
        return currentPageKey;
    }

    public static int getQueryCount(String pageKey) {
        Integer count = pageKey == null ? null : QUERY_COUNTS.get(pageKey);
        // A null key, or a page that was never set up, gets DEFAULT_QUERY_COUNT.
        return count == null ? DEFAULT_QUERY_COUNT : count;
    }

    /** The conversation of the page in front. */
    public static WMIMConversationInfo getAccount() {
        // Null when no page is in front, or when the front page has neither info nor provider.
        return getConversationInfo(currentPageKey);
    }

    public static WMIMConversationInfo getCurrentAccount() {
        return getAccount();
    }

    /** @-mentions work in group conversations (type 3). */
    public static boolean isSupported(WMIMConversationInfo info) {
        return info != null && info.getConversationType() == ChatType.GROUP;
    }

    public static boolean isValid(WMIMConversationInfo info) {
        // True only for a group conversation that has a non-empty target id.
        return isSupported(info) && !TextUtils.isEmpty(info.getTargetId());
    }

    /** Where a message for the conversation goes: the page's open session, else a handle on its target. */
    public static WMConversation createSendTarget(WMIMConversationInfo info) {
        if (info == null) return null;
        // The info's page key must not be null, because the concurrent map cannot look up a null
        // key. A page with no stored session falls back to a new handle from BaseManager.
        WMConversation session = SESSIONS.get(info.getPageKey());
        return session != null ? session : BaseManager.getInstance().conversationOf(info.getTargetId(), info.getConversationType());
    }

    public static boolean isSelf(String userId) {
        // A null id never counts as the current user.
        return userId != null && userId.equals(BaseManager.getInstance().getCurrentUserId());
    }

    public static boolean isRevokeEnabled(String userId) {
        // Only the user's own messages can be recalled.
        return isSelf(userId);
    }

    public static long getRevokeTimeLimit(String userId) {
        // The same limit applies to every user, and userId does not change it.
        return REVOKE_TIME_LIMIT;
    }

    /** A file-name-safe prefix for files of a page, e.g. IM_c2c_12_ . */
    public static String toFileNamePrefix(String pageKey) {
        // Every character other than a letter, digit, underscore or hyphen becomes an underscore.
        // For example, group:7/a gives IM_group_7_a_, and a null key gives IM__.
        return "IM_" + (pageKey == null ? "" : pageKey.replaceAll("[^A-Za-z0-9_-]", "_")) + "_";
    }
}

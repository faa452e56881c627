// Stand-in for RongCloud IMKit (not served): the user-info cache, only the members the app calls.
// No Rong server runs here, so the cache holds only what the process put in it.
package io.rong.imkit.userInfoCache;

import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new ConcurrentHashMap<>();

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public UserInfo getUserInfo(String userId) {
        return userId == null ? null : cache.get(userId);
    }
}

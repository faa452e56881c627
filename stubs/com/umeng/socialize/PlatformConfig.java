// Stand-in for Umeng Share (com.umeng.socialize, not served): keeps each platform's app keys and file provider.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.Map;

public class PlatformConfig {
    static final Map<SHARE_MEDIA, String[]> KEYS = new EnumMap<>(SHARE_MEDIA.class);
    static final Map<SHARE_MEDIA, String> PROVIDERS = new EnumMap<>(SHARE_MEDIA.class);

    public static void setWeixin(String appId, String appSecret) {
        KEYS.put(SHARE_MEDIA.WEIXIN, new String[]{appId, appSecret});
        KEYS.put(SHARE_MEDIA.WEIXIN_CIRCLE, new String[]{appId, appSecret});
    }

    public static void setQQZone(String appId, String appKey) {
        KEYS.put(SHARE_MEDIA.QQ, new String[]{appId, appKey});
        KEYS.put(SHARE_MEDIA.QZONE, new String[]{appId, appKey});
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
        KEYS.put(SHARE_MEDIA.SINA, new String[]{appKey, appSecret, redirectUrl});
    }

    public static void setWXFileProvider(String authority) {
        PROVIDERS.put(SHARE_MEDIA.WEIXIN, authority);
    }

    public static void setQQFileProvider(String authority) {
        PROVIDERS.put(SHARE_MEDIA.QQ, authority);
    }

    public static void setSinaFileProvider(String authority) {
        PROVIDERS.put(SHARE_MEDIA.SINA, authority);
    }

    /**
     * Ignores the authority in this stub, whereas Umeng Share keeps it as the file provider for
     * that platform's shares.
     */
    public static void setWXWorkFileProvider(String authority) {
    }

    /** The app id set for a platform, or null. */
    public static String appId(SHARE_MEDIA media) {
        String[] k = KEYS.get(media);
        return k == null ? null : k[0];
    }
}

// Stand-in for RongCloud push (io.rong.push, not served): tells an IM push payload ({"rc": {...}}) from others.
package io.rong.push.core;

import org.json.JSONObject;

public class PushUtils {
    /** The IM part of a push payload, or null when the content is not an IM push. */
    public static JSONObject transformToPushMessage(String content) {
        if (content == null) return null;
        try {
            return new JSONObject(content).optJSONObject("rc");
        } catch (Exception e) {
            return null;
        }
    }
}

/*
 * Maps fixed keys to relative page URL templates for the assistant screens. getUrl looks a key up
 * in a static map built once at class load, and returns an empty string instead of null.
 */
package com.renvitec.doctor.views.assistant;

import com.renvitec.base.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 小微URL统一管理工具类
 */
public class AssistantUrls {
    public static final String TYPE_0 = "0";
    public static final String TYPE_1 = "1";
    public static final String TYPE_2 = "2";
    /**
     * 奖励说明
     */
    public static final String KEY_REWARD_URL = "assistant_reward_url";

    private static final Map<String, String> urls;
    static {
        urls = new HashMap<>();
        // The %1$s placeholder expects String.format with the area id as its first argument.
        urls.put(KEY_REWARD_URL, "helper/doctor-assistant/index.html#/distribution-manage?areaId=%1$s");
    }

    public static String getUrl(String key) {
        if (StringUtils.isEmpty(key)) {
            return "";
        }
        String value = urls.get(key);
        return !StringUtils.isEmpty(value) ? value : "";
    }
}

/*
 * Shared constants for the agent: server base addresses, the preference key that persists the
 * remote off switch, endpoint paths appended to the provider's base URL, the root-view tag prefix
 * that marks fragment pages, and the action type names sent with view events.
 */
package com.ixsavan.lib.wmagent;

import okhttp3.MediaType;

public interface AgentConstants {

    String LISTEN_BASE_URL = "https://listen.agent.example/";

    String TEST_LOG_BASE_URL = "https://testlog.agent.example/";

    /**
     * Preference key that holds the persisted switch; refreshSwitch reads and writes it and treats
     * only 1 as closed.
     */
    String SWITCH_CLOSE_KEY = "AgentSwitchClose";
    /**
     * 首次访问路径
     */
    String VISIT_PATH = "log/v1/visit";
    /**
     * 进入页面路径
     */
    String PAGE_PATH = "log/v1/page";
    /**
     * 页面点击事件路径
     */
    String ACTION_PATH = "log/v1/action";
    /**
     * 自定义事件上报路径
     */
    String EVENT_PATH = "log/v1/event";
    /**
     * 查询App开关
     */
    String APP_SWITCH_PATH = "listener/monitor/application/switch?domain=%s&platformId=1&projectId=%s";
    /**
     * 页面注册路径
     */
    String PAGE_EVENT_PATH = "api/monitor/pageEvent/save";
    /**
     * element元素注册路径
     */
    String VIEW_EVENT_PATH = "api/monitor/viewEvent/save";
    /**
     * RootView tag
     */
    String FRAGMENT_TAG_PREFIX = "fgPath:";
    /**
     * 控件点击
     */
    String CLICK_TYPE = "click";
    /**
     * 用户输入
     */
    String CHANGE_TYPE = "change";
    /**
     * 选中状态
     */
    String CHECK_TYPE = "check";

    /**
     * Content type for every POST body that buildRequest creates.
     */
    MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
}

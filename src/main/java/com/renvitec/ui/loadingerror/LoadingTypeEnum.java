/*
 * Lists the loading and error presentation types, each with a two-digit template code and a
 * description. The factory and the widgets switch on these constants to pick or reconfigure a
 * view.
 */
package com.renvitec.ui.loadingerror;

/**
 * 接口返回错误处理
 */
public enum LoadingTypeEnum {
    /** 单行Toast文字样式 */
    TOAST("00", "单行Toast文字样式"),
    /** 两行Toast文字样式*/
    TOAST_DOUBLE_LINE("01", "两行Toast文字样式的"),
    /** 因网络原因加载失败之后，显示的断网空视图 */
    STANDARD_NET_ERROR_EMPTY_VIEW("02", "因网络原因加载失败之后，显示的断网空视图"),
    /** app使用中，页面之前已有数据，但出现了断网*/
    SNACKBAR_NET_ERROR("04", "app使用中，页面之前已有数据，但出现了断网"),
    /** web容器页加载进度条*/
    WEB_PAGE_LOADING_PROGRESS_BAR("05", "web容器页加载进度条"),
    /** 页面加载样式骨架图*/
    PAGE_UI_SKELETON("06", "页面加载样式骨架图"),
    /** 首次居中加载的蓝点交通信号灯的样式*/
    TRAFFIC_LIGHT_FIRST_FULL("07", "首次居中加载的蓝点交通信号灯的样式"),
    /** 交通信号灯底部翻页刷新样式*/
    TRAFFIC_LIGHT_FOOTER_MINI("08", "交通信号灯底部翻页刷新样式"),
    /** 按钮上待加载中旋转进度框样式，用于提交等操作 */
    BTN_PROGRESS_BAR("09", "按钮上待加载中旋转进度框样式，用于提交等操作"),


    /** 提交数据或页面加载的小菊花转圈Dialog,APP内部使用频次最高的组件*/
    DIALOG_STANDARD_STYLE("10", "提交数据或页面加载的小菊花转圈Dialog,APP内部使用频次最高的组件"),
    /** 无网络对话框,提供设置/刷新2按钮*/
    DIALOG_NO_NET("11", "无网络对话框,提供设置/刷新2按钮"),

    /** 页面状态可变视图*/
    TRAFFIC_ERR_STANDARD_NO_DATA_STATEFUL("12", "页面状态可变视图"),
    /** 无数据,空视图;暂无目标视图,只作为中间状态*/
    EMPTY_NO_DATA("13", "无数据,空视图;暂无目标视图,只作为中间状态"),
    /**
     * This lone semicolon closes the constant list so that the fields and the constructor can
     * follow.
     */
    ;


    /**
     * desc is stored but has no getter here; only templateCode is exposed.
     */
    private String desc;
    private String templateCode;

    LoadingTypeEnum(String templateCode, String desc) {
        this.desc = desc;
        this.templateCode = templateCode;
    }

    /**
     * Returns the code string, for example "07" for TRAFFIC_LIGHT_FIRST_FULL. Since it is a
     * String, compare it with equals.
     */
    public String getTemplateCode() {
        return this.templateCode;
    }
}

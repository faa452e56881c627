/*
 * Groups a style string, a list of TopMenusData menus and a list of route strings.
 */
package com.renvitec.doctor.mvvm.m.jsbridge;

import java.util.List;

public class NavMenuConfigData {

    /**
     * 设置导航图片的样式
     */
    public String style;

    public List<TopMenusData> menus;
    /**
     * 显示在 H5 页面栈中第几个页面的导航
     */
    public List<String> showNavRoute;
}

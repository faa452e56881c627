/*
 * Holds optional styling for the SDK's page header: header and status bar colors, a back-button
 * image resource, and the title text and its color. BaseYwxActivity.initHeaderByConfig reads this
 * from GlobalValue when a screen has no custom header layout, and applies each field only when it
 * is set.
 */
package cn.org.bjca.sdk.core.bean;

import java.io.Serializable;

public class ActionbarBean implements Serializable {

    public String getActionBarColor() {
        return actionBarColor;
    }

    /**
     * A value of 0 means no icon was chosen, and initHeaderByConfig then keeps the back image from
     * the layout.
     */
    public int getBackIcon() {
        return backIcon;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setActionBarColor(String actionBarColor) {
        this.actionBarColor = actionBarColor;
    }

    public void setBackIcon(int backIcon) {
        this.backIcon = backIcon;
    }

    public void setStatusBarColor(String statusBarColor) {
        this.statusBarColor = statusBarColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    /**
     * Sets every field at once; the no-argument constructor leaves the strings null and backIcon
     * 0, which the header code treats as keeping the defaults. Non-empty color strings go to
     * Color.parseColor, which throws IllegalArgumentException if the format is not #RRGGBB or
     * #AARRGGBB.
     */
    public ActionbarBean(String actionBarColor, String statusBarColor, int backIcon, String title, String titleColor) {
        this.actionBarColor = actionBarColor;
        this.statusBarColor = statusBarColor;
        this.backIcon = backIcon;
        this.title = title;
        this.titleColor = titleColor;
    }

    public ActionbarBean() {
    }

    /**
     * 导航栏背景色
     * 格式为 #fff2f4
     */
    private String actionBarColor;

    /**
     * 状态栏背景色
     * 格式为 #fff2f4
     */
    private String statusBarColor;

    /**
     * 返回按钮资源
     */
    private int backIcon;

    /**
     * 标题文字
     */
    private String title;

    /**
     * 标题文字颜色
     * 格式为 #fff2f4
     */
    private String titleColor;

}

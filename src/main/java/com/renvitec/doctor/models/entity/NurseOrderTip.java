/*
 * Plain holder for a tab's bottom notice: the tab code, whether to show it and its text, all set
 * in the constructor.
 */
package com.renvitec.doctor.models.entity;

/**
 * @description 控遵呼出、互联网护理提单 tab 底部通知
 */
public class NurseOrderTip {
    /**
     * 对应的Tab
     */
    public int code;

    /**
     * 是否显示
     */
    public boolean show;

    /**
     * 显示的文字
     */
    public String showTxt;

    public NurseOrderTip(int code, boolean show, String showTxt) {
        this.code = code;
        this.show = show;
        this.showTxt = showTxt;
    }
}

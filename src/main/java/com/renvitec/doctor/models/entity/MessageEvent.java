/*
 * Event telling listeners which function entry it concerns and whether reader mode is shown;
 * TIM_NEW_MESSAGE is one such entry code.
 */
package com.renvitec.doctor.models.entity;

public class MessageEvent {

    public static final int TIM_NEW_MESSAGE = 1005;

    /**
     * 展示 ，or 隐藏 阅读器模式 ，影响展示
     */
    public boolean isShow;

    /**
     * 入口列表的code
     * ，表明，是哪个功能入口的
     */
    public int functionEntrieCode;

    public MessageEvent(int functionEntrieCode, boolean isShow) {
        this.functionEntrieCode = functionEntrieCode;
        this.isShow = isShow;
    }
}

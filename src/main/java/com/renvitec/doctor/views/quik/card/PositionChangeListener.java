package com.renvitec.doctor.views.quik.card;

/**
 *  滚动停止事件监听
 */
public interface PositionChangeListener {

    /**
     * 滚动 状态监听
     *
     * @param position 滚动位置
     * @param deviant 滚动方向（1 向后，-1 向前）
     */
    void onPositionChanged(int position, int deviant);
}

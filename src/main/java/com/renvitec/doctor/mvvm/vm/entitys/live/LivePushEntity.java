/*
 * Holds a live lesson's push settings in public fields; isStateEnd compares from the constant
 * side, so a null state gives false rather than throwing.
 */
package com.renvitec.doctor.mvvm.vm.entitys.live;

import java.util.Map;

/**
 * 直播课推流配置（Api/Doctor/pushLVB）：推流地址、开播时间（秒）、观看人数公式 a*n+b、结束页与回看地址。
 */
public class LivePushEntity {
    /** 直播状态：已结束 */
    public static final String STATE_END = "3";

    public String push_url;
    public String start_time;
    public String state;
    public String live_finish_url;
    public String look_back_url;
    public Map<String, String> lvb_formula;

    public boolean isStateEnd() {
        return STATE_END.equals(state);
    }
}

package com.renvitec.doctor.models.tim;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

/**
 * A system notification card in an IM chat (the JSON content of a TIM custom message, type 2 and
 * up): its texts, icon, the page it opens, and whether the doctor may see it (lookLevel 1 = no).
 */
public class WmSysNotificationData extends MessageInfo {
    public int code;
    /**
     * An int defaults to zero when absent, so a missing lookLevel reads as 0, not as the hidden
     * value 1.
     */
    public int lookLevel;
    public String leftTitle;
    public String desc;
    public String rightMore;
    public String iconUrl;
    public String doctorUrl;
    public String orderId;
    public String messageId;
}

/*
 * Kotlin one-argument function that casts its argument to HttpInfo and forwards it, together with
 * the enabled flag captured at construction, to the activity's handleRequestResult, then returns
 * null.
 */
package com.renvitec.doctor.views.quik;

import com.renvitec.net.base.HttpInfo;

import kotlin.jvm.functions.Function1;

public final class FastReplyFlagCallback implements Function1 {

    public final ConsultingFastReplyActivity activity;
    public final boolean enabled;

    public FastReplyFlagCallback(ConsultingFastReplyActivity consultingFastReplyActivity, boolean args) {
        this.activity = consultingFastReplyActivity;
        this.enabled = args;
    }

    @Override
    public final Object invoke(Object httpInfo) {
        activity.handleRequestResult(enabled, (HttpInfo) httpInfo);
        return null;
    }

}

/*
 * Kotlin one-argument function that casts its argument to HttpInfo, passes it to the activity's
 * handleReplyResult and returns null, so Java code can supply a Kotlin callback.
 */
package com.renvitec.doctor.views.quik;

import com.renvitec.net.base.HttpInfo;

import kotlin.jvm.functions.Function1;

public final class FastReplyResultCallback implements Function1 {

    public final ConsultingFastReplyActivity activity;

    public FastReplyResultCallback(ConsultingFastReplyActivity consultingFastReplyActivity) {
        this.activity = consultingFastReplyActivity;
    }

    @Override
    public final Object invoke(Object httpInfo) {
        activity.handleReplyResult((HttpInfo) httpInfo);
        return null;
    }
}

/*
 * Adapts a Kotlin one-argument function to VipPatientActivity. invoke casts its argument to
 * HttpInfo, hands it to onLoadResponse and returns null.
 */
package com.renvitec.doctor.views.social.vip;

import com.renvitec.net.base.HttpInfo;

import kotlin.jvm.functions.Function1;

public final class PatientLoadCallback implements Function1 {

    public final VipPatientActivity activity;

    public PatientLoadCallback(VipPatientActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object item) {

        activity.onLoadResponse( (HttpInfo)item);

        return null;
    }
}

/*
 * Adapts a Kotlin one-argument callback to MeFragment: invoke casts its argument to DoctorProfile,
 * passes it to onMeDataLoaded, and returns null.
 */
package com.renvitec.doctor.views.me;

import com.renvitec.doctor.g.profile.DoctorProfile;

import kotlin.jvm.functions.Function1;

public final class LabelClickFunction implements Function1 {
    public final MeFragment fragment;

    public LabelClickFunction(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        this.fragment.onMeDataLoaded((DoctorProfile) it);
        return null;
    }
}

/*
 * Kotlin no-argument callback that calls MeFragment.onMeDataRequested, which dismisses the loading
 * indicator, and returns null as its result.
 */
package com.renvitec.doctor.views.me;

import kotlin.jvm.functions.Function0;

public final class MeDataRequestFunction implements Function0 {
    public final MeFragment fragment;

    public MeDataRequestFunction(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.onMeDataRequested();
        return null;
    }
}

/*
 * Adapts a Kotlin one-argument callback to MeFragment: invoke casts its argument to TipInfo,
 * passes it to onTipInfoLoaded, and returns null.
 */
package com.renvitec.doctor.views.me;

import com.renvitec.doctor.models.entity.TipInfo;

import kotlin.jvm.functions.Function1;

public final class TipInfoFunction implements Function1 {
    public final MeFragment fragment;

    public TipInfoFunction(MeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {
        this.fragment.onTipInfoLoaded((TipInfo) it);
        return null;
    }
}

package com.renvitec.doctor.views.visit;

import com.renvitec.net.base.HttpInfo;

import kotlin.jvm.functions.Function1;

/**
 * Hands a loaded page of follow-up templates to the activity.
 */
public final class VisitHomeResultCallback implements Function1 {

    public final VisitHomeActivity activity;

    public VisitHomeResultCallback(VisitHomeActivity activity) {
        this.activity = activity;
    }

    /**
     * The raw Function1 argument is cast; a null is passed on to onLoadResponse as it is.
     */
    @Override
    public final Object invoke(Object item) {
        activity.onLoadResponse((HttpInfo) item);
        return null;
    }
}

package com.renvitec.doctor.views.visit;

import com.renvitec.net.base.HttpInfo;

import kotlin.jvm.functions.Function1;

/**
 * Hands the answer of a template delete to the activity, with the row it was asked for.
 */
public final class VisitHomeIndexCallback implements Function1 {

    public final VisitHomeActivity activity;
    /**
     * Fixed when the callback is built: the row the delete was asked for.
     */
    public final int position;

    public VisitHomeIndexCallback(VisitHomeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    /**
     * Raw Function1, so the argument is cast. Anything other than an HttpInfo or null throws
     * ClassCastException; null is returned in place of Unit.
     */
    @Override
    public final Object invoke(Object item) {
        activity.onDeleteResponse(position, (HttpInfo) item);
        return null;
    }
}

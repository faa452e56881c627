package com.renvitec.doctor.views.wemay.message;

import com.renvitec.net.base.HttpInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin callback that hands a page of hospital notices (or the failed request) to the activity.
 */
public final class ResponseCallback implements Function1<HttpInfo, Unit> {
    /**
     * A strong reference: the activity stays reachable for as long as this callback is held by a
     * pending request.
     */
    public final HospitalNoticeActivity activity;

    public ResponseCallback(HospitalNoticeActivity hospitalNoticeActivity) {
        this.activity = hospitalNoticeActivity;
    }

    @Override
    public Unit invoke(HttpInfo httpInfo) {
        activity.onNoticesResult(httpInfo);
        return Unit.INSTANCE;
    }
}

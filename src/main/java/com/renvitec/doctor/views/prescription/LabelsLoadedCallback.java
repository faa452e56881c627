/*
 * Adapts SelectSinglePatientActivity.onLabelsLoaded to the Function1<HttpInfo, Unit> form the view
 * model takes. The label-group response is then routed to the activity that created this callback.
 */
package com.renvitec.doctor.views.prescription;

import com.renvitec.net.base.HttpInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 名称：LabelsLoadedCallback
 * <br>描述：标签数据的加载处理
 */
public final class LabelsLoadedCallback implements Function1<HttpInfo, Unit> {
    public final SelectSinglePatientActivity activity;

    public LabelsLoadedCallback(SelectSinglePatientActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final Unit invoke(HttpInfo p1) {
        return activity.onLabelsLoaded(p1);
    }

}

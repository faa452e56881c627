/*
 * Carries the context of one request for a label's patients: the page number (held in
 * labelPosition), the label, whether to expand the label afterwards, and a list position. When the
 * HttpInfo response arrives, invoke hands it to SelectSinglePatientActivity.onLabelPatientsLoaded
 * together with that context.
 */
package com.renvitec.doctor.views.prescription;

import com.renvitec.doctor.models.entity.SelectPatientInfo.LabelBean;
import com.renvitec.net.base.HttpInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 加载标签下患者的回调
 */
public final class LabelPatientsCallback implements Function1<HttpInfo, Unit> {

    /**
     * 页数
     **/
    public final int labelPosition;
    /**
     * 标签
     **/
    public final LabelBean labelBean;
    /**
     * 是否为展开坐标
     **/
    public final boolean isSelectCurrentPosition;
    /**
     * 坐标
     **/
    public final int itemPosition;
    public final SelectSinglePatientActivity activity;

    public LabelPatientsCallback(SelectSinglePatientActivity activity, int labelPosition, LabelBean labelBean, boolean isOpenPosition, int position) {
        this.activity = activity;
        this.labelPosition = labelPosition;
        this.labelBean = labelBean;
        this.isSelectCurrentPosition = isOpenPosition;
        this.itemPosition = position;
    }


    @Override
    public final Unit invoke(HttpInfo p1) {
        // The result is whatever the activity returns, and onLabelPatientsLoaded returns null on
        // every path.
        return activity.onLabelPatientsLoaded(labelPosition, labelBean, isSelectCurrentPosition, itemPosition, p1);
    }

}

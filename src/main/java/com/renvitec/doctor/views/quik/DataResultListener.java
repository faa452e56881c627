/*
 * Callback that delivers a single HealthRecord to whoever requested user data.
 */
package com.renvitec.doctor.views.quik;

import com.renvitec.doctor.order.dto.HealthRecord;

public interface DataResultListener {

    /**
     * 用户数据回调
     *
     * @param value 实际值
     */
    void onResult(HealthRecord value);
}

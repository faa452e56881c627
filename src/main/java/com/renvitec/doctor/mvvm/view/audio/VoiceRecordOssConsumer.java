/*
 * Kotlin one-argument callback that casts its argument to OssEntity for initOssService and returns
 * null as Unit; any other type throws ClassCastException.
 */
package com.renvitec.doctor.mvvm.view.audio;

import com.renvitec.doctor.mvvm.vm.entitys.OssEntity;

import kotlin.jvm.functions.Function1;

public final class VoiceRecordOssConsumer implements Function1 {
    public final VoiceRecordActivity activity;

    public VoiceRecordOssConsumer(VoiceRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        this.activity.initOssService((OssEntity) value);
        return null;
    }
}

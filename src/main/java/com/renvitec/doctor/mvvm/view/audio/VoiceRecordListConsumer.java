package com.renvitec.doctor.mvvm.view.audio;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Kotlin one-arg callback; casts its argument to a raw List before handing it to
 * showListWithRecords.
 */
public final class VoiceRecordListConsumer implements Function1 {
    public final VoiceRecordActivity activity;

    public VoiceRecordListConsumer(VoiceRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        this.activity.showListWithRecords((List) value);
        return null;
    }
}

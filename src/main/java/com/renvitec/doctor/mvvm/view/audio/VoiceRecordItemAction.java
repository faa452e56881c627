package com.renvitec.doctor.mvvm.view.audio;

import com.renvitec.doctor.models.entity.NurseHomeVoiceData;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin no-arg callback bound to one item, calling reloadVoiceList for that item and returning
 * null.
 */
public final class VoiceRecordItemAction implements Function0 {
    public final VoiceRecordActivity activity;
    public final NurseHomeVoiceData item;

    public VoiceRecordItemAction(VoiceRecordActivity activity, NurseHomeVoiceData item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        this.activity.reloadVoiceList(this.item);
        return null;
    }
}

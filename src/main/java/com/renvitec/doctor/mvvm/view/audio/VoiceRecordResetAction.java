package com.renvitec.doctor.mvvm.view.audio;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin no-arg callback that forwards to showLocalList and returns null as Unit.
 */
public final class VoiceRecordResetAction implements Function0 {
    public final VoiceRecordActivity activity;

    public VoiceRecordResetAction(VoiceRecordActivity activity) {
        this.activity = activity;
    }

    @Override 
    public final Object invoke() {
        this.activity.showLocalList();
        return null;
    }
}

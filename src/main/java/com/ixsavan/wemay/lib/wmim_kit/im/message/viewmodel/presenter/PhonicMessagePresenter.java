package com.ixsavan.wemay.lib.wmim_kit.im.message.viewmodel.presenter;

import android.content.Context;

import com.ixsavan.wemay.lib.wmim_kit.message.raw.RawPhonicMessage;
import com.ixsavan.wemay.lib.wmim_sdk.message.WMSoundElem;

/**
 * Presenter of a voice message row: where to play it from, how long it is, whether it was heard.
 */
public class PhonicMessagePresenter extends MessagePresenter<RawPhonicMessage> {

    /** The longest recording, in seconds (the bubble's full width). */
    public static final float MAX_DURATION = 60f;

    public PhonicMessagePresenter(RawPhonicMessage message) {
        super(message);
    }

    private WMSoundElem elem() {
        return message.getSourceMessage() == null || message.getSourceMessage().getMessage() == null ? null
                : message.getSourceMessage().getMessage().getSoundElem();
    }

    public String getAudioSource() {
        WMSoundElem elem = elem();
        return elem == null ? null : elem.getPath();
    }

    /** Seconds. */
    public float getDuration() {
        // 0 when the message has no sound element.
        WMSoundElem elem = elem();
        return elem == null ? 0 : elem.getDuration();
    }

    /**
     * Same for every message: 60 seconds.
     */
    public float getMaxDuration() {
        return MAX_DURATION;
    }

    public String getDurationText(Context context) {
        // Rounded to whole seconds with a trailing quote mark, e.g. 2.5 gives 3" and 2.4 gives 2".
        return Math.round(getDuration()) + "\"";
    }

    public boolean isIncoming() {
        return message.isFromOthers();
    }

    public boolean isPlayed() {
        return message.isPlayed();
    }

    public void markPlayed() {
        message.markPlayed();
    }
}

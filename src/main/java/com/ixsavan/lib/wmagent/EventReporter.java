package com.ixsavan.lib.wmagent;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Public entry for custom events: the parameters travel as the event's eventInfo object.
 */
public class EventReporter {

    /**
     * A null params reaches trackEvent as a null eventInfo, not the text "null".
     */
    public static void report(String event, @Nullable JSONObject params) {
        TelneRexAgentManager.getInstance().trackEvent(event, params == null ? null : params.toString());
    }
}

package com.renvitec.doctor.mvvm.v.live.helper;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/**
 * Live-class chat-room messages: the object name a message body is sent under.
 */
public final class LiveMessageHelper {

    /**
     * Static helpers only; never instantiated.
     */
    private LiveMessageHelper() {
    }

    /** The @MessageTag name of the body's class, or "" when it has none. */
    public static String toContentString(MessageContent content) {
        if (content == null) {
            return "";
        }
        // The tag is read from the body's runtime class, not its declared type.
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? "" : tag.value();
    }
}

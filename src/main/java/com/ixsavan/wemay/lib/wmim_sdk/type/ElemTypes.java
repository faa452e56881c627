package com.ixsavan.wemay.lib.wmim_sdk.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Element types of a conversation's last message (WMMessage.WM_ELEM_TYPE_* values).
 */
public interface ElemTypes {

    /**
     * Declares no constants; the marked ints take WMMessage.WM_ELEM_TYPE_* values.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ElemTypeMarker {
    }
}

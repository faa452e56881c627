/*
 * Holds only a source-retained IntDef: lint rejects other ints where ShowType is applied, and
 * nothing of it remains at runtime.
 */
package com.renvitec.doctor.third.share;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 分享面板的展示类型 (the styles SharePlatConfig.getPlatsByStyle knows, 1 to 6).
 */
public final class SharePanelType {

    @IntDef({1, 2, 3, 4, 5, 6})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShowType {
    }
}

/*
 * Int codes naming the platform a conversion targets; Direction, kept only in source, marks ints
 * holding them.
 */
package com.ixsavan.wemay.lib.wmim_sdk.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Direction of a conversion between platforms.
 */
public interface DirectionType {
    int TO_RONG = 1;
    int TO_TIM = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface Direction {
    }
}

package com.ixsavan.wemay.lib.wmim_sdk.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Platform codes the imcenter backend takes (same values as SdkType).
 */
public interface IMTypeDefined {
    /**
     * Must stay equal to SdkType's values, which the backend takes as the same codes.
     */
    int RONG = 1;
    int TIM = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface IMType {
    }
}

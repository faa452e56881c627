package com.ixsavan.wemay.lib.wmim_sdk.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * IM platforms behind the SDK, the keys of Registry.managers.
 */
public interface SdkType {
    /**
     * TimManager.initAll and loginAsync look up their SparseArray entries under TIM.
     */
    int RONG = 1;
    int TIM = 2;

    @Retention(RetentionPolicy.SOURCE)
    @interface Value {
    }
}

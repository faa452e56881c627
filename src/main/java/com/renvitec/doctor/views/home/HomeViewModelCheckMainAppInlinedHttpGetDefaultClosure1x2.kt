package com.renvitec.doctor.views.home

import com.renvitec.doctor.models.entity.UpgradeInfo

/**
 * Callback for the upgrade-info request that ignores its result.
 */
class HomeViewModelCheckMainAppInlinedHttpGetDefaultClosure1x2 : (UpgradeInfo?) -> Unit {
    /**
     * The body is empty, so the upgrade info passed in has no effect.
     */
    override fun invoke(info: UpgradeInfo?) {
    }
}

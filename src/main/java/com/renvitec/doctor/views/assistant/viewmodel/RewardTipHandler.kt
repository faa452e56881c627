package com.renvitec.doctor.views.assistant.viewmodel

class RewardTipHandler : Function1<Any?, Unit> {
    override fun invoke(tip: Any?) {
        handleRewardTip(tip)
    }

    // Only checks that the payload is a non-null String
    fun handleRewardTip(tip: Any?) {
        // Throws for null even though the token and holder allow a null String, so an empty tip
        // fails here.
        tip as String
    }
}

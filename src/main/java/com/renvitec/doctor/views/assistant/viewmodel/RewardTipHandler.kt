package com.renvitec.doctor.views.assistant.viewmodel

class RewardTipHandler : Function1<Any?, Unit> {
    override fun invoke(str: Any?) {
        handleRewardTip(str)
    }

    // Only checks that the payload is a non-null String
    fun handleRewardTip(str: Any?) {
        // Throws for null even though the token and holder allow a null String, so an empty tip
        // fails here.
        str as String
    }
}

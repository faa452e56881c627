package com.renvitec.doctor.views.assistant.viewmodel

import com.renvitec.doctor.views.assistant.model.AssistantPage

class AssistantViewModelGetServiceListInlinedHttpGetDefaultClosure1x2 : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        handleServices(p1)
    }

    // Only checks that the payload is a non-null AssistantPage
    fun handleServices(page: Any?) {
        // The cast throws for null or any type other than AssistantPage.
        page as AssistantPage
    }
}

/*
 * Two-argument callback that forwards a string list and an optional value, together with the
 * pair's label list, to the fragment view model's updateRemark.
 */
package com.renvitec.doctor.views.assistant

import com.renvitec.doctor.views.assistant.model.LabelInfo

internal class AssistantFragmentObserveRemarkListClosure1x1(
    private val fragment: AssistantFragment,
    private val pair: Pair<String, List<LabelInfo>>
) : (ArrayList<String>, String?) -> Unit {

    override fun invoke(
        list: ArrayList<String>,
        value: String?
    ) {
        fragment.viewModel.updateRemark(list, value, pair.second)
    }
}

/*
 * Refresh handler that reloads the fragment's services, passing false, whenever the refresh layout
 * triggers a refresh.
 */
package com.renvitec.doctor.views.assistant

import com.renvitec.doctor.widget.refresh.SuperRefreshLayout

class AssistantFragmentMRefreshLayoutClosure2x1 internal constructor(
    private val fragment: AssistantFragment
) : SuperRefreshLayout.OnRefreshHandler() {

    override fun onRefresh() {
        fragment.loadServices(false)
    }
}

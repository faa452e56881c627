package com.renvitec.doctor.views.wemay.team

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.renvitec.base.router.handler.SchemeHandler

/**
 * wminner://…/TeamConsulting, which the workbench's function 8 (团队问诊) opens: the consult services of my teams.
 */
class TeamConsultingRoute : SchemeHandler {
    override val path = "/TeamConsulting"

    override fun handle(activity: Activity, uri: Uri) {
        // This starts the team service list, not MyTeamActivity. It starts from the handling
        // activity, so no task flag is needed.
        activity.startActivity(Intent(activity, TeamServiceListActivity::class.java))
    }
}

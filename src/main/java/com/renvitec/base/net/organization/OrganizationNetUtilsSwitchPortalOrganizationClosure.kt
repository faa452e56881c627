/*
 * Completion handler run with the result of a successful portal switch. It stores the chosen
 * institution in OrganizationNetUtils and the global session, and resets the session's doctor
 * detail to null. It then passes the raw result to the caller's success callback and notifies the
 * registered institution listeners.
 */
package com.renvitec.base.net.organization

import com.renvitec.base.entity.InstitutionItem
import com.renvitec.base.global.AppSessionManager

internal class OrganizationNetUtilsSwitchPortalOrganizationClosure(
    private val institutionItem: InstitutionItem?,
    private val actionSuccess: ((Any?) -> Unit)?
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        OrganizationNetUtils.selectedInstitution = institutionItem
        //全局门户切换成功后,将机构信息设置到全局会话中
        AppSessionManager.setInstitution(institutionItem)
        AppSessionManager.updateDoctorDetail(null)
        actionSuccess?.invoke(result)
        // Listeners are notified only for a non-null institution, and only after the caller's
        // callback has run.
        institutionItem?.let { safeInstitutionItem ->
            //门户切换的通知
            OrganizationNetUtils.callBacks.forEach {
                it.onInstitutionChanged(safeInstitutionItem)
            }
        }
    }

}

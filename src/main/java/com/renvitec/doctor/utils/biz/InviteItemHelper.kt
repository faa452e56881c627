/*
 * Removes the invite-patient entry from a profile menu list in place. Only the first entry whose
 * isInviateFunc() is true is removed, and a null, empty or match-free list is left unchanged.
 */
package com.renvitec.doctor.utils.biz

import com.renvitec.doctor.g.profile.DoctorProfile.ProfileMenuEntry

/**
 * 隐藏邀请患者功能
 */
class InviteItemHelper {

    companion object {

        fun removeInviteItem(items: MutableList<ProfileMenuEntry>?) {

            if (items == null || items.isEmpty() == true) {
                return
            }

            var index = -1

            for ((idx, item) in items.withIndex()) {
                if (item.isInviateFunc() == true) {
                    index = idx;
                    break
                }
            }

            if (index == -1) {
                return
            }

            items.removeAt(index)

        }
    }

}

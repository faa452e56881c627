/*
 * Supplies ClearRecipeDialog views for clearing a recipe. The message comes from resources and the
 * two button labels are fixed, while the stored activity and listener are passed through.
 * createDialog only packs its arguments into a PropData, and getDialogView calls it and returns a
 * new, unshown view each time.
 */
package com.renvitec.doctor.utils.dialog.provider.impl

import android.app.Activity
import com.renvitec.doctor.R
import com.renvitec.doctor.utils.dialog.DialogProvider
import com.renvitec.doctor.utils.dialog.DialogView
import com.renvitec.doctor.utils.dialog.PropData
import com.renvitec.ui.dialogs.LikeIOSDialog

class ClearRecipeDialogProvider(ctx: Activity, private var listener: LikeIOSDialog.OnDialogClickListener?) :
    DialogProvider<String?> {

    private var activity = ctx

    /**
     * Uses only its arguments and ignores the class's own fields.
     */
    override fun createDialog(activity: Activity?, title: String?, msg: String?, yesTxt: String?, noTxt: String?, listener: LikeIOSDialog.OnDialogClickListener?): PropData {

        return PropData(activity, title, msg, yesTxt, noTxt, listener)
    }

    override fun getDialogView(): DialogView {
        return ClearRecipeDialog(
            createDialog(
                activity,
                "",
                activity.resources.getString(R.string.recipe_cn_clear_dialog_msg),
                "全部清除",
                "再想想",
                listener
            )
        )
    }
}

/*
 * Supplies views backed by RecipeGuideDialog. Each getDialogView call packs the stored activity
 * and listener into a PropData with no texts, then wraps it in a new LoadingDialogProvider.
 */
package com.renvitec.doctor.utils.dialog.provider.impl

import android.app.Activity
import com.renvitec.doctor.utils.dialog.DialogProvider
import com.renvitec.doctor.utils.dialog.DialogView
import com.renvitec.doctor.utils.dialog.PropData
import com.renvitec.ui.dialogs.LikeIOSDialog

/**
 * 提供处方引导弹窗
 */
class LoadingDialogFactory(ctx: Activity) : DialogProvider<String> {

    /**
     * This field is never assigned here, so the PropData always carries a null listener.
     */
    private var listener: LikeIOSDialog.OnDialogClickListener? = null

    private var activity = ctx


    override fun createDialog(activity: Activity?, title: String?, msg: String?, yesTxt: String?, noTxt: String?, listener: LikeIOSDialog.OnDialogClickListener?): PropData {

        return PropData(activity, title, msg, yesTxt, noTxt, listener)
    }

    override fun getDialogView(): DialogView {

        return LoadingDialogProvider(
            createDialog(activity, null, null, null, null, listener)
        )
    }

}

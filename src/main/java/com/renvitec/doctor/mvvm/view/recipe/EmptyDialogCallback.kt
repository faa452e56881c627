/*
 * Callback that ignores both answers, for callers that need no follow-up.
 */
package com.renvitec.doctor.mvvm.view.recipe

internal class EmptyDialogCallback : RecipeDialogCallback {
    override fun onYes() {
        // no-op
    }
    override fun onNo() {
        // no-op
    }
}

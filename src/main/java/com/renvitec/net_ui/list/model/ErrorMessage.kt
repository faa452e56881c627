/*
 * Pairs an error identifier with a string resource id for its message.
 */
package com.renvitec.net_ui.list.model

import androidx.annotation.StringRes

data class ErrorMessage(
        val id: Long,
        @StringRes val messageId: Int
)

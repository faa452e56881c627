/*
 * Response body for the member count that the live count polling reads.
 */
package com.renvitec.doctor.mvvm.view.live

import androidx.annotation.Keep

@Keep
data class LiveCount(val memberCount:Int)

/*
 * Adds the receiver to a fragment's lifecycle and returns it, for chaining.
 */
package com.renvitec.frame.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

fun <T: LifecycleObserver> T.addLifecycleObserver(fragment: Fragment) = apply {
    fragment.lifecycle.addObserver(this)
}

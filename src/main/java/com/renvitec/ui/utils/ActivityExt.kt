/*
 * Extension functions on FragmentActivity that each wrap one supportFragmentManager transaction,
 * for adding, replacing, finding and switching fragments. Each transaction ends with commit(), so
 * the change is scheduled rather than applied by the time the call returns. The showFragment
 * overloads choose between show and add using isAdded. A fragment that is already attached is only
 * shown. Otherwise it is added, to a container id or under a tag, and shown in the same
 * transaction with a fade transition.
 */
package com.renvitec.ui.utils

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

/**
 * 方便操作fragment
 */

fun FragmentActivity.addFragment(@IdRes id: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction()
        .add(id, fragment).commit()
}

fun FragmentActivity.findFragmentById(@IdRes id: Int): Fragment? {
    return supportFragmentManager.findFragmentById(id)
}

fun FragmentActivity.findFragmentByTag(tag: String): Fragment? {
    return supportFragmentManager.findFragmentByTag(tag)
}

fun FragmentActivity.replaceFragment(@IdRes id: Int, fragment: Fragment) {
    supportFragmentManager.beginTransaction()
        .replace(id, fragment).commit()
}

fun FragmentActivity.showFragment(
    @IdRes id: Int,
    currentFragment: Fragment,
    needShowFragment: Fragment
) {
    supportFragmentManager.beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .apply {
            // The current fragment is hidden, not removed, so its state stays with the manager for
            // a later show.
            hide(currentFragment)
            if (needShowFragment.isAdded) {
                show(needShowFragment)
                commit()
            } else {
                add(id, needShowFragment)
                    .show(needShowFragment)
                    .commit()
            }
        }
}


/**
 * Adds with a tag and no container, so the fragment gets no place in the layout.
 */
fun FragmentActivity.addFragment(tag: String, fragment: Fragment) {
    supportFragmentManager.beginTransaction()
        .add(fragment, tag).commit()
}


fun FragmentActivity.showFragment(
    @IdRes id: Int,
    needShowFragment: Fragment
) {
    supportFragmentManager.beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .apply {
            if (needShowFragment.isAdded) {
                show(needShowFragment)
                commit()
            } else {
                add(id, needShowFragment)
                    .show(needShowFragment)
                    .commit()
            }
        }
}

fun FragmentActivity.showFragment(
    tag: String,
    needShowFragment: Fragment
) {
    supportFragmentManager.beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        .apply {
            if (needShowFragment.isAdded) {
                show(needShowFragment)
                commit()
            } else {
                // There is no container id here, so the fragment can be found again only by its
                // tag.
                add(needShowFragment, tag)
                    .show(needShowFragment)
                    .commit()
            }
        }
}

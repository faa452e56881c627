package com.renvitec.doctor.views.wemay

/**
 * fragment tag
 */
private const val FRAGMENT_TAG: String = "MessageTabFragment"

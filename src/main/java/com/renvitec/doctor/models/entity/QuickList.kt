package com.renvitec.doctor.models.entity

/** A list answer of quick replies (or other rows of type T). */
class QuickList<T> {
    /**
     * Null when the answer has no list; handle both null and empty.
     */
    var list: List<T>? = null
}

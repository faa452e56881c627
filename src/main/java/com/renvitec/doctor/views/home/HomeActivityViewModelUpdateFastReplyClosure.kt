package com.renvitec.doctor.views.home

import com.renvitec.doctor.dao.ReplayDao

/**
 * Runs after the fast-reply update; the argument is ignored and every listed reply is deleted
 * locally.
 */
internal class HomeActivityViewModelUpdateFastReplyClosure internal constructor(
    private val strings: List<Array<String>>,
    private val replayDao: ReplayDao
) : (Any) -> Unit {

    override fun invoke(it: Any) {
        deleteReplies(it)
    }

    // Index 2 of each entry holds the reply id to delete.
    fun deleteReplies(it: Any) {
        strings.forEach {
            // Each entry must have at least three elements with an integer at index 2, or this
            // throws partway through the list.
            replayDao.deleteById(it[2].toInt())
        }
    }

}

/*
 * Ignores its argument and, for each array, deletes from replayDao the row whose id is that
 * array's third element, parsed as an integer.
 */
package com.renvitec.doctor.views.home

import com.renvitec.doctor.dao.ReplayDao

class HomeViewModelUpdateFastReplyClosure(
    private val strings: List<Array<String>>,
    private val replayDao: ReplayDao,
) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        for (string in strings) {
            replayDao.deleteById(Integer.valueOf(string[2]))
        }
    }

}

/*
 * Checks that quick replies kept in the local ReplayDao are uploaded and then deleted once
 * HomeActivity starts. Two type-1 replies are inserted and home opens on tab 0. The test then
 * waits for the local type-1 list to empty before reading the account's replies from ViewsRoutes.
 */
package com.renvitec.doctor.views.home

import backend.ViewsRoutes
import com.renvitec.doctor.dao.ReplayDao
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.doctor.framework.StartSupport.await
import com.renvitec.doctor.views.ViewsTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Home: the quick replies kept on the device go to the server when home opens, and leave the device. */
@RunWith(RobolectricTestRunner::class)
class FastReplySyncTest {

    @Test
    fun localQuickRepliesAreSentAndThenRemoved() {
        val account = ViewsTestSupport.signIn()
        val app = RuntimeEnvironment.getApplication()
        val dao = ReplayDao(app)
        dao.insert("您好，请问有什么可以帮您？", 1, 1)
        dao.insert("请按时服药，一周后复诊。", 2, 1)
        // Both inserts must show up as type 1 before home runs; otherwise an empty list later
        // would prove nothing.
        assertEquals(2, dao.queryType1List().size)

        StartSupport.launch(HomeActivity::class.java, HomeActivity.newIntent(app, 0))

        await("the sync") { dao.queryType1List().isEmpty() }
        val server = ViewsRoutes.replies(account.id)
        // containsAll allows the server to hold other replies too; only these two texts must be
        // there.
        assertTrue(server.containsAll(listOf("您好，请问有什么可以帮您？", "请按时服药，一周后复诊。")))
    }
}

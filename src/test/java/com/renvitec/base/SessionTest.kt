/*
 * Checks how the app session keeps the login token, the current user and the chosen institution
 * and portal. It also checks that logout clears them from both memory and the user store. Each
 * test starts from a logged-out state against the test backend. The last test covers reading a
 * user saved in the older JSON shape and refusing to store a user with no ID.
 */
package com.renvitec.base

import android.app.Application
import com.renvitec.base.dao.UserInfoDao
import com.renvitec.base.dao.UserSession
import com.renvitec.base.entity.InstitutionItem
import com.renvitec.base.global.AppSessionManager
import com.renvitec.base.net.user.UserInfo
import com.renvitec.base.util.SpHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionTest {

    @Before
    fun setUp() {
        BaseTestSupport.pointAppAtBackend()
        // Logging out first clears any session left over from an earlier test.
        AppSessionManager.logout()
    }

    @Test
    fun loginKeepsTokenUserAndInstitutionAndLogoutClearsThem() {
        val account = BaseTestSupport.login()
        val institution = InstitutionItem(institutionId = "1002", name = "妇幼保健院", visible = "1")
        AppSessionManager.setInstitution(institution)
        AppSessionManager.setPortal("TELNEREX")

        val stored = UserInfoDao(RuntimeEnvironment.getApplication()).queryUser()!!
        // The stored IDs use the new field names: the account's registerId is saved as userId, and
        // its userId is saved as userCode.
        assertEquals(account.registerId, stored.userId)
        assertEquals(account.userId, stored.userCode)
        assertEquals(AppSessionManager.getToken(), stored.token)
        assertEquals(listOf("1001", "1002"), stored.hospitalIds)
        assertEquals("张医生", UserSession.userName)
        assertEquals(account.userId.toString(), UserSession.userCodeText)
        assertEquals("1002", AppSessionManager.getInstitution()?.institutionId)
        assertEquals("TELNEREX", AppSessionManager.getPortal())

        AppSessionManager.logout()
        // After logout the token is the empty string, not null, and both the in-memory user and
        // the stored row are gone.
        assertEquals("", AppSessionManager.getToken())
        assertNull(UserSession.currentUser)
        assertNull(UserInfoDao(RuntimeEnvironment.getApplication()).queryUser())
    }

    @Test
    fun logoutForgetsTheInstitutionOfTheUserWhoLeft() {
        BaseTestSupport.login()
        AppSessionManager.setInstitution(InstitutionItem(institutionId = "1002", name = "妇幼保健院", visible = "1"))

        AppSessionManager.logout()
        assertNull(AppSessionManager.getInstitution())
    }

    @Test
    fun legacyStoredUserIsMigratedAndAUserWithoutIdsIsNotStored() {
        // an older version kept the user as JSON with userId (now registerId) and userCode (now userId)
        SpHelper.getInstance().put("user_info", "{\"userId\":\"51\",\"userCode\":\"72\",\"token\":\"old\",\"name\":\"王医生\"}")
        val migrated = AppSessionManager.getUserInfo()!!
        // The old string IDs "51" and "72" must come back as the Long values 51 and 72 in the
        // renamed fields. The old token is kept as well.
        assertEquals(51L, migrated.userId)
        assertEquals(72L, migrated.userCode)
        assertEquals("old", AppSessionManager.getToken())

        AppSessionManager.logout()
        // A user whose userCode is 0 is not saved, so the next query still finds nothing.
        UserInfoDao(RuntimeEnvironment.getApplication()).saveUser(UserInfo().apply { userId = 9; userCode = 0 })
        assertNull(UserInfoDao(RuntimeEnvironment.getApplication()).queryUser())
    }
}

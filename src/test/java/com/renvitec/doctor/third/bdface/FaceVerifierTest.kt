package com.renvitec.doctor.third.bdface

import backend.Backend
import backend.ThirdRoutes
import com.renvitec.base.BaseTestSupport
import com.renvitec.doctor.third.bdface.callback.FaceCallback
import com.renvitec.doctor.third.bdface.exception.FaceException
import com.renvitec.doctor.third.bdface.model.AccessToken
import com.renvitec.doctor.third.bdface.model.FaceVerifyResult
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** The identity check: token first, then the photo against name and ID; a wrong name is refused. */
@RunWith(RobolectricTestRunner::class)
class FaceVerifierTest {

    private fun verify(name: String, photo: File): String {
        var answer = ""
        FaceVerifier.initAccessToken(FaceLivenessLauncher.API_KEY, FaceLivenessLauncher.SECRET_KEY, object : FaceCallback<AccessToken> {
            override fun onResult(result: AccessToken?) {
                FaceVerifier.policeVerify(name, "110101199003074518", photo.path, object : FaceCallback<FaceVerifyResult?> {
                    override fun onResult(result: FaceVerifyResult?) { answer = "score ${result?.score}" }
                    override fun onError(error: FaceException) { answer = "error ${error.errorCode}" }
                })
            }
            override fun onError(error: FaceException?) { answer = "token ${error?.errorCode}" }
        })
        BaseTestSupport.await { answer.isNotEmpty() }
        return answer
    }

    @Test
    fun matchingIdentityScoresAndAWrongNameIsRefused() {
        System.setProperty("bdface.server.url", Backend.start().baseUrl())
        ThirdRoutes.IDENTITIES["110101199003074518"] = "张三"
        val photo = File.createTempFile("face", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        assertEquals("score 80.0", verify("张三", photo))
        assertEquals("error 222351", verify("李四", photo))
    }
}

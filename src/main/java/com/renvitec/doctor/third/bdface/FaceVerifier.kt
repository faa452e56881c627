/*
 * Talks to the face cloud over OkHttp. initAccessToken fetches an OAuth token and stores it;
 * policeVerify then sends a base64 photo with the name and ID number under that token, so the
 * token call must succeed first. Both go through call, which does the work on a new thread and
 * posts the result or a FaceException to the main looper. execute turns any HTTP or service error
 * into a FaceException.
 */
package com.renvitec.doctor.third.bdface

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renvitec.doctor.third.bdface.callback.FaceCallback
import com.renvitec.doctor.third.bdface.exception.FaceException
import com.renvitec.doctor.third.bdface.model.AccessToken
import com.renvitec.doctor.third.bdface.model.FaceVerifyResult
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Client of the face cloud: an OAuth token, then the identity check of a photo against the
 * name and ID number ("police verify"). Calls run on a worker thread; results come back on the
 * main thread. The server is the system property bdface.server.url, else the public one.
 */
object FaceVerifier {

    private val client = OkHttpClient()
    private val gson = Gson()
    private val main = Handler(Looper.getMainLooper())
    private var context: Context? = null
    /**
     * This is set only by a successful initAccessToken; while it is null, policeVerify fails with
     * code 110.
     */
    private var token: AccessToken? = null

    private fun server(): String = System.getProperty("bdface.server.url") ?: "https://aip.baidubce.com"

    fun init(context: Context?) {
        this.context = context?.applicationContext
    }

    /**
     * Each request gets its own thread. A FaceException is passed on as it is; any other exception
     * becomes code -1 with its message, or a network-error text when the message is null.
     */
    private fun <T> call(callback: FaceCallback<T>, work: () -> T) {
        Thread {
            try {
                val result = work()
                main.post { callback.onResult(result) }
            } catch (e: FaceException) {
                main.post { callback.onError(e) }
            } catch (e: Exception) {
                main.post { callback.onError(FaceException(-1, e.message ?: "网络异常")) }
            }
        }.start()
    }

    private fun execute(request: Request): JsonObject {
        client.newCall(request).execute().use { response ->
            val body = response.body?.string().orEmpty()
            // An empty body parses to null, so it is replaced with an empty object and the checks
            // below still run.
            val json = gson.fromJson(body, JsonObject::class.java) ?: JsonObject()
            // A missing or JSON-null error_code counts as 0.
            val code = json.get("error_code")?.takeIf { !it.isJsonNull }?.asInt ?: 0
            // A 200 reply still fails here if it has a non-zero error_code or an error field.
            if (!response.isSuccessful || code != 0 || json.has("error")) {
                val msg = json.get("error_msg")?.asString ?: json.get("error_description")?.asString ?: "HTTP ${response.code}"
                // The service code wins over the HTTP status. For example, status 401 with no
                // error_code gives code 401, and the message falls back from error_msg to
                // error_description to "HTTP 401".
                throw FaceException(if (code != 0) code else response.code, msg)
            }
            return json
        }
    }

    fun initAccessToken(apiKey: String, secretKey: String, callback: FaceCallback<AccessToken>) {
        call(callback) {
            val form = FormBody.Builder()
                .add("grant_type", "client_credentials")
                .add("client_id", apiKey)
                .add("client_secret", secretKey)
                .build()
            val json = execute(Request.Builder().url(server() + "/oauth/2.0/token").post(form).build())
            // The token is stored before the work returns, so a policeVerify started from onResult
            // already sees it.
            gson.fromJson(json, AccessToken::class.java).also { token = it }
        }
    }

    fun policeVerify(name: String?, idCard: String?, imagePath: String?, callback: FaceCallback<FaceVerifyResult?>) {
        call(callback) {
            val access = token?.accessToken ?: throw FaceException(110, "Access token invalid or no longer valid")
            // The whole file is read into memory and encoded without line breaks; a null path
            // throws, and call reports that as code -1.
            val image = Base64.encodeToString(File(imagePath!!).readBytes(), Base64.NO_WRAP)
            val body = JsonObject().apply {
                addProperty("image", image)
                addProperty("image_type", "BASE64")
                addProperty("id_card_number", idCard)
                addProperty("name", name)
                addProperty("quality_control", "LOW")
                addProperty("liveness_control", "NONE")
            }
            val request = Request.Builder()
                .url(server() + "/rest/2.0/face/v3/person/verify?access_token=" + access)
                .post(body.toString().toRequestBody("application/json".toMediaType()))
                .build()
            val json = execute(request)
            // Only the reply's result object is mapped; if it is missing, Gson yields null, which
            // the nullable callback type allows.
            gson.fromJson(json.getAsJsonObject("result"), FaceVerifyResult::class.java)
        }
    }
}

/*
 * Reads a text asset as UTF-8, parses it as a JSON object and returns it serialized again; it
 * returns null if opening, reading or parsing fails, and prints errors instead of throwing them.
 */
package com.renvitec.base.util

import android.content.res.AssetManager
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import org.json.JSONException
import org.json.JSONObject

object AssetFileReader {
    fun readAssetJson(assetManager: AssetManager, fileName: String): String? {
        var json: JSONObject? = null
        try {
            // 这里就不去考虑编码格式的问题了
            val isr = InputStreamReader(assetManager.open(fileName), "UTF-8")
            val br = BufferedReader(isr)
            var line: String?
            val builder = StringBuilder()
            // readLine strips line terminators, so the lines are joined with no separator before
            // parsing.
            while (br.readLine().also { line = it } != null) {
                builder.append(line)
            }
            br.close()
            isr.close()
            // Because the text passes through JSONObject, the returned string is compact JSON
            // rather than the file's own layout.
            json = JSONObject(builder.toString())
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json?.toString()
    }
}

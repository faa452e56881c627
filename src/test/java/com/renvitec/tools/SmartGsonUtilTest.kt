/*
 * Pins how SmartGsonUtil treats loose server JSON. For scalars, toObj turns empty, "null" or
 * non-numeric strings into zero or false, a JSON null into an empty string, and a number into
 * text. The test also checks how toMapSO2 formats numbers in maps and the JSON envelope that
 * toH5RetStr builds.
 */
package com.renvitec.tools

import android.app.Application
import org.robolectric.annotation.Config
import com.google.gson.JsonParser
import com.renvitec.tools.json.SmartGsonUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the parts of this folder run without the app's own BaseApplication
class SmartGsonUtilTest {

    class Patient {
        /**
         * The initial values differ from every expected result, so each assertion proves the
         * parser wrote the field.
         */
        var age: Int = -1
        var id: Long = -1
        var fee: Double = -1.0
        var vip: Boolean = true
        var name: String? = null
        var phone: String? = null
    }

    @Test
    fun badScalarsFromTheServerBecomeDefaultsInsteadOfFailing() {
        val p = SmartGsonUtil.toObj<Patient>(
            """{"age":"","id":"null","fee":"abc","vip":"","name":null,"phone":13800000000}""", Patient::class.java
        )
        assertEquals(0, p.age)
        assertEquals(0L, p.id)
        assertEquals(0.0, p.fee, 0.0)
        assertFalse(p.vip)
        assertEquals("", p.name)
        assertEquals("13800000000", p.phone)
        // long values beyond int range survive
        assertEquals(9_000_000_000L, SmartGsonUtil.toObj<Patient>("""{"id":"9000000000"}""", Patient::class.java).id)
    }

    @Test
    fun mapsKeepNumbersAsTextAndH5ResultsCarryTheEnvelope() {
        val map = SmartGsonUtil.toMapSO2("""{"n":3.0,"f":3.5,"list":[1,{"k":true}]}""")
        // The whole double 3.0 comes back as "3" with no ".0". Numbers inside arrays also become
        // strings, while booleans in nested objects stay booleans.
        assertEquals("3", map["n"])
        assertEquals("3.5", map["f"])
        assertEquals(listOf("1", mapOf("k" to true)), map["list"])

        val ret = JsonParser.parseString(SmartGsonUtil.toH5RetStr(0, mapOf("url" to "u"), "ok", "2.1.0")).asJsonObject
        assertEquals(0, ret["code"].asInt)
        assertEquals("ok", ret["message"].asString)
        assertEquals("u", ret["data"].asJsonObject["url"].asString)
        assertEquals("2.1.0", ret["minVersion"].asString)
    }
}

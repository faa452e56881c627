/*
 * Builds short random ids from the final dash-separated group of a random UUID.
 */
package com.renvitec.net.util

import java.util.UUID

object IdGenerator {

    fun generateId(): String {
        // Any exception yields an empty string instead of an id.
        return try {
            val uuid: String = UUID.randomUUID().toString()
            //取最后一个"-"之后的部分
            uuid.subSequence(uuid.lastIndexOf("-") + 1, uuid.length).toString()
        } catch (e: Exception) {
            ""
        }

    }

}

/*
 * Reads an OkHttp response body so it can be shown without being used up. The whole source is
 * buffered, and a clone is returned, unzipped first when Content-Encoding is gzip.
 * isIdentityOrGzip lets callers skip bodies in other encodings. isPrintableBody looks at the start
 * of the decoded bytes to judge whether they are text.
 */
package com.renvitec.net_ui.utils

import java.io.EOFException
import java.io.IOException
import kotlin.text.equals
import okhttp3.Headers
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

internal object ResponseBodyDecoder {

    private const val contentEncodingHeader = "Content-Encoding"

    private fun isGzipEncoded(headers: Headers): Boolean =
        headers[contentEncodingHeader].equals("gzip", ignoreCase = true)

    fun isIdentityOrGzip(headers: Headers): Boolean {
        // A missing header means the body has no encoding.
        val enc = headers[contentEncodingHeader] ?: return true
        return enc.isBlank() ||
            enc.equals("identity", ignoreCase = true) ||
            enc.equals("gzip", ignoreCase = true)
    }

    @Throws(IOException::class)
    fun readDecodedBody(response: Response): Buffer {
        val body = response.body!!
        val source = body.source()
        // This buffers the entire body. Working on a clone leaves the original bytes in place for
        // whoever reads the response next.
        source.request(Long.MAX_VALUE)
        val buffer = source.buffer
        if (!isGzipEncoded(response.headers)) {
            return buffer.clone()
        }
        return GzipSource(buffer.clone()).use { gzipped ->
            Buffer().apply { writeAll(gzipped) }
        }
    }

    fun isPrintableBody(buffer: Buffer): Boolean {
        return try {
            // 只检查前 64 字节中的最多 16 个码点
            val peek = Buffer()
            buffer.copyTo(peek, 0, minOf(buffer.size, 64L))
            repeat(16) {
                if (peek.exhausted()) return true
                val cp = peek.readUtf8CodePoint()
                // A non-whitespace control character, such as NUL, marks the body as binary; tabs
                // and newlines pass.
                if (Character.isISOControl(cp) && !Character.isWhitespace(cp)) {
                    return false
                }
            }
            true
        } catch (_: EOFException) {
            false
        }
    }
}

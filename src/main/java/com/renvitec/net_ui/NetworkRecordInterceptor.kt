/*
 * Records each HTTP call passing through an OkHttp chain as a database row. intercept builds the
 * row from the request, inserts it to get its id, then proceeds, and a thrown error is saved as
 * text and rethrown. The row is updated once in finally on both paths. fillResponse then adds
 * status, headers, TLS details and body text before a second update. All database writes run on
 * the thread executing the chain.
 */
package com.renvitec.net_ui

import android.net.Uri
import com.renvitec.net_ui.db.HttpInformation
import com.renvitec.net_ui.db.MonitorHttpInformationDatabase
import com.renvitec.net_ui.utils.ResponseBodyDecoder
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import java.io.IOException
import java.net.URLDecoder

internal class NetworkRecordInterceptor :
    Interceptor {

    companion object {
        private val DEFAULT_CHARSET = Charsets.UTF_8
        private const val OMITTED_BODY_TEXT = "(encoded body omitted)"
    }

    private fun insertRecord(entity: HttpInformation): Long {
        return MonitorHttpInformationDatabase.instance.httpInformationDao().insert(entity)
    }

    private fun updateRecord(entity: HttpInformation) {
        MonitorHttpInformationDatabase.instance.httpInformationDao().update(entity)
    }

    @Throws(IOException::class)
    private fun buildInformation(request: Request): HttpInformation {
        val information = HttpInformation()
        val requestBody = request.body
        val requestUrl = request.url.toString()
        val uri = Uri.parse(requestUrl)
        information.url = requestUrl
        information.host = uri.host ?: ""
        // Uri.getPort returns -1 when the URL has no explicit port, so port stays unset in that
        // case.
        if (uri.port > 0) {
            information.port = uri.port.toString()
        }
        information.path =
            (uri.path ?: "") + (if (uri.query.isNullOrBlank()) "" else "?${uri.query}")
        information.scheme = uri.scheme ?: ""
        // Any netStoreName header is URL-decoded into storeName; a later duplicate overwrites an
        // earlier one, and a decoding failure is ignored so the record is still built.
        try {
            for (header in request.headers) {
                if (header.first == "netStoreName") {
                    val netStoreName = URLDecoder.decode(header.second, "utf-8")
                    information.storeName = netStoreName
                }
            }
        } catch (ignored: Throwable) {
        }
        information.requestDate = System.currentTimeMillis()
        information.method = request.method
        information.setRequestHeaders(request.headers)
        information.requestContentLength = requestBody?.contentLength() ?: 0L
        information.requestContentType = requestBody?.contentType()?.toString() ?: ""
        // The body is copied into a separate Buffer and kept as text only for identity or gzip
        // encoding with printable content, decoded with the content-type charset or UTF-8.
        if (requestBody != null && ResponseBodyDecoder.isIdentityOrGzip(request.headers)) {
            val requestBuffer = Buffer()
            requestBody.writeTo(requestBuffer)
            if (ResponseBodyDecoder.isPrintableBody(requestBuffer)) {
                val charset = requestBody.contentType()?.charset(DEFAULT_CHARSET) ?: DEFAULT_CHARSET
                information.requestBody = requestBuffer.readString(charset)
            }
        }
        return information
    }

    @Throws(IOException::class)
    private fun fillResponse(response: Response, information: HttpInformation) {
        // Timestamps from the response replace the local clock reading taken in buildInformation,
        // and request headers are reset from response.request.
        information.requestDate = response.sentRequestAtMillis
        information.responseDate = response.receivedResponseAtMillis
        information.protocol = response.protocol.toString()
        information.responseCode = response.code
        information.responseMessage = response.message
        information.setRequestHeaders(response.request.headers)
        information.setResponseHeaders(response.headers)
        information.responseTlsVersion = response.handshake?.tlsVersion?.javaName ?: ""
        information.responseCipherSuite = response.handshake?.cipherSuite?.javaName ?: ""
        val responseBody = response.body
        if (responseBody != null) {
            information.responseContentType =
                responseBody.contentType()?.toString() ?: ""
            information.responseContentLength = responseBody.contentLength()
            // For example, HEAD requests or 204 responses keep only content type and declared
            // length.
            if (!response.promisesBody()) {
                return
            }
            if (!ResponseBodyDecoder.isIdentityOrGzip(response.headers)) {
                information.responseBody = OMITTED_BODY_TEXT
                return
            }

            val decompressedBuffer = ResponseBodyDecoder.readDecodedBody(response)
            // The declared length is replaced by the size of the buffer readDecodedBody returns.
            information.responseContentLength = decompressedBuffer.size
            if (ResponseBodyDecoder.isPrintableBody(decompressedBuffer) && responseBody.contentLength() != 0L) {
                val charset = responseBody.contentType()?.charset(DEFAULT_CHARSET) ?: DEFAULT_CHARSET
                // Reading from a clone leaves decompressedBuffer itself unconsumed.
                information.responseBody = decompressedBuffer.clone().readString(charset)
            } else {
                information.responseBody = OMITTED_BODY_TEXT
            }
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request();
        val information = buildInformation(request)
        val id = insertRecord(information);
        // The inserted row id is stored so every later updateRecord writes to the same row.
        information.id = id
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Throwable) {
            information.error = e.toString()
            throw e
        } finally {
            try {
                updateRecord(information)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        // Failures while reading response details are printed rather than thrown, so the caller
        // still gets the response.
        try {
            fillResponse(response, information)
            updateRecord(information)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return response
    }


}

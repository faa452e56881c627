package com.renvitec.doctor.mvvm.common.net

import backend.NetRoutes
import com.renvitec.doctor.framework.StartSupport
import com.renvitec.net.core.HttpManager
import com.renvitec.net.download.DefaultDownLoadListener
import com.renvitec.net.httpDownload
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsExchange
import com.sun.net.httpserver.HttpsParameters
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.concurrent.CompletableFuture
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import kotlin.random.Random
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The client the app's NetworkInitTask sets up (its interceptors and client certificate), as every request uses it. */
@RunWith(RobolectricTestRunner::class)
class AppHttpClientTest {

    @Before
    fun setUp() = StartSupport.pointAppAtBackend()

    @Test
    fun aDownloadKeepsTheServedBytes() {
        // Seed 22 gives the same 400,000 bytes each run, more than one read buffer holds.
        val bytes = Random(22).nextBytes(400_000)
        NetRoutes.FILES["guide.pdf"] = bytes
        var saved: String? = null
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "guides").path
        // baseUrl ends with a slash, so the path is appended without one.
        httpDownload("guide", StartSupport.backend.baseUrl() + "net/files/guide.pdf", dir, "guide.pdf", false,
            object : DefaultDownLoadListener {
                override fun onSuccess(key: String, path: String) { saved = path }
            })
        StartSupport.await("download") { saved != null }
        assertArrayEquals(bytes, File(saved!!).readBytes())
    }

    @Test
    fun requestsGoOutWithTheClientCertificate() {
        // a server that asks for the client's certificate and trusts the one the app ships
        val password = "CLIENT_CERT_PASSWORD".toCharArray()
        val store = KeyStore.getInstance("PKCS12")
        RuntimeEnvironment.getApplication().assets.open("ca/client.p12").use { store.load(it, password) }
        val ssl = SSLContext.getInstance("TLS")
        ssl.init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(store, password) }.keyManagers,
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).apply { init(store) }.trustManagers, null)
        var seen: String? = null
        // Port 0 takes any free port; the client reads it from server.address.
        val server = HttpsServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.httpsConfigurator = object : HttpsConfigurator(ssl) {
            // as SSLParameters: the server's own needClientAuth is cleared again by its wantClientAuth
            override fun configure(params: HttpsParameters) = params.setSSLParameters(ssl.defaultSSLParameters.apply { needClientAuth = true })
        }
        server.createContext("/") { ex ->
            seen = ((ex as HttpsExchange).sslSession.peerCertificates[0] as X509Certificate).subjectX500Principal.name
            // 204 with length -1 sends no body.
            ex.sendResponseHeaders(204, -1)
            ex.close()
        }
        server.start()
        try {
            // the test server's certificate names no host, so only the host check is left out
            val client = HttpManager.instance.okHttpClient.newBuilder().hostnameVerifier { _, _ -> true }.build()
            // off the main thread, as the app's requests go (the network inspector's recorder writes Room there)
            CompletableFuture.runAsync { client.newCall(Request.Builder().url("https://127.0.0.1:${server.address.port}/").build()).execute().close() }.get()
            // The subject the server saw must be the certificate from ca/client.p12.
            assertEquals("CN=doctor-app-client", seen)
        } finally {
            // In finally, so the port is freed even when the assertion fails.
            server.stop(0)
        }
    }
}

/*
 * Builds an SSLSocketFactory together with the X509TrustManager behind it, both from one key store
 * read from caStream with a single password. That store provides the trusted certificates and also
 * the client keys. The TLS version depends on the Android version. Any failure along the way gives
 * null rather than an exception.
 */
package com.renvitec.net.util

import android.os.Build
import androidx.core.util.Pair
import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 *⦁ keyType 常用 ：1) BKS
 *⦁              2) "PKCS12"
 */
object SslUtils {

    /**
     * keyType> PKCS12 或 BKS
     * 根据系统版本使用 TLSv1.3 或 TLSv1.2
     */
    fun createSslSocketFactory(
        keyType: String,
        password: String,
        caStream: InputStream,
    ): Pair<SSLSocketFactory, X509TrustManager>? {
        // A wrong keyType or password, or an unreadable stream, throws here; the exception is
        // printed and turned into null.
        try {
            //获取密钥库
            val keyStore = KeyStore.getInstance(keyType)
            //加载密钥，信任证书库
            keyStore.load(caStream, password.toCharArray())
            //获取受信任的证书 管理者（对应拿到的 keyStore）
            val trustManager =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            // The loaded store's certificates become the trust anchors that the factory's trust
            // managers check server chains against.
            trustManager.init(keyStore)
            //选择合适的信任管理器
            return selectTrustManager(trustManager.trustManagers)?.let {
                //SSLContext，提供了 SSLSocketFactory 和 SSLServerSocketFactory 的 创建功能，负责开启SSL安全通信。
                val sslContext = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) SSLContext.getInstance("TLSv1.3") else SSLContext.getInstance("TLSv1.2")
                sslContext.init(
                    createKeyManagers(keyStore, password),
                    arrayOf(it),
                    SecureRandom()
                )
                // This returns from inside let; when no trust manager is chosen, let is skipped
                // and the function returns null.
                return Pair(sslContext.socketFactory,it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * 创建监听是否需要 信任证书的管理器实例对象
     */
    private fun selectTrustManager(trustManagers: Array<TrustManager>): X509TrustManager? {
        if (TRUST_ALL_CERTS) {
            return createTrustAllManager()
        }
        // The first X509TrustManager from the factory is used; if there is none,
        // createSslSocketFactory returns null.
        for (trustManager in trustManagers) {
            if (trustManager is X509TrustManager) {
                return trustManager
            }
        }
        return null
    }

    /**
     * 创建一个证书密钥管理器
     */
    private fun createKeyManagers(keyStore: KeyStore, password: String): Array<KeyManager> {
        // The store loaded above (its stream is read once), with the password used for both the
        // store and its keys.
        val factory =
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        // If the keys need a different password, init throws, and the caller's catch turns that
        // into null.
        factory.init(keyStore, password.toCharArray())
        return factory.keyManagers
    }

    /**
     * 信任所有证书，直接没有监听
     */
    private fun createTrustAllManager(): X509TrustManager = TrustAllManager()

    private class TrustAllManager : X509TrustManager {
        override fun checkClientTrusted(certs: Array<out X509Certificate>, authType: String) {
        }

        override fun checkServerTrusted(certs: Array<out X509Certificate>, authType: String) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = emptyArray()
    }

    private val TRUST_ALL_CERTS = false //是否信任所有证书
}

/*
 * Loads a PKCS12 client keystore from a raw resource into a KeyManagerFactory, unlocking it with
 * the char array from UTEtl.getEtlCharArray. The key managers are then wrapped in a TLS SSLContext
 * to produce a socket factory. Server trust is left to the platform: the context gets null trust
 * managers, and systemDefaultTrustManager returns the default X509 manager for the system store.
 */
package io.cybezo.core.net.configs

import android.content.Context
import io.telnonor.utils.UTEtl
import io.cybezo.core.R
import java.io.InputStream
import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

object TrustFactory {

    private const val KEY_KEYSTORE_TYPE = "PKCS12"
    private const val PROTOCOL = "TLS"
    fun getSocketFactory(context: Context): SSLSocketFactory {
        // use closes the resource stream after the keystore has been read, even when loading
        // throws.
        context.resources.openRawResource(R.raw.utex).use {
            return getKeyFactory(it).run {
                getSslContext(keyManagers)
            }.socketFactory
        }

    }

    fun getKeyFactory(context: Context): KeyManagerFactory {
        context.resources.openRawResource(R.raw.utex).use {
            return getKeyFactory(it)
        }

    }

    fun systemDefaultTrustManager(): X509TrustManager {
        val trustManualFactory = TrustManagerFactory.getInstance(
            TrustManagerFactory.getDefaultAlgorithm()
        ).run {
            // A null KeyStore makes the factory use the system's installed CA certificates.
            init(null as KeyStore?)
            // Takes the first manager; the cast throws if it is not an X509TrustManager.
            trustManagers[0] as X509TrustManager
        }

        return trustManualFactory
    }

    private fun getSslContext(keyManagers: Array<KeyManager>): SSLContext {
        val sslContext = SSLContext.getInstance(PROTOCOL)
        // Null trust managers make the context use the default ones, so servers are checked
        // against the system CAs.
        sslContext.init(keyManagers, null, SecureRandom())
        return sslContext
    }

    private fun getKeyFactory(inputStream: InputStream): KeyManagerFactory {
        val keystore = KeyStore.getInstance(KEY_KEYSTORE_TYPE)
        val keyManualFactory = KeyManagerFactory.getInstance(
            KeyManagerFactory.getDefaultAlgorithm()
        ).also {
            val password = UTEtl.getEtlCharArray()
            // The same password unlocks both the keystore file and the private keys inside it.
            it.init(keystore.apply {
                load(inputStream, password)
            }, password)
        }
        return keyManualFactory
    }

}

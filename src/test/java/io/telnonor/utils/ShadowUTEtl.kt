package io.telnonor.utils

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stands in for the native library jni_etl, which is not in the tree: its methods answer an empty
 * key, so the raw keystore (an empty PKCS12 store here) opens with the empty password.
 */
@Implements(UTEtl::class)
class ShadowUTEtl {

    @Implementation
    fun getEtlBytes(): ByteArray = ByteArray(0)

    @Implementation
    fun getTestEtlBytes(): ByteArray = ByteArray(0)
}

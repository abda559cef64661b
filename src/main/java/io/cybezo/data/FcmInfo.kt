/*
 * Token registration record holding a platform code, a token string and a uid.
 */
package io.cybezo.data

data class FcmInfo(
    val platform: Int,
    val token: String,
    val uid: String
)

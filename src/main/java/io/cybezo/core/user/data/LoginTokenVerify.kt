/*
 * Immutable record of id, code, content, exID and phone; unlike the other data classes here, it
 * isn't Serializable.
 */
package io.cybezo.core.user.data

data class LoginTokenVerify(
    val id: Long,
    val code: Int,
    val content: String,
    val exID: String,
    val phone: String
)

/*
 * Mutable holder for a share code, a share path and a user id.
 */
package io.cybezo.data

data class ShareBean(var shareCode: String, var sharePath: String, var userId: Long)

/*
 * Same user ID and key as InfoData, but with a typed payload.
 */
package io.telnonor.lite.im.conn.data

data class InfoDataObj<T>(val uid: Long, val key: String, val data: T)

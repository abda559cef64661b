/*
 * Raw byte payload tagged with a user ID and a key.
 */
package io.telnonor.lite.im.conn.data

data class InfoData(val uid: Long, val key: String, val data: ByteArray)

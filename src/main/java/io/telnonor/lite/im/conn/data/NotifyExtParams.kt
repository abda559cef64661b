/*
 * One notification content argument: a key to translate, or raw text when the key is empty.
 */
package io.telnonor.lite.im.conn.data

data class NotifyExtParams(val key: String? = null, val text: String? = null)

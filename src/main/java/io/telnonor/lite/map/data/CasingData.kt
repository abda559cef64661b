/*
 * Generic wrapper that pairs a payload of type T with a code and a message.
 */
package io.telnonor.lite.map.data

data class CasingData<T>(val code: Int, val msg: String,
                       val data: T)

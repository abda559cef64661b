package io.telnonor.lite.map.marker

import io.cybezo.core.log.CTLog

/**
 * Short logging entry for the map markers; writes through the app log.
 */
object SL {
    fun e(tag: String, msg: String) {
        CTLog.e(tag, msg)
    }
}

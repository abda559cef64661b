/*
 * Holds an integer network type, plus optional network and wifi names that default to null.
 */
package io.telnonor.lite.im.conn.data

data class NetWorkInfo(
    val netType: Int,
    var netName: String? = null,
    var newWifi: String? = null
)

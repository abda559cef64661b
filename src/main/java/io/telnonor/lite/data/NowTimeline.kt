/*
 * Serializable timeline whose list is typed Any, so mixed item kinds fit together.
 */
package io.telnonor.lite.data

import java.io.Serializable

class NowTimeline : Serializable {
    val nowList = mutableListOf<Any>()
}

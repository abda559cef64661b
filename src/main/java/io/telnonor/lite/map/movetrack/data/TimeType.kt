/*
 * View-type codes stored in TimeInfo.itemType and assigned per minute by TimeDataFactor.
 */
package io.telnonor.lite.map.movetrack.data

/**
 * item type
 */
object TimeType {
    const val TYPE_NORMAL = 0
    const val TYPE_FIVE = 1
    const val TYPE_TEN = 2
}

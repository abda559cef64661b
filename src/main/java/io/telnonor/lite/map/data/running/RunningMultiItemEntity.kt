/*
 * Defines the running and date item type codes for multi-type list entries.
 */
package io.telnonor.lite.map.data.running

import com.chad.library.adapter.base.entity.MultiItemEntity

interface RunningMultiItemEntity : MultiItemEntity {
    companion object {
        const val TYPE_RUNNING = 0
        const val TYPE_DATE = 1
    }
}

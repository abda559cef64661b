/*
 * Defines item-type codes, zero to five, that tell chat board, topic layout and banner rows apart
 * in a multi-item list.
 */
package io.telnonor.lite.bbs

import com.chad.library.adapter.base.entity.MultiItemEntity

interface BBSMultiItemEntity : MultiItemEntity {

    companion object {
        const val TYPE_CHAT_BOARD = 0
        const val TYPE_TOPIC_SINGLE = 1
        const val TYPE_TOPIC_GRID = 2
        const val TYPE_TOPIC_LINEAR = 3
        const val TYPE_TOPIC_CUSTOM = 4
        const val TYPE_BBS_BANNER = 5
    }
}

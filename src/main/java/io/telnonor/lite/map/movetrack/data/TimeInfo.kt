package io.telnonor.lite.map.movetrack.data

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 时间点数据
 */
data class TimeInfo(
    override val itemType: Int,
    val time: String
) : MultiItemEntity

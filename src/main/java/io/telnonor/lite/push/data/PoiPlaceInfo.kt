/*
 * Describes a point of interest with language-keyed names and descriptions, icons, a list of
 * possible actions and a flag for a greyed base map.
 */
package io.telnonor.lite.push.data

import io.telnonor.lite.map.data.Action

data class PoiPlaceInfo(
    var name: HashMap<String, String>?,
    var icon: String?,
    var actionIcon: String?,
    val actionName: Map<String, String>? = null,              // 行动权多语言
    val cateGoryNameMap: Map<String, String>?,    // 类型描述多语言,
    val actions: MutableList<Action>? = null,
    var discoloration:Boolean? // 底图是否变灰了
)

/*
 * Holds place data whose fields are all nullable; actionName, actions and categoryId default to
 * null, so callers may omit them when constructing.
 */
package io.cybezo.data

import io.telnonor.lite.map.data.Action

data class PoiPlaceInfo(
    var id: Long?,
    var name: HashMap<String, String>?,
    var icon: String?,
    var actionIcon: String?,
    val actionName: Map<String, String>? = null,
    val cateGoryNameMap: Map<String, String>?,
    val actions: List<Action>? = null,

    var discoloration: Boolean?,
    var placeType: Int?,
    var categoryId: Long? = null
)

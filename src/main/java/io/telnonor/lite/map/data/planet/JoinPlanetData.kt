/*
 * Immutable value holding a MapStyleInfo, a source string and three boolean flags.
 */
package io.telnonor.lite.map.data.planet

import io.telnonor.lite.map.data.MapStyleInfo

data class JoinPlanetData (
    val planetInfo: MapStyleInfo,

    val from: String,
    val needChangePlanet: Boolean,
    val authPass: Boolean,    //是否已经认证
    val showJoinDialog: Boolean   //是否弹出确认对话框
)

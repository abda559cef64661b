/*
 * Pairs the itemType that BasePlanetLabelModel requires with an optional MapStyleInfo.
 */
package io.cybezo.data

import io.telnonor.lite.map.data.MapStyleInfo

data class PlanetLabel(
    override val itemType: Int,
    val info: MapStyleInfo?,
) : BasePlanetLabelModel()

/*
 * Placement step for a custom layout that hands positioning to the constraint measurer. When the
 * placement scope runs, the measurer places the given measurables using the placeables in the map.
 */
package io.telnonor.lite.map.treasureHunt.virtual.prop

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class GiftPropLayoutPlacement(
  private val measurer: Measurer2,
  private val measurables: List<Measurable>,
  private val placeableMap: Map<Any, @JvmSuppressWildcards Placeable>
) : (Placeable.PlacementScope) -> Unit {

  override fun invoke(scope: Placeable.PlacementScope) = with(scope) {
    measurer.performLayout(this, measurables, placeableMap)
  }

}

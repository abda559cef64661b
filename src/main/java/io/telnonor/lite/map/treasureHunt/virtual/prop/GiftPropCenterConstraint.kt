/*
 * Constraint block that centers an element in its ConstraintLayout parent on both axes.
 */
package io.telnonor.lite.map.treasureHunt.virtual.prop

import androidx.constraintlayout.compose.ConstrainScope

internal object GiftPropCenterConstraint : (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) = with(scope) {
    centerTo(parent)
  }
}

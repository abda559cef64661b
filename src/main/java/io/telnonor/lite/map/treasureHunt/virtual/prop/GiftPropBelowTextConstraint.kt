/*
 * Constrains an element to sit centered across a text reference, with its bottom edge 4dp above
 * the text's bottom edge.
 */
package io.telnonor.lite.map.treasureHunt.virtual.prop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GiftPropBelowTextConstraint(private val text: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) = with(scope) {
    bottom.linkTo(text.bottom, margin = 4.dp)
    start.linkTo(text.start)
    end.linkTo(text.end)
  }

}

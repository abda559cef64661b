/*
 * Aligns an element's top with a text reference's top, and the negative end margin pushes its end
 * 12dp past the text's end.
 */
package io.telnonor.lite.map.treasureHunt.virtual.prop

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class GiftPropTagConstraint(private val text: ConstrainedLayoutReference) :
  (ConstrainScope) -> Unit {
  override fun invoke(scope: ConstrainScope) = with(scope) {
    top.linkTo(text.top)
    end.linkTo(text.end, margin = (-12).dp)
  }
}

/*
 * Supplies the body of a constraint layout as a reusable composable. Each composition rebuilds a
 * centered title, an underline graphic anchored under it and a tag icon at its top end, then takes
 * a snapshot of the resulting constraints. The first snapshot seeds both the start and end
 * constraint-set states. While both states hold a set, each later snapshot is pushed to the
 * channel instead.
 */
package io.telnonor.lite.map.treasureHunt.virtual.prop

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.channels.Channel

internal class GiftPropConstraintContent(
  private val contentTracker: MutableState<Unit>,
  private val compositionSource: Ref<CompositionSource>,
  private val scope: ConstraintLayoutScope,
  private val channel: Channel<RawConstraintSet>,
  private val start: MutableState<RawConstraintSet?>,
  private val end: MutableState<RawConstraintSet?>
) : @Composable () -> Unit {

  @Composable
  override fun invoke() = with(scope) {
    // Written on every composition pass of this content, so anything reading the shared tracker is
    // tied to this content's recomposition.
    contentTracker.value = Unit
    // Only an Unknown source is replaced; a source that other code has already recorded is left as
    // it is.
    if (compositionSource.value == CompositionSource.Unknown) {
      compositionSource.value = CompositionSource.Content
    }
    // Clears the references recorded on the previous pass, so createRefs hands out a fresh,
    // consistent set on each recomposition.
    reset()
    val (textRef, lineRef, tagRef) = createRefs()
    UTText(text = i18n("treasure_hunting_Items_free1"),
      textStyle = UTTextStyle.H2_Bold,
      modifier = Modifier
        .fillMaxWidth()
        .constrainAs(textRef, GiftPropCenterConstraint)
        .zIndex(1f),
      color = Color.White,
      textAlign = TextAlign.Center,
      overflow = TextOverflow.Ellipsis,
      maxLines = 2,
      includeFontPadding = true,
      fontSize = 16.sp,
      lineHeight = 28.sp)
    Image(
      painter = painterResource(id = io.telnonor.lite.modules.map.R.drawable.ic_profile_reward_line),
      contentDescription = null,
      modifier = Modifier
        .size(width = 192.5f.dp, height = 19.5f.dp)
        .constrainAs(lineRef, GiftPropBelowTextConstraint(textRef)),
      contentScale = ContentScale.FillWidth
    )
    Icon(
      painter = painterResource(id = io.telnonor.lite.modules.map.R.drawable.ic_profile_reward_tag),
      contentDescription = null,
      modifier = Modifier
        .size(18.dp)
        .constrainAs(tagRef, GiftPropTagConstraint(textRef)),
      tint = Color.Unspecified
    )
    // Runs after the composition is applied, so the container already holds the constraints set by
    // the constrainAs calls above. The clone, not the live container, is what gets stored or sent.
    SideEffect {
      val set = RawConstraintSet(scope.containerObject.clone())
      // If either state is still null, both are set to this same snapshot, so start and end begin
      // identical. Otherwise trySend is used because this block cannot suspend.
      if (start.value == null || end.value == null) {
        start.value = set
        end.value = start.value
      } else {
        channel.trySend(set)
      }
    }
  }

}

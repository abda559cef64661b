/*
 * Shows a full-screen gift-prop reward overlay opened through a router link, and closes it with a
 * toast when its button is pressed. GiftPropScreen reads the prop from the activity-scoped view
 * model's state. It stacks two layers: a fading content column (a title with decorations, a prop
 * card and the button) and a one-shot ribbon frame animation drawn above it. The animation layer
 * drives the timing. Once it is laid out with a non-zero size it starts playback, the content
 * fades in 200 ms later, and the layer removes itself when the animation ends.
 */
package io.telnonor.lite.map.treasureHunt.virtual.prop

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.activityViewModels
import io.telnonor.compose.widget.UTBtnStyle
import io.telnonor.compose.widget.UTButton
import io.telnonor.compose.widget.UTFrameAnim
import io.telnonor.compose.widget.UTFrameAnimController
import io.telnonor.compose.widget.UTFrameAnimationLoopMode
import io.telnonor.compose.widget.UTFrameAnimationMode
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.telnonor.lite.base.BaseComposeFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.ex.toast
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay

/**
 * Registered under this link so the router can open it. The view model comes from the host
 * activity, so the screen reads state that other code sharing that activity may have set.
 */
@FragmentProvider(link = ["map/link_th_gift_prop"])
class GiftPropFragment : BaseComposeFragment() {

  private val viewModel by activityViewModels<GiftPropViewModel>()

  @Composable
  override fun ComposeContent() {
    // Pressing the button shows a toast and then closes this screen.
    GiftPropScreen(viewModel = viewModel) {
      toast(i18n("treasure_hunting_Items_free6"))
      finish()
    }
  }
}

@Composable
fun GiftPropScreen(
    viewModel: GiftPropViewModel,
    onClick: () -> Unit = {}
) {
    val context = LocalContext.current
    // Despite its name, this turns true once the ribbon layer is first laid out with a non-zero
    // size, not when the animation finishes. It only ever goes from false to true.
    var isFrameAnimFinish by remember { mutableStateOf(false) }
    // Gates the content fade-in and stays false until 200 ms after playback starts.
    var showContent by remember { mutableStateOf(false) }
    // Cleared by the animation's end callback, which removes the ribbon layer from the tree.
    var isEffectVisible by remember { mutableStateOf(true) }

    // Remembered so the same controller survives recomposition and the play call reaches the
    // animation composed with it.
    val controller = remember { UTFrameAnimController() }
    // Collected as state, so the card recomposes when the view model emits new prop data.
    val giftPropData by viewModel.giftPropData.collectAsState()
    // Keyed on the flag, so the body reruns only when the flag changes. Because the flag only
    // moves from false to true, playback starts once and the content is revealed 200 ms later.
    LaunchedEffect(isFrameAnimFinish) {
        if (isFrameAnimFinish) {
            controller.play()
            delay(200)
            showContent = true
        }
    }

    // Fades linearly from 0 to 1 over 500 ms once showContent flips. For example, the content is
    // fully opaque about 700 ms after playback starts (a 200 ms delay plus a 500 ms fade).
    val alpha by animateFloatAsState(
        targetValue = if (showContent) 1f else 0f,
        animationSpec = tween(durationMillis = 500, easing = LinearEasing)
    )

    // The dim background is applied before the navigation-bar padding, so it covers the whole
    // screen while the children stay clear of the navigation bar. Later children in this box draw
    // above earlier ones.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.Black.copy(alpha = 0.7f))
            .windowInsetsPadding(WindowInsets.navigationBars)
    ) {
        // The alpha covers the title, card and button together, so all of them stay invisible
        // until the fade starts.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .alpha(alpha)
        ) {
            Spacer(modifier = Modifier.height(164.dp))
            ConstraintLayout(
                modifier = Modifier.padding(horizontal = 24.dp)
            ) {
                val (title, line, tag) = createRefs()
                // Linked to all four parent edges with wrap-content size, so the title is centered
                // in the layout. The zIndex of 1 draws it above the line and the tag.
                UTText(
                    style = UTTextStyle.H2_Bold,
                    modifier = Modifier
                        .fillMaxWidth()
                        .constrainAs(title) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.wrapContent
                            height = Dimension.wrapContent
                        }
                        .zIndex(1f),
                    text = i18n("treasure_hunting_Items_free1"),
                    textAlign = TextAlign.Center,
                    color = Color.White,
                    maxFontSize = 28.sp,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 16.sp,
                    maxLines = 2,
                    autoSize = true,
                )

                // Underline graphic whose bottom is aligned with the title's bottom and whose
                // start and end follow the title's edges.
                Image(
                    painter = painterResource(id = R.drawable.ic_profile_reward_line),
                    contentDescription = null,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier
                        .size(width = 192.5.dp, height = 19.5.dp)
                        .constrainAs(line) {
                            start.linkTo(title.start)
                            end.linkTo(title.end)
                            bottom.linkTo(title.bottom)
                            width = Dimension.fillToConstraints
                        }
                )

                Icon(
                    painter = painterResource(id = R.drawable.ic_profile_reward_tag),
                    contentDescription = null,
                    tint = Color.Unspecified,
                    modifier = Modifier
                        .size(18.dp)
                        .constrainAs(tag) {
                            // Negative margins pull the tag back over the title: its start sits
                            // 8dp before the title's end and its bottom 8dp below the title's top.
                            // At 18dp in size, it overhangs the title's top-end corner by 10dp
                            // each way.
                            start.linkTo(title.end, margin = (-8).dp)
                            bottom.linkTo(title.top, margin = (-8).dp)
                        }
                )
            }
            // The card box takes its size from its column. The matchParentSize images follow that
            // size instead of adding to it, and the two emoji images are drawn last, over the
            // card.
            Box(modifier = Modifier.fillMaxWidth()) {
                // Padding comes before clip and border, so the card face is inset 24dp from the
                // box and rounded there. With the column's 36dp padding, the text starts 12dp
                // inside the card's border.
                Image(
                    painter = painterResource(id = R.drawable.bg_th_gift_prop),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .matchParentSize()
                        .padding(24.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .border(
                            width = 1.dp,
                            color = Color.White,
                            shape = RoundedCornerShape(16.dp)
                        )
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(36.dp)
                ) {
                    UTText(text = i18n("treasure_hunting_Items_free2"), style = UTTextStyle.H3_Bold, color = Color.Black)
                    UTText(
                        text = i18n("treasure_hunting_Items_free3"),
                        style = UTTextStyle.H6_SemiBold,
                        color = Color.Black.copy(alpha = 0.8f)
                    )
                    Spacer(modifier = Modifier.height(22.dp))
                    Box(
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        // Inner panel background, sized to the column below through
                        // matchParentSize.
                        Image(
                            painter = painterResource(id = R.drawable.bg_th_gift_prop_2),
                            contentDescription = null,
                            contentScale = ContentScale.FillBounds,
                            modifier = Modifier
                                .matchParentSize()
                                .clip(RoundedCornerShape(16.dp))
                        )

                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp)
                        ) {
                            Box(

                            ) {
                                // Both images come from lookups on the prop id, so giftPropData
                                // must be non-null when this composes, since !! throws otherwise.
                                // The 38dp prop icon is centered over the 84x90dp backdrop.
                                Image(
                                    painter = painterResource(id = GiftPropViewModel.getPropBg(giftPropData!!.id)),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .width(84.dp)
                                        .height(90.dp)
                                        .align(Alignment.Center)
                                )

                                Image(
                                    painter = painterResource(id = GiftPropViewModel.getPropImg(giftPropData!!.id)),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .size(38.dp)
                                        .align(Alignment.Center)
                                )
                            }
                            Spacer(modifier = Modifier.height(8.dp))
                            UTText(
                                "（缺key）Regular Capsule x" + giftPropData?.getNumValue(),
                                style = UTTextStyle.H6_SemiBold,
                                color = Color.White
                            )
                        }
                    }
                }

                // Offset moves the drawn image without changing layout, so this 116dp emoji
                // overhangs the box's bottom-start corner by 16dp sideways and 20dp down. The next
                // image mirrors it at the top-end corner.
                Image(
                    painter = painterResource(id = R.drawable.ic_th_gift_emoji),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .size(116.dp)
                        .offset(x = (-16).dp, y = 20.dp)
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_th_gift_emoji_2),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .size(116.dp)
                        .offset(x = 16.dp, y = (-20).dp)
                )
            }
            Spacer(modifier = Modifier.height(12.dp))
            // widthIn comes before padding, so the 237dp minimum includes the 24dp padding on each
            // side, leaving at least 189dp (237 − 48) inside.
            UTButton(
                onClick = onClick,
                text = i18n("treasure_hunting_Items_free4"),
                btnStyle = UTBtnStyle.STYLE_WHITE,
                txtStyle = UTTextStyle.Btn1,
                modifier = Modifier
                    .widthIn(min = 237.dp)
                    .height(48.dp)
                    .padding(horizontal = 24.dp)
                    .align(Alignment.CenterHorizontally)
            )
        }

        // Composed last in the box, so the ribbon layer draws over the content. Once
        // onAnimationEnd clears the flag, the layer leaves the composition.
        if (isEffectVisible) {
            UTFrameAnim(
                context = context,
                animName = "colored_ribbon",
                fps = 30,
                loopMode = UTFrameAnimationLoopMode.ONCE,
                controller = controller,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(974.dp)
                    .onGloballyPositioned {
                        // A zero-sized report is ignored; only a positive width and height start
                        // the sequence. Later callbacks write the same true value, which does not
                        // change the state, so the effect is not restarted.
                        if (it.size.width > 0 && it.size.height > 0) {
                            isFrameAnimFinish = true
                        }
                    },
                mode = UTFrameAnimationMode.PRELOAD_ALL,
                onAnimationEnd = { isEffectVisible = false }
            )
        }
    }
}

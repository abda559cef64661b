/*
 * Renders a styled Compose button: a Material3 Button sits over an optional bitmap background, and
 * its colours, corner shape, padding and minimum height come from a button style and a text style.
 * Clicks are throttled by time, and a Lottie loading animation is driven by a LoadingState that
 * the caller may own. The caller's modifier sizes an outer Box, and the Button inside takes that
 * Box's minimum constraints. The bitmap from rememberSharedImageBitmap is stretched under the
 * Button only for enabled primary buttons. While loading, the label is hidden and the animation
 * steps through intro, loop and finish frame ranges.
 */
package io.telnonor.compose.widget

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieClipSpec
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.rememberLottieComposition

import io.telnonor.compose.widget.theme.TelnonorComposeWidgetTheme
import io.telnonor.compose.widget.theme.UTColor

import kotlinx.coroutines.delay

@Composable
public fun rememberSharedImageBitmap(): ImageBitmap {
    // The resource is looked up on every composition, but only the first bitmap is kept, because
    // the remember below has no keys and so is held per call site.
    val imageBitmap = ImageBitmap.imageResource(R.drawable.btn_bg)
    return remember { imageBitmap }
}

@Composable
public fun UTButton(
    onClick: () -> Unit,
    text: String,
    txtStyle: UTTextStyle = UTTextStyle.Btn1,
    btnStyle: UTBtnStyle = UTBtnStyle.STYLE_PRIMARY,
    @DrawableRes iconRes: Int = 0,
    modifier: Modifier = Modifier,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = 1,
    minLines: Int = 1,
    autoSize: TextAutoSize? = null,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    enabled: Boolean = true,
    shape: Shape? = null,
    loadingState: MutableState<LoadingState> = remember { mutableStateOf(LoadingState.Normal) },
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    debounceTime: Long = 500,
) {
    // Starts at 0, so the first click always passes. With the 500 ms default, clicks at 1000, 1300
    // and 1600 ms run, are ignored (300 < 500), and run (600 ≥ 500). Only accepted clicks move
    // this mark, so ignored clicks do not extend the wait.
    var lastClickTime by remember { mutableStateOf(0L) }
    // Press events arrive because the same interactionSource is handed to the Button below. Only
    // the secondary style reads this value.
    val isPressed by interactionSource.collectIsPressedAsState()

    // This colour is also passed as the disabled colour, so Material's own disabled tint never
    // applies. Enabled primary buttons are transparent so the bitmap drawn behind them shows
    // through.
    val containerColor = when (btnStyle) {
        UTBtnStyle.STYLE_PRIMARY -> if (enabled) Color.Transparent else Color(0xFF272727)
        UTBtnStyle.STYLE_SECONDARY -> if (isPressed) Color(0xFF141414) else Color(0xFF272727)
        UTBtnStyle.STYLE_WIREFRAME -> Color.Black
        UTBtnStyle.STYLE_WHITE -> Color.White
    }

    // Every style falls back to the same Light40 colour when disabled. The text below reads this
    // value directly, because BasicText does not inherit the Button's content colour.
    val contentColor = when (btnStyle) {
        UTBtnStyle.STYLE_PRIMARY -> if (enabled) UTColor.Dark100 else UTColor.Light40
        UTBtnStyle.STYLE_SECONDARY -> if (enabled) UTColor.Light100 else UTColor.Light40
        UTBtnStyle.STYLE_WIREFRAME -> if (enabled) UTColor.Light100 else UTColor.Light40
        UTBtnStyle.STYLE_WHITE -> if (enabled) UTColor.Dark100 else UTColor.Light40
    }

    // Only the wireframe style gets an outline. The others draw no border.
    val border = if (btnStyle == UTBtnStyle.STYLE_WIREFRAME) {
        BorderStroke(2.dp, Color(0xFF4E4E4E))
    } else {
        null
    }

    val disabledInteractionSource = remember {
        MutableInteractionSource()
    }

    val mod = modifier.clickable(interactionSource = disabledInteractionSource, indication = null) {  }

    // An explicit shape always wins. Otherwise the corner radius follows the text style, and any
    // style other than Btn1–Btn3 gets square corners. The same shape clips the Box and the Button,
    // so the background image and the ripple match.
    val btnShape = shape ?: when (txtStyle) {
        UTTextStyle.Btn1 -> RoundedCornerShape(16.dp)
        UTTextStyle.Btn2 -> RoundedCornerShape(12.dp)
        UTTextStyle.Btn3 -> RoundedCornerShape(8.dp)
        else -> RoundedCornerShape(0.dp)
    }
    // propagateMinConstraints passes the caller's minimum size to the Button. With fillMaxWidth,
    // for example, the Button stretches to the full width instead of wrapping its label.
    Box(
        modifier = modifier.clip(btnShape),
        propagateMinConstraints = true
    ) {
        // matchParentSize lets the image take the Box's size after the Button is measured, so the
        // image never makes the button larger.
        if (btnStyle == UTBtnStyle.STYLE_PRIMARY && enabled) {
            val btnBg: ImageBitmap = rememberSharedImageBitmap()
            Image(
                painter = BitmapPainter(btnBg),
                contentDescription = "",
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        Button(
            // Ignore clicks that come within debounceTime of the last accepted one
            onClick = {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime >= debounceTime) {
                    lastClickTime = currentTime
                    onClick()
                }
            },
            modifier = Modifier
                .heightIn(
                    min = when (txtStyle) {
                        // Only the B1, B2 and B3 text styles set a minimum height. Every other
                        // style, the Btn styles included, gets 0 dp here.
                        UTTextStyle.B1 -> 48.dp
                        UTTextStyle.B2 -> 40.dp
                        UTTextStyle.B3 -> 32.dp
                        else -> 0.dp
                    }
                ),
            enabled = enabled,
            shape = btnShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = containerColor,
                contentColor = contentColor,
                disabledContainerColor = containerColor,
                disabledContentColor = contentColor
            ),
            border = border,
            contentPadding = if (contentPadding == ButtonDefaults.ContentPadding) {
                // The style padding is used only when the caller left the default, which is
                // checked by equality. Any other value is kept as given, such as the
                // PaddingValues(0.dp) in the preview. The Btn values set horizontal padding only.
                when (txtStyle) {
                    UTTextStyle.Btn1 -> PaddingValues(horizontal = 24.dp)
                    UTTextStyle.Btn2 -> PaddingValues(horizontal = 24.dp)
                    UTTextStyle.Btn3 -> PaddingValues(horizontal = 16.dp)
                    else -> contentPadding
                }
            } else {
                contentPadding
            },
            interactionSource = interactionSource
        ) {
            // The animation is drawn on top of the Row in the same centred Box, so it sits over
            // the label rather than beside it.
            Box(contentAlignment = Alignment.Center,
                modifier = Modifier.wrapContentSize()) {
                // Null means no loading animation has started yet. It is reset each time loading
                // starts, so every loading cycle replays the 0–12 intro.
                val clipSpec = remember(loadingState.value.value > LoadingState.Normal.value) { mutableStateOf<LottieClipSpec?>(null) }
                // 行布局
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Center) {
                    // 图标（如果有）
                    if (iconRes != 0) {
                        Image(
                            painter = painterResource(iconRes),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp)
                        )
                    }

                    // 文本
                    if (text.isNotEmpty()) {
                        // During loading the text gets alpha 0 instead of being removed, so the
                        // button keeps its width and height and does not jump around the spinner.
                        BasicText(
                            text = text,
                            modifier = Modifier
                                .padding(4.dp)
                                .alpha(if (loadingState.value == LoadingState.Normal) 1.0f else 0.0f),
                            style = TextStyle(
                                color = contentColor,
                                fontSize = txtStyle.getFontSize(),
                                fontWeight = txtStyle.getFontWeight(),
                                fontFamily = poppinsFamily
                            ),
                            overflow = overflow,
                            softWrap = softWrap,
                            maxLines = maxLines,
                            minLines = minLines,
                            autoSize = autoSize
                        )
                    }
                }

                // Any state whose value is above Normal's counts as loading. When loading ends,
                // this branch leaves composition and cancels its effect.
                if (loadingState.value.value > LoadingState.Normal.value) {
                    // The clip is written during composition, which causes a recomposition. If the
                    // first loading state seen is already Finish, the intro 0–12 range plays once,
                    // and the next pass switches to 62–80.
                    if (clipSpec.value == null) {
                        clipSpec.value = LottieClipSpec.Frame(0, 12)
                    } else {
                        if (loadingState.value == LoadingState.Finish) {
                            // The finish range replaces whichever clip is current, the intro or
                            // the loop, as soon as Finish is observed after the first pass.
                            clipSpec.value = LottieClipSpec.Frame(62, 80)
                        }
                    }
                    val composition = rememberLottieComposition(spec = LottieCompositionSpec.RawRes(R.raw.btn_loading_large))
                    // Int.MAX_VALUE keeps the intro or loop range repeating until the state
                    // becomes Finish, and then the finish range plays a single time.
                    val times = if (loadingState.value == LoadingState.Finish) 1 else Int.MAX_VALUE
                    LottieAnimation(
                        composition = composition.value,
                        modifier = Modifier
                            .size(36.dp)
                            .align(Alignment.Center),
                        clipSpec = clipSpec.value,
                        iterations = times,
                        contentScale = ContentScale.Fit,
                    )

                    // The null key runs the effect once each time the loading branch is entered.
                    // After 500 ms it switches to the 13–61 loop, unless Finish has already set
                    // the finish range.
                    LaunchedEffect(key1 = null) {
                        delay(500)
                        if (loadingState.value != LoadingState.Finish) {
                            clipSpec.value = LottieClipSpec.Frame(13, 61)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Preview gallery that shows each style, both text sizes, the disabled state, icons, a custom
 * shape and a custom padding case.
 */
@Preview(showBackground = true)
@Composable
fun GreetingPreview() {
    TelnonorComposeWidgetTheme {
        // These spacers only give vertical gaps. Their width is 74.5% of the column.
        val sizeModifier = Modifier.fillMaxWidth(0.745f)
        Column(modifier = Modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally) {
            // Clicking the first button changes this label, and the effect below restores it 2000
            // ms later. This exercises a text change, not loadingState.
            var text by remember { mutableStateOf("点我克隆") }
            if (text == "加载...") {
                // It runs each time the label enters the changed value, because its branch joins
                // composition anew.
                LaunchedEffect(key1 = null) {
                    delay(2000)
                    text = "点我克隆"
                }
            }
            UTButton(onClick = { text = "加载..." }, text = text, modifier = Modifier.padding(top = 100.dp))
            Spacer(modifier = sizeModifier.height(20.dp))
            UTButton(onClick = { }, text = "点我克隆", txtStyle = UTTextStyle.Btn2)
            Spacer(modifier = sizeModifier.height(20.dp))
            UTButton(onClick = { }, text = "点我克隆", txtStyle = UTTextStyle.Btn3)
            Spacer(modifier = sizeModifier.height(20.dp))
            UTButton(onClick = { }, text = "点我克隆", enabled = false)
            Spacer(modifier = sizeModifier.height(20.dp))
            UTButton(onClick = { }, text = "点我克隆", enabled = false, btnStyle = UTBtnStyle.STYLE_SECONDARY)
            Spacer(modifier = sizeModifier.height(20.dp))
            UTButton(onClick = { }, text = "分享给Ta们", btnStyle = UTBtnStyle.STYLE_SECONDARY, iconRes = R.drawable.app_share_24)
            Spacer(modifier = sizeModifier.height(20.dp))
            UTButton(onClick = { }, text = "删除", btnStyle = UTBtnStyle.STYLE_WIREFRAME, iconRes = R.drawable.app_delete_16)
            Spacer(modifier = sizeModifier.height(20.dp))
            UTButton(onClick = { }, text = "大按钮", btnStyle = UTBtnStyle.STYLE_WIREFRAME)
            Spacer(modifier = sizeModifier.height(20.dp))
            UTButton(onClick = { }, text = "大按钮", btnStyle = UTBtnStyle.STYLE_WHITE, iconRes = R.drawable.app_retake)
            Spacer(modifier = sizeModifier.height(20.dp))
            // The 120 dp radius overrides the 12 dp Btn2 default, which gives a pill shape.
            UTButton(onClick = { }, text = text, txtStyle = UTTextStyle.Btn2, btnStyle = UTBtnStyle.STYLE_WHITE,
                shape = RoundedCornerShape(120.dp))
            Spacer(modifier = sizeModifier.height(20.dp))
            // Fixed at true, so the preview always uses the custom modifier and zero padding.
            // Because zero differs from ButtonDefaults.ContentPadding, the 24 dp Btn2 padding is
            // not applied.
            val disDefaultBtn = true
            val customBgModifier: Modifier = if (disDefaultBtn) {
                Modifier
                    .background(Color.Transparent, RoundedCornerShape(16.dp))
                    .padding(vertical = 16.dp)
            } else {
                Modifier.padding(16.dp)
            }

            val contentPadding = if (disDefaultBtn) {
                PaddingValues(0.dp) // 无默认填充
            } else {
                ButtonDefaults.ContentPadding // 使用默认填充
            }
            UTButton(
                onClick = { },
                text = "自定义按钮",
                txtStyle = UTTextStyle.Btn2,
                modifier = customBgModifier,
                contentPadding = contentPadding
            )

            Spacer(modifier = sizeModifier.height(20.dp))
            BubbleButton(
                modifier = Modifier.width(294.dp),
                text = "分享给Ta们！",
            )
        }
    }
}

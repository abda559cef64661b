/*
 * Shows a full-screen guide of four looping videos from the app's assets in a horizontal pager,
 * with a caption, animated page dots and a button laid over each video. The pager's current page
 * is the single piece of state: it picks the caption, the selected dot and the button label, and
 * each time it changes an analytics call reports the page. Every composed page builds its own
 * ExoPlayer and releases it when the page leaves composition. The button moves to the next page;
 * on the last page it logs a click, finishes the fragment and posts isSendEvent on the
 * TH_POINT_GUIDE_COMPLETE bus channel.
 */
package io.telnonor.lite.map.treasureHunt.integral.guide

import android.net.Uri
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.LinearEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.telnonor.lite.base.BaseComposeModalFragment
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/th_point_guide"])
class THPointGuideFragment : BaseComposeModalFragment() {
    // 视频列表（按顺序播放）
    private val videoAssets = listOf(
        "video/th_point_guide_1.mp4",
        "video/th_point_guide_2.mp4",
        "video/th_point_guide_3.mp4",
        "video/th_point_guide_4.mp4"
    )

    /**
     * Captions are resolved once, when the fragment is constructed, and are indexed by the pager's
     * current page, so this list needs at least as many entries as videoAssets; both hold four.
     */
    private val guideTexts = listOf(
        i18n("treasure_point_text_1"),
        i18n("treasure_point_text_2"),
        i18n("treasure_point_text_3"),
        i18n("treasure_point_text_4")
    )

    /**
     * Defaults to false, so the close icon is drawn only when the route passes showClose as true.
     */
    @Param(name = "showClose")
    var hasCloseBtn: Boolean = false

    /**
     * Not read anywhere else here; it is only passed on unchanged as the payload of the completion
     * event, and it is empty unless the route supplies it.
     */
    @Param(name = "PARAM_IS_SEND_EVENT")
    var isSendEvent: String = ""

    @Composable
    override fun ComposeContent() {
        HTPointGuideContent(videoAssets)
    }

    /**
     * 视频引导页主容器
     */
    @Composable
    private fun HTPointGuideContent(assetPaths: List<String>) {
        // pageCount is a lambda, so the pager reads the list size on demand; with four assets,
        // pages run from 0 to 3.
        val pagerState = rememberPagerState(pageCount = { assetPaths.size })
        val coroutineScope = rememberCoroutineScope()

        // 视频轮播区域 - 使用HorizontalPager
        Box(modifier = Modifier.fillMaxSize()) {
            // Each composed page calls VideoPlayer with its own path, so every visible page holds
            // a separate player.
            HorizontalPager(
                state = pagerState, modifier = Modifier.fillMaxSize()
            ) { page ->
                VideoPlayer(assetPath = assetPaths[page])
            }


            // Declared after the pager inside the Box, so the icon is drawn above the video.
            if (hasCloseBtn) {
                Box(
                    Modifier
                        .padding(start = 16.dp, end = 16.dp, top = 60.dp, bottom = 16.dp)
                        .size(24.dp)
                        .clickable { closeModalFragment() }) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_point_close),
                        contentDescription = "",
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }


            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 40.dp)
                    .padding(horizontal = 40.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The fixed 120dp height with bottom alignment keeps the caption's last line at
                // the same place on every page, so the dots and button do not shift when caption
                // lengths differ.
                UTText(
                    text = guideTexts[pagerState.currentPage],
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .wrapContentHeight(align = Alignment.Bottom),
                    style = UTTextStyle.H3_SemiBold,
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    autoSize = true
                )
                Spacer(modifier = Modifier.height(12.dp))
                // 轮播指示点
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(bottom = 36.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Dot widths come from the current page. For example, on index 1 of four pages
                    // the second dot grows to 24dp and the others stay 8dp, so the row is 24 + 3×8
                    // + 3×8 = 72dp wide.
                    repeat(assetPaths.size) { index ->
                        val isSelected = pagerState.currentPage == index
                        // A separate animation per dot, so a change of page shrinks the old dot
                        // and widens the new one at the same time over 300ms.
                        val width by animateDpAsState(
                            targetValue = if (isSelected) 24.dp else 8.dp,
                            animationSpec = tween(
                                durationMillis = 300, easing = LinearEasing
                            )
                        )

                        Box(
                            modifier = Modifier
                                .width(width)
                                .height(8.dp)
                                .background(
                                    color = if (isSelected) Color.White else Color.White.copy(alpha = 0.5f),
                                    shape = RoundedCornerShape(4.dp)
                                )
                        )
                        // Gaps go only between dots, giving three spacers for four dots and no gap
                        // after the last one.
                        if (index < assetPaths.size - 1) {
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                    }
                }

                // animateScrollToPage is a suspend function, so the click launches it in the
                // composition's coroutine scope.
                Button(
                    onClick = {
                        coroutineScope.launch {
                            // On index 2 of four, 2 < 3 scrolls to index 3; pressing again on
                            // index 3 falls through to the completion branch.
                            if (pagerState.currentPage < assetPaths.size - 1) {
                                pagerState.animateScrollToPage(
                                    pagerState.currentPage + 1
                                )
                            } else {
                                // The completion branch runs the click analytics, then finish,
                                // then posts the event, in that order.
                                THAnalyzeUtils.integralGuideClick()
                                finish()
                                LiveEventBus.get<String>("TH_POINT_GUIDE_COMPLETE")
                                    .post(isSendEvent)
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(16.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color.White,
                        contentColor = Color.Black
                    )
                ) {
                    // The label uses the same last-page test as onClick, so the text changes
                    // exactly when the button's action changes.
                    UTText(
                        text = if (pagerState.currentPage < assetPaths.size - 1) i18n(
                            "lbs_teaching1_page_ continue"
                        ) else i18n("im_talkie_trail_button"),
                        style = UTTextStyle.Btn1,
                        color = Color.Black,
                    )
                }
            }

        }

        // Keyed on currentPage, so the effect runs again on each page change and reports a 1-based
        // page number; the first composition reports 1.
        LaunchedEffect(pagerState.currentPage) {
            THAnalyzeUtils.integralGuide(pagerState.currentPage + 1)
        }
    }


    /**
     * 视频播放器组件（自动播放/重复播放 + 销毁时释放播放器）
     */
    @androidx.annotation.OptIn(UnstableApi::class)
    @Composable
    private fun VideoPlayer(
        assetPath: String
    ) {
        val context = LocalContext.current

        // remember has no key, so the player is built once for this composition and reads
        // assetPath only at that time.
        val exoPlayer = remember {
            ExoPlayer.Builder(context).build().apply {
                // 设置媒体项（assets本地资源）
                setMediaItem(MediaItem.fromUri(Uri.parse("asset:///$assetPath")))
                prepare()
                playWhenReady = true // 自动播放
                // REPEAT_MODE_ONE loops the single item for as long as the page stays composed.
                repeatMode = Player.REPEAT_MODE_ONE // 重复播放
                volume = 1f // 最大音量
            }
        }

        // 生命周期适配：播放器清理（与Compose lifecycle同步）
        DisposableEffect(Unit) {
            // Releasing on dispose frees the player's resources when the page leaves composition;
            // the released player is not reused.
            onDispose { exoPlayer.release() }
        }

        // Jetpack Compose 包装Android PlayerView（用于显示视频）
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    // factory runs once per view, so the PlayerView stays attached to the
                    // remembered player, and the built-in playback controls are switched off.
                    player = exoPlayer
                    useController = false
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }

    @Preview(showBackground = true)
    @Composable
    fun Preview() {
        // Renders the same content and video list as ComposeContent.
        HTPointGuideContent(videoAssets)
    }

    override val mBaseModalStyle: Int
        get() = 5

    /**
     * The getter always returns false and the setter discards any assigned value.
     */
    override var isShowClose: Boolean
        get() = false
        set(value) {}
}

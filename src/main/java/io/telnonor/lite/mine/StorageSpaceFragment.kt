/*
 * A modal screen, registered under the "storage_setting" link, that shows how storage is used and
 * forwards clear requests to its view model. When listeners are set up it logs a page-open event
 * and starts watching an event bus for lists of session message types to clear. handleData runs a
 * simulated progress job alongside the real storage load, waits for both, and then marks the load
 * result as true. ComposeContent collects the view model's storageData and stacks sections and
 * tips in a lazy modal column. The same class also provides the half-ring gauge, the legend, and
 * the card composables those sections can draw with.
 */
package io.telnonor.lite.mine

import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseComposeModalFragment
import io.telnonor.lite.base.LazyModalColumn
import io.telnonor.lite.router.annotations.FragmentProvider
import io.cybezo.core.utils.ext.toPX
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

@FragmentProvider(link = ["storage_setting"])
class StorageSpaceFragment: BaseComposeModalFragment() {

    /**
     * Created on first access through ViewModelProvider scoped to this fragment, so every later
     * read returns the same instance for the fragment's lifetime.
     */
    internal val viewModel: StorageSpaceViewModel by lazy {
        ViewModelProvider(this)[StorageSpaceViewModel::class.java]
    }

    override val mBaseModalStyle: Int = 4

    override fun initListener() {
        super.initListener()

        // A null autoFrom is replaced with an empty string so the analytics map never carries a
        // null "from" value.
        Analyze.openPage("storage_space", mapOf(
            "from" to (autoFrom ?: "")
        ))

        // The observer is bound to this fragment's lifecycle, and each posted list of session
        // message types goes straight to clearImMsg.
        LiveEventBus.get<List<String>>("key_storage_space_clear_msg")
            .observe(this) { sessionMsgTypeList ->
                viewModel.clearImMsg(sessionMsgTypeList)
            }
    }

    /**
     * The two jobs run concurrently, so the screen finishes loading no sooner than
     * mockLoadPercent's run plus the 5000 ms delay, even if the real load is quicker. The mock job
     * is awaited first, but the real load keeps running in the meantime. If loadStorageData
     * throws, its await rethrows and updateLoadResult is never reached.
     */
    override suspend fun handleData() {
        // Run the 5s mock progress and the real loading in parallel on the fragment scope
        val mockDeferred = async { viewModel.mockLoadPercent(); delay(5000) }
        val realDeferred = async { viewModel.loadStorageData(requireContext()) }
        mockDeferred.await()
        realDeferred.await()
        // This is reached only after both the mock progress and the real load have completed.
        viewModel.updateLoadResult(true)
    }

    @Composable
    override fun ComposeContent() {
        // Reading through the delegate subscribes this composable, so each new storageData value
        // recomposes the column. Collection pauses while the lifecycle is below the default
        // minimum state of collectAsStateWithLifecycle.
        val storageData by viewModel.storageData.collectAsStateWithLifecycle()
        // Item order fixes the on-screen order. Each data section gets the fragment and the same
        // storageData snapshot, and the static tip blocks are placed between the sections.
        LazyModalColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Black)
        ) {
            item {
                StorageSpaceFragmentUI.TopBar()
            }
            item {
                StorageChartSection(this@StorageSpaceFragment, storageData)
            }
            item {
                StorageSpaceFragmentUI.TopTip()
            }
            item {
                StorageCacheSection(this@StorageSpaceFragment, storageData)
            }
            item {
                StorageSpaceFragmentUI.ImTip()
            }
            item {
                StorageChatSection(this@StorageSpaceFragment, storageData)
            }
            item {
                StorageSpaceFragmentUI.CacheTip()
            }
            item {
                StorageOtherSection(this@StorageSpaceFragment, storageData)
            }
            item {
                StorageSpaceFragmentUI.BottomTip()
            }
        }
    }

    /**
     * Renders the same content as ComposeContent, so anything it shows depends on this fragment's
     * view model.
     */
    @Composable
    fun PreviewFragment() {
        ComposeContent()
    }

    /**
     * Draws a grey half-ring track with a cyan arc whose sweep is 180° × percent / 100, followed
     * by a caption and the same legend as the result chart. For example, percent 45 gives an 81°
     * sweep from the left end of the ring, and percent 100 fills the half ring.
     */
    @Composable
    internal fun MockLoading(
        percent: Int,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .width(160.dp)
                    .height(88.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                // 底层灰色打底 + 上层进度弧
                Canvas(
                    modifier = Modifier.fillMaxSize()
                ) {
                    val strokePx = 16f.toPX.toFloat()
                    val w = size.width
                    // The canvas is 160 × 88 dp, so the oval is 160 × 158.4 dp with its centre at
                    // 79.2 dp from the top. Only the top half is drawn, from 180° clockwise
                    // through 270°, so the ring sits inside the 88 dp box.
                    val h = size.height * 1.8f  // 椭圆高度取画布的 1.8 倍
                    // 灰色打底（上半圆弧）
                    drawArc(
                        color = Color(0xFF2A2A2A),
                        startAngle = 180f,
                        sweepAngle = 180f,
                        useCenter = false,
                        topLeft = Offset.Zero,
                        size = androidx.compose.ui.geometry.Size(w, h),
                        style = Stroke(width = strokePx, cap = StrokeCap.Round)
                    )
                    // 进度
                    drawArc(
                        color = Color(0xFF7DF9FF),
                        startAngle = 180f,
                        sweepAngle = 180f * (percent / 100f),
                        useCenter = false,
                        topLeft = Offset.Zero,
                        size = androidx.compose.ui.geometry.Size(w, h),
                        style = Stroke(width = strokePx, cap = StrokeCap.Round)
                    )
                }
                // Aligned to the bottom centre of the 88 dp box, which places it under the open
                // middle of the half ring.
                UTText(
                    text = "$percent%",
                    style = UTTextStyle.H2_Bold,
                    modifier = Modifier
                        .align(Alignment.BottomCenter),
                    color = Color.White
                )
            }

            // The legend below reuses the arc colours: cyan for the first label, purple for the
            // second, and the dark track grey for the third.
            UTText(
                text = i18n("cache_loading_word7"),
                style = UTTextStyle.B2,
                modifier = Modifier.padding(top = 12.dp),
                color = Color(0xFFAAAAAA),
            )

            // Legend — 与结果态 legend 一致：第一行两项，第二行一项
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 28.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Both items take weight 1f, so they split the row width equally whatever their
                // text lengths.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    LegendItem(
                        color = Color(0xFF7DF9FF),
                        text = i18n("cache_loading_word1"),
                        modifier = Modifier.weight(1f),
                    )
                    LegendItem(
                        color = Color(0xFF8B6EFF),
                        text = i18n("cache_loading_word2"),
                        modifier = Modifier.weight(1f),
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                LegendItem(
                    color = Color(0xFF2A2A2A),
                    text = i18n("cache_loading_word3"),
                )
            }
        }
    }

    /**
     * Both ratios are fractions of the half ring, with 1.0 equal to 180°. The track is drawn
     * first, then the purple secondary arc, then the cyan primary arc, all from the same start
     * angle. Because cyan is drawn on top, purple shows only past the cyan end. For example, ratio
     * 0.3 and secondaryRatio 0.7 give cyan for 0–54° and purple for 54–126°.
     */
    @Composable
    internal fun StorageUsageChart(
        ratio: Float,
        secondaryRatio: Float,
        sizeBytes: Long,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier
                    .width(160.dp)
                    .height(88.dp),
                contentAlignment = Alignment.TopCenter
            ) {
                Canvas(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // The same geometry as MockLoading: a 16 stroke passed through toPX, and an
                    // oval 1.8 times the canvas height.
                    val strokePx = 16f.toPX.toFloat()
                    val w = size.width
                    // 椭圆高度取画布的 1.8 倍，只绘制上半段弧线
                    val h = size.height * 1.8f
                    // This local shadows DrawScope.size, so the canvas width has to be read into w
                    // before this line. From here on, size means the oval.
                    val size = androidx.compose.ui.geometry.Size(w, h)
                    val topLeft = Offset.Zero
                    val stroke = Stroke(width = strokePx, cap = StrokeCap.Round)
                    // 灰色打底
                    drawArc(
                        color = Color(0xFF2A2A2A),
                        startAngle = 180f,
                        sweepAngle = 180f,
                        useCenter = false,
                        topLeft = topLeft,
                        size = size,
                        style = stroke
                    )
                    // The secondary arc is not given a minimum, so a secondaryRatio of 0 draws
                    // nothing in purple.
                    drawArc(
                        color = Color(0xFF8B6EFF),
                        startAngle = 180f,
                        sweepAngle = 180f * secondaryRatio,
                        useCenter = false,
                        topLeft = topLeft,
                        size = size,
                        style = stroke
                    )
                    // 占比过小时仍保留最小弧长
                    val r = if (ratio < 0.001) 0.001f else ratio
                    // With the 0.001 floor the sweep is 0.18°, which the round cap turns into a
                    // visible dot at the left end even when ratio is 0.
                    drawArc(
                        color = Color(0xFF7DF9FF),
                        startAngle = 180f,
                        sweepAngle = 180f * r,
                        useCenter = false,
                        topLeft = topLeft,
                        size = size,
                        style = stroke
                    )
                }
                // The byte count shown under the ring comes from formatFileSize, independently of
                // the ratios drawn above it.
                UTText(
                    text = StorageSpaceChatDataHelper.formatFileSize(sizeBytes),
                    style = UTTextStyle.H2_Bold,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    color = Color.White
                )
            }
            // 百分比保留两位小数，去掉末尾多余的 0 和小数点
            val pct = (ratio * 100).let {
                // Locale.US keeps the decimal separator as '.', which the trimming depends on. For
                // example, 0.1234 gives "12.34", 0.5 gives "50.00" → "50." → "50", and 0 gives
                // "0.00" → "0." → "0".
                val s = String.format(Locale.US, "%.2f", it).trimEnd('0').trimEnd('.')
                "$s%"
            }
            // The formatted percentage, including its % sign, is inserted as the argument of the
            // localized "cache_loading_data" template.
            UTText(
                text = i18nArgs("cache_loading_data", pct),
                style = UTTextStyle.B2,
                modifier = Modifier.padding(top = 12.dp),
                color = Color(0xFFAAAAAA),
                textAlign = TextAlign.Center
            )

            // Legend — 第一行两项，第二行一项
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 28.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    LegendItem(
                        color = Color(0xFF7DF9FF),
                        text = i18n("cache_loading_word1"),
                        modifier = Modifier.weight(1f),
                    )
                    LegendItem(
                        color = Color(0xFF8B6EFF),
                        text = i18n("cache_loading_word2"),
                        modifier = Modifier.weight(1f),
                    )
                }
                Spacer(modifier = Modifier.height(16.dp))
                LegendItem(
                    color = Color(0xFF2A2A2A),
                    text = i18n("cache_loading_word3"),
                )
            }
        }
    }

    /**
     * A 24 × 20 dp rounded swatch followed by a single-line grey label that autosizes to fit. The
     * caller's modifier goes on the outer row, which lets weight split the space between two
     * items.
     */
    @Composable
    private fun LegendItem(
        color: Color,
        text: String,
        modifier: Modifier = Modifier,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Box(
                modifier = Modifier
                    .size(width = 24.dp, height = 20.dp)
                    .background(color, RoundedCornerShape(8.dp))
            )
            UTText(
                text = text,
                style = UTTextStyle.B3,
                modifier = Modifier
                    .padding(start = 4.dp),
                color = Color(0xFFAAAAAA),
                maxLines = 1,
                autoSize = true
            )
        }
    }

    /**
     * A rounded dark card with a title, a subtitle, and a row holding the value and an optional
     * button. When loading is true the value is replaced by a small spinner. enabled defaults to
     * false, so a caller must pass true for the button to look active and for onButtonClick to
     * run.
     */
    @Composable
    internal fun StorageSection(
        title: String,
        subtitle: String,
        value: String,
        buttonText: String?,
        onButtonClick: () -> Unit,
        modifier: Modifier = Modifier,
        loading: Boolean = false,
        enabled: Boolean = false,
    ) {
        // The clip comes before the background so the fill follows the 16 dp corners, and the
        // padding comes after so the content is inset inside the fill.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFF141414))
                .padding(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            UTText(
                text = title,
                style = UTTextStyle.H5_SemiBold,
                color = Color.White
            )
            UTText(
                text = subtitle,
                style = UTTextStyle.B2,
                modifier = Modifier.padding(top = 4.dp),
                color = Color(0xFFAAAAAA)
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // SpaceBetween pushes the spinner or value to the start of the row and the button
                // to the end.
                if (loading) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        color = Color.White,
                        strokeWidth = 2.dp,
                        trackColor = Color(0xFF2A2A2A)
                    )
                } else {
                    UTText(
                        text = value,
                        style = UTTextStyle.H5_SemiBold,
                        color = Color.White
                    )
                }
                // The button is drawn only when buttonText is non-null. Taps are always received,
                // but the callback runs only when enabled is true. The background switches between
                // white and light grey to match that state.
                if (buttonText != null) {
                    // 按钮固定宽度 120dp，与数值长度无关
                    Box(
                        modifier = Modifier
                            .height(40.dp)
                            .widthIn(min = 120.dp)
                            .width(120.dp)
                            .clickable { if (enabled) onButtonClick() }
                            .clip(RoundedCornerShape(12.dp))
                            .background(if (enabled) Color.White else Color(0xFFD8D8D8))
                            .wrapContentSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        // With the 12 dp side padding inside the 120 dp box, about 96 dp is left
                        // for the label. The text autosizes and stays on one line, with an
                        // ellipsis if it still does not fit.
                        UTText(
                            text = buttonText,
                            style = UTTextStyle.Btn2,
                            modifier = Modifier
                                .wrapContentSize()
                                .wrapContentWidth()
                                .padding(start = 12.dp, end = 12.dp),
                            color = Color.Black,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            autoSize = true
                        )
                    }
                }
            }
        }
    }

}

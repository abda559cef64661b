/*
 * Shows the user's coupons in a scrolling Compose list inside a modal fragment, and logs analytics
 * when the page opens and when a coupon button is tapped. The fragment passes its view model to
 * MineCouponScreen. That screen collects mineCouponList as state and hands ObserveListScroll the
 * list state, the hasMoreData flag and the call that fetches another page. CouponItemView draws
 * each row as an image, a button from TempButtonView and, except after the last row, a dashed
 * divider. A tap passes up from TempButtonView through CouponItemView and MineCouponScreen to the
 * fragment, which logs it and forwards the coupon to viewModel.onClick.
 */
package io.telnonor.lite.map.treasureHunt.coupon

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.telnonor.lite.base.BaseComposeModalFragment
import io.telnonor.lite.component.compose.ktx.debounceClickable
import io.telnonor.lite.component.compose.loadMore.ObserveListScroll
import io.telnonor.lite.map.data.treasureHunt.CouponData
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.router.annotations.FragmentProvider

@FragmentProvider(link = ["treasure-my-gift"])
class THMineCouponFragment : BaseComposeModalFragment() {
    /**
     * Resolved on first use and scoped to this fragment through ViewModelProvider, so the same
     * instance serves every recomposition of ComposeContent.
     */
    private val viewModel by lazy { ViewModelProvider(this)[THCouponViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        THAnalyzeUtils.openMineCouponPage()
    }

    @Composable
    override fun ComposeContent() {
        // The row index from MineCouponScreen is ignored here; only the coupon is used, first for
        // the analytics reward text and then for the view model's click handling.
        MineCouponScreen(viewModel = viewModel, onItemClick = { _, item: CouponData ->
            THAnalyzeUtils.clickRewardButton(pageName = "coin_my_reward", reward = item.rewardText())
            viewModel.onClick(item)
        })
    }

    /**
     * The getter always returns true and the setter discards what it is given, so assigning false
     * has no effect.
     */
    override var isShowRainbowView: Boolean
        get() = true
        set(show) {

        }

    override val mBaseModalStyle: Int
        get() = 4
}

@Composable
fun MineCouponScreen(
    viewModel: THCouponViewModel,
    onItemClick: (Int, CouponData) -> Unit = { _, _ -> },
) {
    val listState = rememberLazyListState()
    // collectAsState recomposes the list each time the view model emits a new coupon list.
    val dataList by viewModel.mineCouponList.collectAsState()
    val isLoadMoreAvailable = viewModel.hasMoreData
    // Receives the list state, the more-data flag and the next-page request, so paging is driven
    // by scrolling rather than by this composable.
    io.telnonor.lite.component.compose.loadMore.ObserveListScroll(
        listState,
        isLoadMoreAvailable,
        { viewModel.getMineCouponList_2() }
    )
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .nestedScroll(rememberNestedScrollInteropConnection()),
        state = listState
    ) {
        // The top and bottom spacers are added in both branches, so an empty list still yields
        // three items: spacer, message, spacer.
        item { Spacer(modifier = Modifier.height(16.dp)) }
        if (dataList.isEmpty()) {
            item {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 80.dp),
                    contentAlignment = Alignment.Center
                ) {
                    UTText(
                        text = "No coupon available",
                        style = UTTextStyle.H4_SemiBold,
                        color = Color.White.copy(alpha = 0.4f)
                    )
                }
            }
        } else {
            // Rows are built by index so the divider check can compare against the last index;
            // with three coupons, rows 0 and 1 get a divider and row 2 does not.
            items(dataList.size) { index ->
                val data = dataList[index]
                // No divider below the last item
                val showDivider = index != dataList.size - 1
                CouponItemView(
                    item = data,
                    showDivider = showDivider,
                    onClick = {
                        onItemClick(index, it)
                    }
                )
            }
        }
        // Trailing 80 dp of space below the last row or the empty message.
        item { Spacer(modifier = Modifier.height(80.dp)) }
    }
}

@Composable
fun CouponItemView(
    item: CouponData,
    showDivider: Boolean = true,
    onClick: (CouponData) -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        CouponAsyncImage(item.urlValue)
        Spacer(modifier = Modifier.height(16.dp))
        TempButtonView(item = item) {
            onClick(it)
        }
        Spacer(modifier = Modifier.height(24.dp))
        if (showDivider) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .drawWithContent {
                        // The Stroke only bundles a 1 dp width with a dash pattern of 4 dp drawn
                        // and 4 dp skipped, and drawLine reads both values back out of it.
                        val stroke = Stroke(
                            width = 1.dp.toPx(),
                            pathEffect = PathEffect.dashPathEffect(
                                floatArrayOf(
                                    4.dp.toPx(),
                                    4.dp.toPx()
                                ), 0f
                            )
                        )
                        drawLine(
                            color = Color.White.copy(alpha = 0.2f),
                            start = Offset(0f, 0f),
                            end = Offset(size.width, 1f),
                            strokeWidth = stroke.width,
                            pathEffect = stroke.pathEffect
                        )
                        // drawContent runs after the line, so any content of this Box would paint
                        // over the divider.
                        drawContent()
                    }
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
    }
}


@Composable
fun TempButtonView(
    item: CouponData,
    onClick: (CouponData) -> Unit = {},
) {
    // One flag drives three things: the gradient fill, black text and a working click when
    // enabled, or a flat dark fill, faded white text and an ignored click when not.
    val isEnable = item.isEnabled
    val borderBrush = if (isEnable) {
        Brush.verticalGradient(
            colors = listOf(
                Color(0xFF48DDD5),
                Color(0xFFB788FF)
            )
        )
    } else {
        SolidColor(Color(0xFF272727))
    }
    val backgroundModifier = Modifier
        .fillMaxWidth()
        .height(48.dp)
        .clip(RoundedCornerShape(16.dp))
        .background(brush = borderBrush)
    Box(
        modifier = backgroundModifier
            .debounceClickable(onClick = {
                if (isEnable) {
                    onClick(item)
                }
            }),
        contentAlignment = Alignment.Center
    ) {
        UTText(
            text = item.buttonValue,
            style = UTTextStyle.Btn1,
            color = if (isEnable) {
                Color.Black
            } else {
                Color.White.copy(alpha = 0.4f)
            },
        )
    }
}

@Preview(showBackground = true)
@Composable
fun MineCouponScreenPreview() {
    // The preview builds the view model with its no-argument constructor instead of going through
    // ViewModelProvider.
    val viewModel = THCouponViewModel()
    MineCouponScreen(viewModel)
}

/*
 * Shows a reward coupon full screen. The fragment takes the coupon and a type number as router
 * parameters, hands them to THCouponViewModel in onCreate, and renders CouponScreen from the view
 * model's title and couponData StateFlows. CouponScreen stacks a stretched background,
 * CouponTitleView, the coupon image from CouponAsyncImage, the coupon texts and an action button,
 * with the lower block pushed to the bottom of the screen. Each user action leaves through a
 * callback wired by the fragment: back finishes the page, the button logs an analytics event and
 * then calls viewModel.onClick, and the bottom link calls NavService.mapNav.openTHMineCoupon.
 */
package io.telnonor.lite.map.treasureHunt.coupon

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import coil3.compose.AsyncImage
import com.blankj.utilcode.util.BarUtils
import io.telnonor.compose.widget.UTBtnStyle
import io.telnonor.compose.widget.UTButton
import io.telnonor.compose.widget.UTText
import io.telnonor.compose.widget.UTTextStyle
import io.telnonor.lite.base.BaseComposeFragment
import io.telnonor.lite.component.compose.ktx.debounceClickable
import io.telnonor.lite.map.data.treasureHunt.CouponData
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.cybezo.utwidget.utils.i18n

/**
 * TH-获取的奖励Fragment
 */
@FragmentProvider(link = ["map/th_coupon"])
class THCouponFragment : BaseComposeFragment() {

    /**
     * Coupon to show. When it stays null, onCreate skips all view model setup, so the screen
     * renders the default empty CouponData under the gift_capture_fail title.
     */
    @Param(name = "data")
    var couponData: CouponData? = null
        private set

    /**
     * Passed to initTitle: 1 picks the success title, and any other value, null included, picks
     * the failure title.
     */
    @Param(name = "type")
    var type: Int? = null
        private set

    /**
     * The analytics page-open call fires only when couponData is present, and it passes autoFrom,
     * or an empty string when autoFrom is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        couponData?.let {
            viewModel.initTitle(type)
            viewModel.init(it)
            THAnalyzeUtils.openCouponPage(autoFrom ?: "")
        }
    }

    /**
     * Created on first access through ViewModelProvider, so the instance is scoped to this
     * fragment and survives configuration changes. It is first touched in onCreate when couponData
     * is set, and otherwise in ComposeContent.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[THCouponViewModel::class.java]
    }


    /**
     * The reward button logs clickRewardButton with the page name and the coupon's rewardText
     * before it delegates to viewModel.onClick, so the event is recorded even for link rewards
     * that open another page.
     */
    @Composable
    override fun ComposeContent() {
        CouponScreen(
            viewModel = viewModel,
            onBack = {
                finish()
            },
            onCouponClick = {
                THAnalyzeUtils.clickRewardButton(
                    pageName = "coin_other_reward",
                    reward = it.rewardText()
                )
                viewModel.onClick(it)
            },
            onCheckGift = {
                NavService.mapNav.openTHMineCoupon(autoFrom)
            }
        )
    }
}

/**
 * Holds no state of its own apart from the navigation bar height. Everything shown comes from the
 * view model's StateFlows, collected here so that a new title or coupon recomposes the screen, and
 * actions go out through the three callbacks, which default to no-ops.
 */
@Composable
fun CouponScreen(
    viewModel: THCouponViewModel,
    onBack: (() -> Unit) = {},
    onCouponClick: ((CouponData) -> Unit) = {},
    onCheckGift: (() -> Unit) = {},
) {
    val title by viewModel.title.collectAsState()
    val couponData by viewModel.couponData.collectAsState()
    // Starts at 0.dp, so the first frame has no bottom inset; the effect below replaces it with
    // the measured value.
    var navigationBarHeight by remember {
        mutableStateOf(0.dp)
    }
    val density = LocalDensity.current
    // Reserve space at the bottom for the system navigation bar
    LaunchedEffect(Unit) {
        navigationBarHeight = density.run {
            BarUtils.getNavBarHeight().toDp()
        }
    }
    Box(modifier = Modifier
        .fillMaxSize()
        .background(Color.Black)) {
        // FillBounds stretches the background over the whole screen without keeping its aspect
        // ratio.
        Image(
            painter = painterResource(id = R.drawable.bg_th_coupon),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            CouponTitleView(title = title, onBack = onBack)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // The image takes the full width minus 16dp padding on each side, and
                // CouponAsyncImage forces it square.
                CouponAsyncImage(couponData.urlValue)
            }

            // Auto-sizing shrinks the coupon title from 18sp down to 14sp to fit it within four
            // lines before it is ellipsized.
            UTText(
                text = couponData.titleValue,
                maxLines = 4,
                style = UTTextStyle.H4_SemiBold,
                textAlign = TextAlign.Center,
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                autoSize = true,
                minFontSize = 14.sp,
                maxFontSize = 18.sp
            )

            // This weighted spacer takes all leftover height, which pins the description, button
            // and link to the bottom; on a short screen it collapses to zero.
            Spacer(modifier = Modifier.weight(1f))
            UTText(
                text = couponData.descriptionValue,
                maxLines = 2,
                style = UTTextStyle.B3,
                textAlign = TextAlign.Center,
                color = Color(0xFF9E9E9E),
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Passes the couponData value read in this composition, which is the coupon currently
            // on screen.
            UTButton(
                onClick = { onCouponClick(couponData) },
                text = couponData.buttonValue,
                txtStyle = UTTextStyle.Btn1,
                btnStyle = UTBtnStyle.STYLE_WHITE,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp)
                    .padding(horizontal = 16.dp)
            )
            Spacer(modifier = Modifier.height(12.dp))
            // Plain text made tappable with debounceClickable. It is centred on its own, while the
            // column aligns its other children to the start.
            UTText(
                text = i18n("check_my_gift"),
                style = UTTextStyle.B3,
                textAlign = TextAlign.Center,
                color = Color.White,
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .align(Alignment.CenterHorizontally)
                    .debounceClickable {
                        onCheckGift()
                    }
            )

            Spacer(modifier = Modifier.height(10.dp))
            // Keeps the link above the system navigation bar; this height is zero until the
            // LaunchedEffect has run.
            Spacer(modifier = Modifier.height(navigationBarHeight))
        }
    }
}

/**
 * The header row is 100dp tall with 44dp of top padding, which leaves 56dp for the close button
 * and the title. The 56dp close box on the left matches the 56dp spacer on the right, so the title
 * area stays centred on the screen.
 */
@Composable
fun CouponTitleView(title: String, onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp)
            .padding(top = 44.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .debounceClickable { onBack() }, contentAlignment = Alignment.Center
        ) {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(R.drawable.ic_point_close),
                tint = Color.White,
                contentDescription = null
            )
        }
        // Overlays a decorative line under the title and a tag at its top end, both positioned
        // relative to the title text.
        ConstraintLayout(modifier = Modifier
            .weight(1f)
            .padding(horizontal = 12.dp)) {
            val (label, image, redPoint) = createRefs()
            // Auto-sizes from 28sp down to 16sp within two lines. zIndex 1 draws the text above
            // the line image that overlaps it.
            UTText(
                text = title,
                maxLines = 2,
                style = UTTextStyle.H2_Bold,
                textAlign = TextAlign.Center,
                color = Color.White,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(label) {
                        centerTo(parent)
                    }
                    .zIndex(1f),
                autoSize = true,
                minFontSize = 16.sp,
                maxFontSize = 28.sp
            )
            // The image has a fixed size of 192.5 by 19.5dp. Linking both its start and end to the
            // label centres it horizontally on the label, and the bottom link lifts its bottom 4dp
            // above the label's bottom.
            Image(
                painter = painterResource(R.drawable.ic_profile_reward_line),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
                modifier = Modifier
                    .size(192.5.dp, 19.5.dp)
                    .constrainAs(image) {
                        bottom.linkTo(label.bottom, margin = 4.dp)
                        start.linkTo(label.start)
                        end.linkTo(label.end)
                    }
            )
            // An Unspecified tint keeps the drawable's own colours. The negative end margin moves
            // the tag 12dp out past the label's end edge, level with the label's top.
            Icon(
                painter = painterResource(R.drawable.ic_profile_reward_tag),
                contentDescription = null,
                tint = Color.Unspecified,
                modifier = Modifier
                    .size(18.dp)
                    .constrainAs(redPoint) {
                        top.linkTo(label.top)
                        end.linkTo(label.end, margin = (-12).dp)
                    }
            )
        }
        Spacer(modifier = Modifier.width(56.dp))

    }
}

@Composable
fun CouponAsyncImage(url: String) {
    // Coil loads the url asynchronously. The image fills the width, aspectRatio 1 keeps it square,
    // and it is cropped to fill and clipped to 16dp rounded corners.
    AsyncImage(
        model = url,
        contentScale = ContentScale.Crop,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .clip(RoundedCornerShape(16.dp))
    )
}


/**
 * Builds the view model directly rather than through ViewModelProvider, so it shows the default
 * failure title and an empty CouponData, with no-op callbacks.
 */
@Composable
fun CouponScreenPreview() {
    CouponScreen(THCouponViewModel())
}

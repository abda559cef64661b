package io.telnonor.lite.map.treasureHunt.coupon

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import io.telnonor.lite.base.BaseComposeModalFragment
import io.telnonor.lite.map.data.treasureHunt.CouponData
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.router.annotations.FragmentProvider

@FragmentProvider(link = ["treasure-my-gift"])
class THMineCouponFragment : BaseComposeModalFragment() {
    private val viewModel by lazy { ViewModelProvider(this)[THCouponViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged in onCreate rather than in ComposeContent, so recomposition never logs the page
        // open again.
        THAnalyzeUtils.openMineCouponPage()
    }

    @Composable
    override fun ComposeContent() {
        // The click is logged with the item's reward text before the view model handles it.
        MineCouponScreen(viewModel = viewModel, clickAction = { _, item: CouponData ->
            THAnalyzeUtils.clickRewardButton(from = "coin_my_reward", content = item.rewardText())
            viewModel.onClick(item)
        })
    }

    override fun isShowRainbowView(): Boolean = true

    override fun getMBaseModalStyle(): Int {
        return 4
    }

    /**
     * Left empty: isShowRainbowView always returns true, whatever is passed here.
     */
    override fun setShowRainbowView(show: Boolean) {

    }

}

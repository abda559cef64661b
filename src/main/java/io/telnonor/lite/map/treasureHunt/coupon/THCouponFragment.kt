package io.telnonor.lite.map.treasureHunt.coupon

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider

import io.telnonor.lite.base.BaseComposeFragment
import io.telnonor.lite.map.data.treasureHunt.CouponData
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param

/**
 * TH-获取的奖励Fragment
 */
@FragmentProvider(link = ["map/th_coupon"])
class THCouponFragment : BaseComposeFragment() {

    @Param(name = "data")
    var couponData: CouponData? = null
        private set

    @Param(name = "type")
    var type: Int? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without coupon data nothing is initialised: the view model keeps its default failure
        // title and an empty CouponData, and no open event is logged.
        couponData?.let {
            viewModel.initTitle(type)
            viewModel.init(it)
            // A missing source is logged as an empty string rather than null.
            THAnalyzeUtils.openCouponPage(getAutoFrom() ?: "")
        }
    }

    /**
     * Created on first access, which happens in onCreate after super.onCreate, and shared with
     * ComposeContent.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[THCouponViewModel::class.java]
    }


    @Composable
    override fun ComposeContent() {
        CouponScreen(
            viewModel = viewModel,
            exit = {
                finish()
            },
            onClick = {
                THAnalyzeUtils.clickRewardButton(
                    from = "coin_other_reward",
                    coinName = it.rewardText()
                )
                viewModel.onClick(it)
            },
            openMineCoupon = {
                NavService.mapNav.openTHMineCoupon(getAutoFrom())
            }
        )
    }
}

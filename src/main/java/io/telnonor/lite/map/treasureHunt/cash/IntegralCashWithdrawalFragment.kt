/*
 * Shows a modal page for withdrawing points as cash for one group credits entry. Each resume asks
 * THViewModel for the platform review detail of groupCreditsId, and the observer registered in
 * initView stores the result, fills the amount and platform views, and hides the skeleton. Tapping
 * the platform view logs a share click and opens a mini app page, passing the group credits id and
 * the treasure activity id.
 */
package io.telnonor.lite.map.treasureHunt.cash

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.finapp.FinAppMgr
import io.telnonor.lite.map.data.result.PlatformReview
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.map.treasureHunt.utils.THRouteUtils
import io.telnonor.lite.map.treasureHunt.viewmodel.THViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentCashWithdrawalBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog

/**
 * 积分现金提现页面
 */
@FragmentProvider(link = ["treasure-credit-cash"])
class IntegralCashWithdrawalFragment : BaseBindModalFragment<FragmentCashWithdrawalBinding>() {

    /**
     * Route parameter; while it is null, loadData sends no request, so no review ever arrives and
     * the skeleton stays visible.
     */
    @Param(name = "groupCreditsId")
    var groupCreditsId: Long? = null

    private val log = CTLog("IntegralCashWithdrawalFragment -> ")

    private val viewModel: THViewModel by lazy {
        ViewModelProvider(this)[THViewModel::class.java]
    }

    /**
     * Latest review received by the observer; null until the first response.
     */
    private var platformReview: PlatformReview? = null

    override fun getLayout(): Int = R.layout.fragment_cash_withdrawal

    override fun initView() {
        super.initView()
        bgView.setBackgroundColor(Color.TRANSPARENT)
        bgView.isClickable = false
        initData()
    }

    private fun initData() {
        // Every emitted review closes the loading dialog, replaces platformReview and redraws both
        // views; the skeleton is hidden on the first result and stays hidden after that.
        viewModel.reviewPlatformData.observe(this) { data ->
            ViewLoading.dismiss(context)
            platformReview = data
            initReviewUI()
            if (binding.skeletonLayout.isVisible) {
                binding.skeletonLayout.visibility = View.GONE
            }
        }
    }

    private fun loadData() {
        groupCreditsId?.let {
            viewModel.reviewDetailByIntegralPlatform(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the page when the user comes back, for example from
        // the mini app opened by the click handler.
        loadData()
    }

    private fun initReviewUI() {
        val reviewData = platformReview ?: return
        binding.apply {
            cashAmountView.setData(reviewData)
            cashPlatformView.setData(reviewData)
        }
    }

    override fun initListener() {
        super.initListener()
        // The activity id is read at click time and sent to the mini app's index page as
        // groupCreditsId=<id>&activityId=<activityId>.
        binding.cashPlatformView.click = {
            val activityId = ConfigUtil.getTreasureActivityId()
            context?.let {
                THAnalyzeUtils.clickShare()
                FinAppMgr.startApp(
                    it,
                    THRouteUtils.finAppId,
                    "/pages/index/index",
                    "groupCreditsId=$groupCreditsId&activityId=$activityId"
                )
            }
        }
    }

    override val mBaseModalStyle: Int
        get() = 4

}

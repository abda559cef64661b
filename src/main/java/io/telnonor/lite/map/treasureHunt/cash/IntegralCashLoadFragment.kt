/*
 * Shows a transparent modal that fetches review details for coinId and then hosts a child page in
 * coin_cash_frame. On the first onResume, loadData shows the skeleton and asks the view model for
 * details. The reviewData observer stores the result and, 300 ms later, initFragment picks a route
 * from the video review state and adds that child. Two LiveEventBus channels later replace the
 * child. When the view is destroyed, a closed notice is posted.
 */
package io.telnonor.lite.map.treasureHunt.cash

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.FragmentUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.result.CashReviewResult
import io.telnonor.lite.map.data.treasureHunt.CouponData
import io.telnonor.lite.map.treasureHunt.utils.THRouteUtils
import io.telnonor.lite.map.treasureHunt.viewmodel.THViewModel
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentIntegralCashLoadBinding
import io.telnonor.lite.nav.RouterMap
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.log.CTLog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["treasure-credit-video-verify"])
class IntegralCashLoadFragment : BaseBindModalFragment<FragmentIntegralCashLoadBinding>() {
    /**
     * Lazily created on first use and scoped to this fragment, so both the request and the
     * reviewData observer use the same instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[THViewModel::class.java]
    }

    private val log = CTLog("IntegralCashInfoFragment -> ")

    @Param(name = "coinId")
    var coinId: Long? = null

    @Param(name = "target_data")
    var couponData: CouponData? = null
        private set

    @Param(name = "type")
    var succeedType: Boolean? = null
        private set

    /**
     * Filled by the view model observer or the expected-value bus event; getFragment builds
     * nothing while it is null.
     */
    private var reviewData: CashReviewResult? = null
    /**
     * Makes the load run only on the first onResume of this instance; later resumes reuse what was
     * shown.
     */
    private var isLoad = false


    override fun getLayout() = R.layout.fragment_integral_cash_load

    override fun initView() {
        super.initView()
        bgView.setBackgroundColor(Color.TRANSPARENT)
        bgView.isClickable = false
        initData()
        THRouteUtils.routeIntegralCourse(autoFrom ?: "")
    }

    private fun initData() {
        // Each emission dismisses the loading view, stores the result and rebuilds the child after
        // a 300 ms pause.
        viewModel.reviewData.observe(this) {
            ViewLoading.dismiss(context)
            reviewData = it
            launch {
                delay(300)
                initFragment()
            }
        }
    }

    private fun loadData() {
        // The skeleton stays visible until initFragment hides it after the child is added.
        if (binding.skeletonLayout.isVisible.not()) {
            binding.skeletonLayout.visibility = View.VISIBLE
        }
        // With no coinId no request is made, so the skeleton stays up.
        coinId?.let {
            viewModel.reviewDetail(it, true)
        }
    }

    @SuppressLint("RestrictedApi")
    private fun initFragment() {
        val doFragment = run {
            // Chosen by videoReview.reviewState: 2 gives the review page, 0 or 1 gives the
            // expected-value page, and any other value or no videoReview keeps verify; for
            // example, state 1 opens expected_value.
            var target: String = "map/integral_cash_verify"
            reviewData?.videoReview?.let {
                if (it.reviewState == 2) {
                    target = "map/integral_cash_review"
                }
                if (it.reviewState == 0 || it.reviewState == 1) {
                    target =
                        "map/integral_cash_expected_value"
                }
            }
            getFragment(target)
        }
        if (doFragment != null) {
            FragmentUtils.add(
                childFragmentManager,
                doFragment,
                R.id.coin_cash_frame
            )
        }
        if (binding.skeletonLayout.isVisible) {
            binding.skeletonLayout.visibility = View.GONE
        }
    }

    @SuppressLint("RestrictedApi")
    private fun getFragment(target: String): Fragment? {
        val getTargetFragment = run {
            // Returns null before any review data arrives, so bus events received before then
            // change nothing.
            val data = reviewData ?: return null
            RouterMap.getFragment(target) {
                putParcelable("data", data)
                couponData?.let { coupon ->
                    putParcelable("target_data", coupon)
                }
                this.putString("autoFrom", autoFrom)
                // A missing type is passed to the child as false.
                this.putBoolean("type", succeedType ?: false)
            } as Fragment?
        }
        return getTargetFragment
    }

    override fun onResume() {
        super.onResume()
        if (!isLoad) {
            loadData()
            isLoad = true
        }
    }

    @Suppress("RestrictedApi")
    override fun initListener() {
        super.initListener()
        // The event payload is used as the route itself, and the built page replaces the current
        // child.
        LiveEventBus.get<String>("th_change_integral_review").observe(this) {
            getFragment(it)?.let { target ->
                FragmentUtils.replace(
                    childFragmentManager,
                    target,
                    R.id.coin_cash_frame
                )
            }
        }
        LiveEventBus.get<CashReviewResult>("th_change_integral_expected_value").observe(this) {
            // Stored first so the new expected-value page gets this payload as its data.
            reviewData = it
            getFragment("map/integral_cash_expected_value")?.let { target ->
                FragmentUtils.replace(
                    childFragmentManager,
                    target,
                    R.id.coin_cash_frame
                )
            }
        }
    }

    override val mBaseModalStyle: Int
        get() = 4

    override fun onDestroyView() {
        super.onDestroyView()
        LiveEventBus.get<Boolean>("key_focus_detail_closed").post(true)
    }
}

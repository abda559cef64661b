/*
 * Shows a coupon popup after a failed catch. It fills title, cover and hint from couponData,
 * choosing the hint by catch code. It attaches 800 ms throttled listeners to the root and both
 * buttons, and the buttons finish this fragment. On each resume it waits 100 ms, then removes
 * VirtualCatchAnimFragment from the activity's fragment manager.
 */
package io.telnonor.lite.map.treasureHunt.virtual

import android.util.TypedValue
import com.blankj.utilcode.util.FragmentUtils
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.map.data.treasureHunt.CouponData
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentVirtualCatchFailCouponBinding
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.utils.ex.url
import io.telnonor.lite.utils.glide.ImageScaleType
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@FragmentProvider(link = ["map/th_virtual_catch_fail_coupon"])
class VirtualCatchFailCouponFragment : BaseBindFragment<FragmentVirtualCatchFailCouponBinding>() {
    /**
     * Read by ReceiveClickListener. When null, the layout keeps its default texts and the receive
     * button does nothing.
     */
    @Param(name = "data")
    var couponData: CouponData? = null

    override fun getLayout(): Int {
        return R.layout.fragment_virtual_catch_fail_coupon
    }
    private val binding: FragmentVirtualCatchFailCouponBinding by lazy { mBinding }

    override fun initView() {
        super.initView()
        // 6-优惠券弹窗页面曝光
        THAnalyzeUtils.openCatchCoupon()
        initUI()
    }

    private fun initUI() {
        // Set before the null return, so size and corners apply even without coupon data.
        binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24F)
        binding.btnNext.setRoundRect(16F.getDp())
        val couponData = this.couponData ?: return
        binding.tvTitle.text = couponData.titleValue
        binding.ivCover.url(couponData.urlValue, scaleType = ImageScaleType.NONE)
        // For example, code 3 gives "treasure_hunting_virtual_22". Code 1 or any unlisted code
        // gives "_19".
        binding.tvHint.text = i18n(when(couponData.catchCodeValue){
            0 -> "treasure_hunting_virtual_31"
            2 -> "treasure_hunting_virtual_23"
            3 -> "treasure_hunting_virtual_22"
            4 -> "treasure_hunting_virtual_21"
            5 -> "treasure_hunting_virtual_20"
            else -> "treasure_hunting_virtual_19"
        })
    }

    override fun initListener() {
        super.initListener()
        binding.root.apply {
            this.forbidSimulateClick()
            // The root shares the buttons' 800 ms window length, but each view keeps its own last
            // click time.
            this.setOnClickListener(RootClickListener(this, 800L))
        }
        binding.btnReceive.apply {
            this.forbidSimulateClick()
            this.setOnClickListener(ReceiveClickListener(this, 800L, this@VirtualCatchFailCouponFragment))
        }
        binding.btnNext.apply {
            this.forbidSimulateClick()
            this.setOnClickListener(NextClickListener(this, 800L, this@VirtualCatchFailCouponFragment))
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. If the animation fragment is already gone, the lookup finds
        // nothing and no removal happens.
        launch {
            delay(100L)
            removeFragment()
        }
    }

    private fun removeFragment() {
        // An exception from lookup or removal is caught and ignored, leaving the popup open.
        try {
            activity?.supportFragmentManager?.run {
                FragmentUtils.findFragment(this, VirtualCatchAnimFragment::class.java)?.apply {
                    FragmentUtils.remove(this)
                }
            }
        } catch (e: Exception) {
        }
    }
}

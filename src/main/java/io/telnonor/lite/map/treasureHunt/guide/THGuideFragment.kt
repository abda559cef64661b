/*
 * Shows the treasure hunt guide as a transparent, non-draggable modal and logs when it opens. Its
 * button ignores rapid repeat taps. An accepted tap marks the guide as seen in KVUser and closes
 * the fragment. It then routes to the intimacy page when the "show" parameter is true, or
 * otherwise shows safety tips whose callback opens the coin page. Back presses do nothing. If the
 * fragment is destroyed without an accepted tap, it posts true on the "key_focus_detail_closed"
 * event.
 */
package io.telnonor.lite.map.treasureHunt.guide

import android.content.Context
import android.graphics.Color
import android.widget.Checkable
import androidx.activity.addCallback
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.map.data.treasureHunt.CoinData
import io.telnonor.lite.map.treasureHunt.utils.THAnalyzeUtils
import io.telnonor.lite.map.treasureHunt.utils.THRouteUtils
import io.telnonor.lite.map.treasureHunt.view.CoinSampleViewNew
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.FragmentThGuideBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.utils.KVUser
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.utwidget.utils.i18n

@FragmentProvider(link = ["map/th_guide"])
class THGuideFragment : BaseBindModalFragment<FragmentThGuideBinding>() {
    @Param(name = "data")
    var coinData: CoinData? = null

    @Param(name = "show")
    var needBindIntimacy: Boolean? = false

    /**
     * Set only by an accepted button tap; onDestroy reads it to decide whether to post the closed
     * event.
     */
    private var isClicked = false
    override fun getLayout(): Int = R.layout.fragment_th_guide

    override fun initView() {
        super.initView()
        isDraggable(false)
        bgView.setBackgroundColor(Color.TRANSPARENT)
        THAnalyzeUtils.openGuide()
        if(needBindIntimacy == true) {
            // When intimacy binding comes next, the button label is taken from the
            // common_next_button string.
            binding.btn.text = i18n("common_next_button")
        }
        binding.coinSampleView.setData()
    }

    override fun initListener() {
        super.initListener()
        binding.btn.apply {
            forbidSimulateClick()
            setOnClickListener {
                // Ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                // Taps at 1000 ms and 1500 ms: 500 is not above 800, so the second is dropped,
                // while one at 1900 ms passes. A Checkable button skips this time check.
                if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(currentTimeMillis)
                    isClicked = true
                    THAnalyzeUtils.clickGuideBtn(needBindIntimacy = needBindIntimacy ?: false)
                    KVUser.showThGuide = true
                    // Routing happens after finish(), using coinData and autoFrom that are still
                    // held in this object's fields.
                    finish()
                    if (needBindIntimacy == true) {
                        showIntimacy()
                    } else {
                        showSafeTips()
                    }
                }
            }
        }

        // Swallow back presses while the guide is shown
        activity?.onBackPressedDispatcher?.addCallback(this) {
        }
    }

    private fun showIntimacy() {
        coinData?.let {
            // Nothing is routed when coinData is null; a null autoFrom is passed on as an empty
            // string.
            THRouteUtils.routeIntimacy(it, autoFrom ?: "")
        }
    }

    private fun showSafeTips() {
        context?.let { ctx ->
            coinData?.let { data ->
                THAnalyzeUtils.showSafeTips()
                // The trailing lambda handed to showSafeTips opens the coin page, reading coinData
                // again at the moment it runs.
                THRouteUtils.showSafeTips(ctx, data, autoFrom ?: "") {
                    coinData?.let {  data ->
                        THRouteUtils.routeCoin(data, autoFrom ?: "")
                    }
                }
            }
        }
    }

    override val mBaseModalStyle: Int
        get() = 1


    override fun onDestroy() {
        super.onDestroy()
        // Fires only when no tap was accepted, so closing through the button does not post this
        // event.
        if(isClicked.not()) LiveEventBus.get<Boolean>("key_focus_detail_closed").post(true)
    }

    /**
     * Empty override, so nothing is done here when the close image callback fires.
     */
    override fun onCloseImageView() {
    }
}

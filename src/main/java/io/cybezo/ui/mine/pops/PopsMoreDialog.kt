/*
 * Shows a modal sheet with three click-throttled buttons: one opens a web page at the repository's
 * pops URL, one checks the network and then closes the sheet and posts a share event on the event
 * bus, and one only closes the sheet. The sheet also tracks its view lifecycle on the
 * "pause_sensor_service" key. It posts true when the view is created and false when the view is
 * destroyed, so the two posts come in pairs.
 */
package io.cybezo.ui.mine.pops

import android.os.Bundle
import android.view.View
import android.widget.Checkable
import com.blankj.utilcode.util.NetworkUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.DialogPopsMoreBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.toast
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18n
import io.cybezo.webview.WebViewFragment

class PopsMoreDialog : BaseBindModalFragment<DialogPopsMoreBinding>() {

    private val layoutRes = R.layout.dialog_pops_more

    override fun getLayout(): Int {
        return layoutRes
    }

    /**
     * The getter returns true and the setter discards the value, so assignments made from the base
     * class have no effect.
     */
    override var isShowRainbowView: Boolean
        get() = true
        set(show) {
        }

    override fun initView() {
        super.initView()
    }

    override fun initListener() {
        super.initListener()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnPops.apply {
            forbidSimulateClick()
            setOnClickListener { v ->
                val currentTime = System.currentTimeMillis()
                // A click within 800 ms of the last accepted click on this view is dropped. For
                // example, clicks at 1000 ms and 1500 ms open the page only once. Checkable views
                // skip this check.
                if (((currentTime - v.lastClickTime) > 800L || v is Checkable)) {
                    v.lastClickTime = currentTime
                    navToFrag(WebViewFragment()){
                        putString("url", TelnonorRepo.getPopsUrl())
                        putString("title", "pops")
                    }
                }
            }
        }
        binding.btnShare.apply {
            forbidSimulateClick()
            setOnClickListener { v ->
                val currentTime = System.currentTimeMillis()
                if (((currentTime - v.lastClickTime) > 800L || v is Checkable)) {
                    v.lastClickTime = currentTime
                    // With no connection, the sheet stays open and no share event is posted.
                    if (!NetworkUtils.isConnected()) {
                        i18n("common_network_errorMsg").toast()
                        return@setOnClickListener
                    }
                    val bitmapPath = arguments?.getString("bitmapPath")
                    // finish is called before the share event goes out, so the dismissal is
                    // already requested when listeners receive it.
                    finish()
                    // 分享
                    LiveEventBus.get<Boolean>("jump_share_pops").post(true)
                }
            }
        }
        binding.btnCancel.apply {
            forbidSimulateClick()
            setOnClickListener { v ->
                val currentTime = System.currentTimeMillis()
                if (((currentTime - v.lastClickTime) > 800L || v is Checkable)) {
                    v.lastClickTime = currentTime
                    finish()
                }
            }
        }
        binding.tvCancel.typeface = resources.getFont(io.cybezo.widget.lib.R.font.poppins_bold)
        LiveEventBus.get<Boolean>("pause_sensor_service").post(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LiveEventBus.get<Boolean>("pause_sensor_service").post(false)
    }

    override val mBaseModalStyle: Int = 1

}

/*
 * Shows a tip about switching the home map mode. It clears the core root background to
 * transparent. initView logs the display, pads for the status bar, records through HomeIndexUtils
 * that the tip was opened, and fills the tip text with a localized mode name drawn in a color
 * gradient. The save button stores and broadcasts the nearby mode (false on "home_is_friends") but
 * leaves the page open. The close button logs the dismissal and finishes this fragment.
 */
package io.telnonor.lite.map.fragments

import android.graphics.Color
import android.view.View
import android.widget.Checkable
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindFragment
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.MapFragmentSwitchMainTabTipsBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.utils.GradientUtil
import io.telnonor.lite.utils.HomeIndexUtils
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.initStatusBarHeight
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import io.cybezo.core.R as CoreR

/**
 * 第一次弹出地图模式切换提示弹框
 */
@FragmentProvider(link = ["map/switchMainTabTips"])
@Deprecated("不再使用单独页面设置，在MapSetting里统一设置")
class SwitchMainTabTipsFragment : BaseBindFragment<MapFragmentSwitchMainTabTipsBinding>() {

    override fun getLayout() = R.layout.map_fragment_switch_main_tab_tips

    override fun initView() {
        super.initView()
        Analyze.event("map_mode_popshow")
        mBinding.statusBar.initStatusBarHeight()
        // This is recorded on every setup, before the user acts, so the tip counts as opened even
        // if it is closed without saving.
        HomeIndexUtils.setSwitchMainPopTipsOpened()
        clearBg()
        mBinding.tvNormalTab0.isSelected = true
        // The localized mode name is kept in set so the same string can be inserted into the
        // message and then matched again by setGradientLink.
        val set = "exploration_mode".i18n()
        mBinding.tvSwitchTabTips.text = "set_home".i18nArgs(set)
        val colorList = intArrayOf(
            Color.parseColor("#66FF00"),Color.parseColor("#E3FF12"),
            Color.parseColor("#FF5035"),Color.parseColor("#FF19BA"))
        // Only the occurrence of set inside the tip text gets the four-color gradient; the
        // trailing lambda passed is empty.
        GradientUtil.setGradientLink(mBinding.tvSwitchTabTips, colorList, arrayOf(set)) {}
        mBinding.tvSwitchTabTips1.text = "exploration_text".i18n()
    }

    /**
     * 去掉模态dialog的背景
     */
    private fun clearBg() {
        // The lookup result overwrites mRootViewBg. If no view with that id exists, the field
        // becomes null and no background is changed.
        mRootViewBg = mFlRootView.findViewById<View>(CoreR.id.bg_root_view)
        if (mRootViewBg != null) {
            mRootViewBg!!.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.btnSave.apply {
            forbidSimulateClick(this)
            setOnClickListener(object : View.OnClickListener{

                override fun onClick(v: View) {
                    val nowTime = System.currentTimeMillis()
                    // Clicks within 800 ms of the last accepted one are dropped unless the view is
                    // Checkable.
                    if (nowTime - getLastClickTime(this@apply) > 800L ||
                        this@apply is Checkable) {
                        setLastClickTime(this@apply, nowTime)
                        // Save always stores false, the nearby mode, and does not close the page
                        // itself.
                        HomeIndexUtils.setHomeIsFriends(false)
                        Analyze.event("map_mode_popaction", hashMapOf("action" to "save"))
                        LiveEventBus.get<Boolean>("home_is_friends").post(false)
                    }
                }
            })
        }
        mBinding.imgClose.apply {
            forbidSimulateClick(this)
            setOnClickListener(object : View.OnClickListener{

                override fun onClick(v: View) {
                    val nowTime = System.currentTimeMillis()
                    if (nowTime - getLastClickTime(this@apply) > 800L ||
                        this@apply is Checkable) {
                        setLastClickTime(this@apply, nowTime)
                        Analyze.event("map_mode_popaction", hashMapOf("action" to "close"))
                        // Only the close button finishes this fragment.
                        this@SwitchMainTabTipsFragment.finish()
                    }
                }
            })
        }
    }

}

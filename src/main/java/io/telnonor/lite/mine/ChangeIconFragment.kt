/*
 * Shows one app icon passed in as an AppIcon argument, with its name, preview image, description,
 * a one-time remaining-time label and a use button. initView fills the views from iconInfo, and
 * updateUI sets the texts. The click handler in initListener may switch the launcher icon through
 * IconSwitcher. On success it stores the id, records an analytics event, shows a toast, posts
 * KEY_CHANGE_ICON_SUCCESS on LiveEventBus and refreshes the home screen after 500 ms. start is the
 * entry point that supplies the argument the lazy iconInfo property needs.
 */
package io.telnonor.lite.mine

import android.view.View
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.app.IconSwitcher
import io.telnonor.lite.base.BaseModalFragment
import io.telnonor.lite.common.Constant
import io.telnonor.lite.data.AppIcon
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.utils.UTSPStore
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import android.widget.ImageView

class ChangeIconFragment : BaseModalFragment() {

    private val log = CTLog("ChangeIconFragment")
    override fun getLayout(): Int = R.layout.fragment_change_icon

    private val tvIconId: UTTextView by lazy {
        findViewById(R.id.tv_icon_id)
    }

    private val tvIconDesc: UTTextView by lazy {
        findViewById(R.id.tv_icon_desc)
    }

    private val btnIconUse: UTButton by lazy {
        findViewById(R.id.btn_icon_use)
    }
    private val iconView: ImageView by lazy {
        findViewById(R.id.icon_view)
    }
    private val tvTime: UTTextView by lazy {
        findViewById(R.id.tvTime)
    }
    /**
     * Read lazily on first use in initView; the !! throws if the "iconInfo" argument is absent, so
     * the fragment must be opened through start, which puts it under the same key.
     */
    private val iconInfo: AppIcon by lazy {
        arguments?.getParcelable<AppIcon>("iconInfo")!!
    }

    override fun initView() {
        super.initView()
        setCloseBg(R.color.transparent)
        log.d("iconInfo:$iconInfo")

        tvIconId.text = iconInfo.iconName
        iconView.setImageResource(getIconById(iconInfo.id))
        updateUI()
        tvTime.visibility = View.GONE
        // The label is shown only when expireTime is positive and expireCountDownSecond is
        // non-null and positive; its text is computed once here and does not tick down afterwards.
        if (iconInfo.expireCountDownSecond != null && (iconInfo.expireTime > 0 && (iconInfo.expireCountDownSecond ?: 0) > 0)) {
            launch {
                tvTime.visibility = View.VISIBLE
                if (iconInfo.expireCountDownSecond!! > 0) {
                    // Remaining time: whole days, or hh:mm:ss when under a day
                    val endTime: Long = iconInfo.expireCountDownSecond!! * 1000L
                    // The seconds are multiplied by 1000 and divided back, so each unit comes from
                    // the original count. For example, 3725 seconds gives 0 days, 1 hour, 2
                    // minutes and 5 seconds, shown as 01:02:05.
                    val endDay = TimeUnit.SECONDS.toDays(endTime / 1000)
                    val endHour = TimeUnit.SECONDS.toHours(endTime / 1000) % 24
                    val endMinute = TimeUnit.SECONDS.toMinutes(endTime / 1000) % 60
                    val endSecond = (endTime / 1000) % 60
                    // With at least one day left, only the whole day count is shown and the
                    // leftover hours are dropped: 172000 seconds shows 1 day.
                    if (endDay > 0) {
                        tvTime.text = i18nArgs("appicon_time_day", endDay)
                    } else {
                        tvTime.text = i18nArgs(
                            "appicon_time",
                            String.format("%02d:%02d:%02d", endHour, endMinute, endSecond)
                        )
                    }
                }else{
                    tvTime.visibility = View.GONE
                }
            }
        } else {
            if (iconInfo.expireTime > 0) {
                if ((iconInfo.expireCountDownSecond ?: 0) > 0) {

                } else {

                }
            }

        }

    }

    /**
     * Only obtain == 3 changes the texts; for any other obtain value, both keep whatever the
     * layout defines.
     */
    private fun updateUI() {
        if (iconInfo.obtain == 3) {
            if (iconInfo.acquired) {
                tvIconDesc.text = i18n("icon_useit_txt")
            } else {
                tvIconDesc.text = i18n("icon_super_telnonor_text")
            }
            if (iconInfo.acquired) {
                btnIconUse.textView.text = i18n("icon_useit_button")
            } else {
                btnIconUse.textView.text = i18n("icon_super_telnonor_button")
            }
        }
    }

    override fun initListener() {
        super.initListener()
        btnIconUse.setOnClickListener {
            UTSPStore.getInt(Constant.iconKey, 1)

            var expireStatus = ""

            // The checks run in priority order: an icon with a positive expireTime is reported as
            // limited_time_offer even when it is also acquired.
            if (iconInfo.expireTime > 0){
                expireStatus = "limited_time_offer"
            }else if (iconInfo.acquired){
                expireStatus = "unlocked"
            }else{
                expireStatus = "locked"
            }

            // The event is sent only after switchIcon returns true, so it does not fire when the
            // VIP page opens, when switchIcon returns false, or when the click changes nothing.

            if (iconInfo.obtain==3){
                // An obtain == 3 icon that is not acquired opens the VIP introduction with source
                // vip_icon instead of switching.
                if (iconInfo.acquired){
                    if (IconSwitcher.switchIcon(requireContext(), iconInfo.id)){
                        UTSPStore.put(Constant.iconKey, iconInfo.id)
                        Analyze.event("icon_set_success",
                            mapOf("id" to iconInfo.id,
                                "status" to expireStatus))
                        ToastUtils.showAppToast(i18n("icon_useit_success_toast"))
                        LiveEventBus.get<Boolean>("KEY_CHANGE_ICON_SUCCESS").post(true)
                        // After a successful switch, a coroutine waits 500 ms and then calls
                        // updateHome.
                        launch {
                            delay(500)
                            IconSwitcher.updateHome(requireContext())
                        }
                    }
                }else{
                    NavService.vipNav.openVipIntroduction("vip_icon", "")
                }
            }else{
                // For other obtain values, ids 1 and 6 can be applied without being acquired; any
                // other unacquired icon makes the click do nothing.
                if (iconInfo.acquired || iconInfo.id == 1 || iconInfo.id == 6) {
                    if (IconSwitcher.switchIcon(requireContext(), iconInfo.id)){
                        UTSPStore.put(Constant.iconKey, iconInfo.id)
                        Analyze.event("icon_set_success",
                            mapOf("id" to iconInfo.id,
                                "status" to expireStatus))
                        ToastUtils.showAppToast(i18n("icon_useit_success_toast"))

                        LiveEventBus.get<Boolean>("KEY_CHANGE_ICON_SUCCESS").post(true)

                        launch {
                            delay(500)
                            IconSwitcher.updateHome(requireContext())
                        }
                    }
                }
            }

        }
    }

    override val mBaseModalStyle: Int
        get() = 5


    companion object {
        /**
         * Passes the AppIcon under the key that the iconInfo property reads back.
         */
        fun start(baseFragment: BaseFragment, iconInfo: AppIcon) {
            baseFragment.navToFrag(ChangeIconFragment()) {
                putParcelable("iconInfo", iconInfo)
            }
        }

        /**
         * Maps ids 2 to 12 to their own preview images; any other id, including 1, zero or
         * negative values, falls back to the id1 image.
         */
        fun getIconById(id: Int) = when (id) {
            2 -> R.mipmap.ic_icon_desc_id2
            3 -> R.mipmap.ic_icon_desc_id3
            4 -> R.mipmap.ic_icon_desc_id4
            5 -> R.mipmap.ic_icon_desc_id5
            6 -> R.mipmap.ic_icon_desc_id6
            7 -> R.mipmap.ic_icon_desc_id7
            8 -> R.mipmap.ic_icon_desc_id8
            9 -> R.mipmap.ic_icon_desc_id9
            10 -> R.mipmap.ic_icon_desc_id10
            11 -> R.mipmap.ic_icon_desc_id11
            12 -> R.mipmap.ic_icon_desc_id12
            else -> R.mipmap.ic_icon_desc_id1
        }

        /**
         * Returns the companion's private constant, which is a different value from
         * Constant.iconKey, the key the click handler uses for storage.
         */
        fun getIconKey() = iconKey

        private const val iconKey = "io.telnonor.set.icon"
    }
}

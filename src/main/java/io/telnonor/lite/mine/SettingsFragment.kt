/*
 * Builds a modal settings screen whose rows mostly open other screens, either through navToFrag or
 * through NavService calls tagged with the source "setting". initView wires the rows, shows the
 * current language and sets up the metric/imperial toggle, while initListener adds further row
 * taps. handleData fetches the config and may reveal the gold release row. Picking a unit sends a
 * partial profile update, restyles both unit buttons from MetersUnitUtils, and broadcasts
 * "update_map_unit" when the stored unit agrees with the request.
 */
package io.telnonor.lite.mine

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.modules.user.databinding.FragmentSettingsBinding
import io.telnonor.lite.mine.step.StepsMainFragment
import io.telnonor.lite.mine.step.StepsPermissionFragment
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.steps.StepsManage
import io.telnonor.lite.utils.ConfigUtil
import io.telnonor.lite.utils.ex.singleClick
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.view.ViewLoading
import io.cybezo.core.BuildConfig
import io.cybezo.core.common.LanguageItem
import io.cybezo.core.common.LanguageManager
import io.cybezo.core.common.LanguageMgr
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.MetersUnitUtils
import io.cybezo.ui.mine.user.NotificationManagerFragment
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

class SettingsFragment : BaseBindModalFragment<FragmentSettingsBinding>() {
    override fun getLayout(): Int  = io.telnonor.lite.modules.user.R.layout.fragment_settings
    override val mBaseModalStyle: Int = 4

    override fun initView() {
        super.initView()
        binding.itemPrivacy.singleClick {
            navToFrag(PrivacyFragment())
        }
        binding.itemStorageSpace.singleClick {
            NavService.userNav.openStorageSetting("setting")
        }
        showCurrentLang()
        initUnit()
        binding.itemNotification.setTitle(i18n("setting_push_title"))
        binding.itemNotification.singleClick {
            Analyze.clickBtn("setting_notice", "setting")
            navToFrag(NotificationManagerFragment())
        }
        // Teen mode entry is hidden outside CN builds
        val teenModeVisible = !BuildConfig.isNotCN
        // Visibility changes only when it differs from the wanted state; a view that is INVISIBLE
        // counts as not visible and is set to GONE when hidden.
        if (teenModeVisible != (binding.teenMode.visibility == View.VISIBLE)) {
            binding.teenMode.visibility = if (teenModeVisible) View.VISIBLE else View.GONE
        }
    }

    private fun showCurrentLang() {
        val la = LanguageManager.listOfLanguages()
        val mCurr = LanguageMgr.currLang
        var item: LanguageItem? = null
        // The language code is compared ignoring case, and the last matching entry wins; with no
        // match, item stays null and a null subtitle is passed.
        la.forEach {
            if (it.code.equals(mCurr, true)) {
                item = it
            }
        }
        binding.itemLanguage.setTitle(
            i18n("common_setting_system_title"),
            item?.subtitle
        )
        binding.itemLanguage.singleClick {
            navToFrag(LanguageFragment())
        }
    }

    private fun initUnit() {
        binding.tvMetric.singleClick {
            setUnit(0)
        }

        binding.tvBritish.singleClick {
            setUnit(1)
        }
        val setting = UserCenter.getInstance(requireContext()).currUser?.profile?.configData
        setting?.let {
            it.distanceUnit
        }
        // The highlight follows MetersUnitUtils.isMetric(), not the profile's distanceUnit.
        setUnitState(MetersUnitUtils.isMetric())
    }

    // 0 公制， 1 英制
    fun setUnit(unit: Int) {
        // Only the distance unit is sent as a nested map, e.g. unit 1 gives {"configData":
        // {"distanceUnit": 1}}.
        val data = mapOf("configData" to hashMapOf("distanceUnit" to unit))
        launch {
            ViewLoading.show(context)
            // Any result other than ApiResult.Success counts as failure; the loading view is
            // dismissed before branching, so it closes on both paths.
            val succ = UserCenter.getInstance(requireContext()).update(data) is ApiResult.Success
            ViewLoading.dismiss(context)
            if (succ) {
                val isMetric = MetersUnitUtils.isMetric()
                setUnitState(isMetric)
                // isMetric is read again after the update, and the event is posted only when it
                // agrees with the request: unit 1 with isMetric false posts 1, while unit 1 with
                // isMetric true posts nothing.
                if ((unit == 0 && isMetric) || (unit == 1 && !isMetric)) {
                    LiveEventBus.get<Int>("update_map_unit").post(unit)
                }
            } else {
                i18n("common_operation_failed_toast").toast()
            }
        }
    }

    /**
     * Both buttons are reset to light_40 with no background, then only the selected one gets
     * dark_100 and bg_white_r8, so exactly one looks selected.
     */
    private fun setUnitState(isMetric: Boolean)  {
        binding.tvMetric.setTextColor(requireContext().getColor(io.cybezo.widget.lib.R.color.light_40))
        binding.tvBritish.setTextColor(requireContext().getColor(io.cybezo.widget.lib.R.color.light_40))
        binding.tvMetric.background = null
        binding.tvBritish.background = null
        if (isMetric) {
            binding.tvMetric.setTextColor(requireContext().getColor(io.cybezo.widget.lib.R.color.dark_100))
            binding.tvMetric.background =
                requireContext().getDrawable(io.telnonor.lite.sinkmodule.R.drawable.bg_white_r8)
        } else {
            binding.tvBritish.setTextColor(requireContext().getColor(io.cybezo.widget.lib.R.color.dark_100))
            binding.tvBritish.background =
                requireContext().getDrawable(io.telnonor.lite.sinkmodule.R.drawable.bg_white_r8)
        }

    }

    override fun initListener() {
        super.initListener()

        // 防抖点击
        binding.teenMode.singleClick {
            NavService.commonNav.openTeenMode("setting")
        }

        binding.releaseGold.singleClick {
            NavService.mapNav.openReleaseGoldMain("setting")
        }

        // 防抖点击
        binding.rlMessageSetting.singleClick {
            NavService.userNav.openMineMessageSetting("setting")
        }

        binding.flBackstage.singleClick {
            NavService.imNav.openFloatingPermissionGuide("setting")
        }
    }

    override suspend fun handleData() {
        super.handleData()

        // A null config leaves the row as it is; only an auth list containing 4 shows releaseGold,
        // and nothing here hides it again.
        val config = ConfigUtil.updateConfig()
        if (config != null) {
            if (config.auth.contains(4)) {
                binding.releaseGold.visibility = View.VISIBLE

            }
        }
    }

    private fun healthTest() {
        StepsManage.checkPermission(this) { granted ->
            if (granted) {
                navToFrag(StepsMainFragment())
            } else {
                navToFrag(StepsPermissionFragment())
            }
        }
    }
}

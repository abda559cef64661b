/*
 * Shows a modal screen with a user's visitor counts and a shortcut to invisibility settings.
 * initView sets both counts to zero, starts fetchData and updateBehavior, and wires the click
 * listeners. fetchData reads the first-visit record, fills the checked and care counts, may show a
 * one-time tip, and resolves the avatar label through ContactModule. viewNum is captured only on
 * the initial fetch, so refetches triggered by the "back_to_visitor" event compare against that
 * baseline. tipShown links fetchData to onDestroyView, which persists the tip flag.
 */
package io.telnonor.lite.mine

import android.view.View
import android.widget.Checkable

import androidx.core.view.isVisible

import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseBindModalFragment
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.nav.NavService
import io.telnonor.lite.now.pops.UTFormatter
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.sinkmodule.databinding.FragmentVisitorBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.log.CTLog
import io.cybezo.core.net.http.ApiResult
import io.cybezo.core.user.UserCenter
import io.cybezo.core.utils.UTSPStore
import io.cybezo.net.TelnonorRepo
import io.cybezo.utwidget.utils.i18nArgs

import kotlinx.coroutines.async
import kotlinx.coroutines.launch

@FragmentProvider(link = ["visitor_link"])
@Deprecated(message = "已弃用==> by尋雲婷 2025-07-16 访客记录优化需求")
class VisitorFragment : BaseBindModalFragment<FragmentVisitorBinding>() {
    override fun getLayout(): Int = R.layout.fragment_visitor
    override val mBaseModalStyle: Int = 4

    /**
     * Baseline visitor count, set only when fetchData runs with init = true; if that first request
     * fails it stays 0, so a later refetch returning any positive count counts as a change.
     */
    private var viewNum: Int = 0

    private var tipShown: Boolean = false

    override fun initView() {
        super.initView()
        // Zero placeholders are shown until the network result arrives.
        setChecked(0)
        setCare(0)
        fetchData(true)
        // Posts 1 to "update_user_increment" only when clearBehavior with type [1] succeeds;
        // failures are ignored.
        updateBehavior()
        binding.btnCheck.setRoundRect(12.0f.getDp())
        binding.btnCheck.forbidSimulateClick()
        binding.btnCheck.setOnClickListener(SingleClickListener(binding.btnCheck, 800))

        binding.lytCheck.forbidSimulateClick()
        binding.lytCheck.setOnClickListener(SingleClickListener(binding.lytCheck, 800))

        binding.btnSetting.forbidSimulateClick()
        binding.btnSetting.setOnClickListener(SettingClickListener(binding.btnSetting, 800))

        // The observer is bound to this fragment's lifecycle; init = false keeps the original
        // viewNum baseline for comparison.
        LiveEventBus.get<Boolean>("back_to_visitor").observe(this) {
            fetchData(false)
        }
        // A null autoFrom is reported as an empty string.
        Analyze.openPage(
            "view_info", hashMapOf(
                "from" to (autoFrom ?: "")
            )
        )
    }

    private fun updateBehavior() {
        launch {
            val result = TelnonorRepo.mineApi.clearBehavior(hashMapOf<String, Any>("type" to intArrayOf(1)))
            if (result is ApiResult.Success) {
                LiveEventBus.get("update_user_increment", Int::class.java).post(1)
            }
        }
    }

    private fun fetchData(init: Boolean = false) {
        launch {
            val result = TelnonorRepo.mineApi.getFirstVisit()
            if (result is ApiResult.Success) {
                // The !! throws if a Success result carries null data.
                val visit = result.data!!
                if (init) {
                    viewNum = visit.viewNum
                }
                // For example, a baseline of 5 and a refetch returning 7 posts true to
                // "update_user_avatar"; on the initial fetch both values are equal, so nothing is
                // posted.
                if (viewNum != visit.viewNum) {
                    LiveEventBus.get<Boolean>("update_user_avatar").post(true)
                }
                // The flag defaults to true when absent, so the tip appears on the first open with
                // at least one visitor; it hides after 3000 ms and stores false.
                if (UTSPStore.getBoolean(SP_KEY_INIT_VISITOR, true) && visit.viewNum > 0) {
                    binding.lytTips.isVisible = true
                    tipShown = true
                    binding.lytTips.postDelayed({
                        binding.lytTips.isVisible = false
                        UTSPStore.put(SP_KEY_INIT_VISITOR, false)
                    }, 3000)
                }
                setChecked(visit.viewNum)
                setCare(visit.friendViewNum)
                // An empty nickname skips the contact lookup and shows the default drawable.
                if (visit.nickname.isEmpty()) {
                    binding.imgAvatar.setResImg(R.drawable.ic_visitor_avatar)
                } else {
                    launch {
                        val entity = async {
                            val moduleClass = ContactModule::class
                            // A missing ContactModule registration is logged and thrown inside
                            // async, and the exception surfaces at await.
                            if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                                CTLog.e("GETModule", "no module:$moduleClass")
                                throw RuntimeException("no module:$moduleClass reg")
                            }
                            val module = IMMgr.moduleMap[moduleClass] as ContactModule
                            module.getContact(visit.userId)
                        }.await()
                        // entity may be null, so the name falls back to the visitor's nickname.
                        binding.imgAvatar.setData(
                            visit.avatar,
                            BusinessUtils.getUserName(entity?.nickname ?: visit.nickname, entity?.remarkName),
                            8.0f
                        )
                    }
                }
            }
        }
    }

    private fun setChecked(value: Int) {
        binding.stvChecked.setText(
            "${UTFormatter.formatPopsScore(value)}")
    }

    private fun setCare(value: Int) {
        binding.tvCare.text =
            i18nArgs(
                "pops_care_title", arrayOf(
                    "${UTFormatter.formatPopsScore(
                        value
                    )}"
                )
            )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once the tip has shown, clearing the flag here also covers closing within the 3000 ms
        // window, so the tip never shows on a later open.
        if (tipShown) {
            UTSPStore.put(SP_KEY_INIT_VISITOR, false)
        }
    }

    inner class SettingClickListener(private val target: View, private val time: Long) :
        View.OnClickListener {
        override fun onClick(view: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // Ignore repeated taps within the click interval
            if (currentTimeMillis - target.getLastClickTime() > time || target is Checkable) {
                target.setLastClickTime(currentTimeMillis)
                Analyze.clickBtn("invisible_mode", "view_info")
                // Members open invisibility settings; everyone else is sent to the VIP
                // introduction tagged "invisible_mode" and "HIDE_VISITOR_RECORDS".
                if (UserCenter.getInstance(this@VisitorFragment.requireContext()).isMember())
                    NavService.commonNav.openInvisibilitySetting("", 0)
                else
                    NavService.vipNav.openVipIntroduction(
                        "invisible_mode",
                        "", "HIDE_VISITOR_RECORDS"
                    )
            }
        }

    }

    companion object {
        /**
         * Shared by fetchData and onDestroyView; once stored as false, the tip condition in
         * fetchData stays false.
         */
        private const val SP_KEY_INIT_VISITOR = "sp_key_init_visitor"
    }
}

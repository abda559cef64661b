/*
 * Shows a step-count permission prompt opened through a router link and decides where to go once
 * access is granted. The setting button asks StepsManage for permission; on success the fragment
 * finishes and either opens StepsMainFragment or posts eventKey on "KEY_STEPS_PERMISSION",
 * otherwise it opens the system app-details screen and checks again in onResume. The close button
 * posts the same event but skips CustomStepsManage initialization.
 */
package io.telnonor.lite.mine.step

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.Checkable

import com.blankj.utilcode.util.AppUtils
import com.jeremyliao.liveeventbus.LiveEventBus

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.base.BaseTelnonorFragment
import io.telnonor.lite.modules.user.R
import io.telnonor.lite.modules.user.databinding.UserFragmentStepsPermisstionLayoutBinding
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.router.annotations.FragmentProvider
import io.telnonor.lite.router.annotations.Param
import io.telnonor.lite.steps.StepsManage
import io.telnonor.lite.user.CustomStepsManage
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.core.base.BaseApplication

@FragmentProvider(
    link = ["user/LINK_STEPS_PERMISSION"]
)
class StepsPermissionFragment : BaseTelnonorFragment<UserFragmentStepsPermisstionLayoutBinding>() {
    /**
     * Router parameter: true opens StepsMainFragment after a grant, false posts eventKey instead;
     * null is reset to true in initView.
     */
    @Param(name = "user/LINK_STEPS_PERMISSION/data_key")
    var isGotoStepsMain : Boolean? = true

    @Param(name = "user/LINK_STEPS_PERMISSION/event_data_key")
    var eventKey = ""

    /**
     * Set only when the settings screen is launched, so onResume re-requests permission once on
     * return rather than on every resume.
     */
    private var isGoToSetting = false

    override fun getLayout(): Int {
        return R.layout.user_fragment_steps_permisstion_layout
    }

    private fun togoStepsMain(){
        finish()
        // Only the granted path initializes CustomStepsManage, using the application context.
        CustomStepsManage.init(BaseApplication.getAppContext())
        if (isGotoStepsMain==true) navToFrag(StepsMainFragment()) else {
            LiveEventBus.get<String>("KEY_STEPS_PERMISSION").post(eventKey)
        }
    }

    override fun initView() {
        super.initView()
        if (isGotoStepsMain==null) {
            isGotoStepsMain = true
        }
        //打开开启步数权限弹窗
        Analyze.event("permission_fitness_popup")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so it is in place before either button or onResume calls
        // requestPermissions.
        StepsManage.registerForActivityResult(this)
    }

    override fun initListener() {
        super.initListener()
        val closeBnt = mBinding.closeBnt
        closeBnt.forbidSimulateClick()
        // Ignore repeated clicks within 800 ms
        closeBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // For example, a second tap 500 ms after the first gives 500 > 800 false and is
            // dropped; a Checkable view skips the time check.
            if (currentTimeMillis - closeBnt.getLastClickTime() > 800L || closeBnt is Checkable) {
                closeBnt.setLastClickTime(currentTimeMillis)
                Analyze.event("permission_fitness_popup_action", mapOf("action" to "close"))
                finish()
                LiveEventBus.get<String>("KEY_STEPS_PERMISSION").post(eventKey)
            }
        }

        val settingBnt = mBinding.settingBnt
        settingBnt.forbidSimulateClick()
        settingBnt.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - settingBnt.getLastClickTime() > 800L || settingBnt is Checkable) {
                settingBnt.setLastClickTime(currentTimeMillis)
                Analyze.event("permission_fitness_popup_action", mapOf("action" to "go to setting"))
                // The callback's flag picks the branch: granted continues as normal, refused sends
                // the user to system settings.
                StepsManage.requestPermissions(this@StepsPermissionFragment) { support ->
                    if (support){
                        togoStepsMain()
                    } else {
                        gotoSetting()
                    }
                }
            }
        }
    }

    private fun gotoSetting() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI points the details screen at this app.
        intent.data = Uri.fromParts("package", AppUtils.getAppPackageName(), null)
        startActivity(intent)
        isGoToSetting = true
    }

    override fun onResume() {
        super.onResume()
        if (isGoToSetting) {
            isGoToSetting = false
            // A refusal here does nothing, so the prompt stays open with no second trip to
            // settings.
            StepsManage.requestPermissions(this) { support ->
                if (support) { togoStepsMain() }
            }
        }
    }

}

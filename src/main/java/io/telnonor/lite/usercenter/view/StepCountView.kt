/*
 * Shows whose step count is first and opens the steps screens when tapped. setData sets a
 * debounced click handler that logs an analytics event and asks StepsManage about step permission,
 * which decides between the main steps page and the permission page. It then launches a coroutine
 * that fills the avatar and "No.1" label. The person shown is the given friend when the step
 * record's user id is 0, or otherwise the contact with that id from the IM contact module.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.component.utils.BusinessUtils
import io.telnonor.lite.data.DrawerData
import io.telnonor.lite.ext.dp
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.ContactModule
import io.telnonor.lite.mine.step.StepsMainFragment
import io.telnonor.lite.mine.step.StepsPermissionFragment
import io.telnonor.lite.modules.user.databinding.ViewUserStepCountBinding
import io.telnonor.lite.nav.ex.navToFrag
import io.telnonor.lite.steps.StepsManage
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.view.BaseView
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.log.CTLog
import io.cybezo.core.user.data.FriendInfo
import kotlinx.coroutines.launch

class StepCountView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseView(context, attrs) {

    private val binding = ViewUserStepCountBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        setRoundRect(16f.dp)
    }

    /**
     * Expects drawerData.steps to be non-null: both branches below dereference it with !!, so a
     * null value throws a NullPointerException inside the launched coroutine.
     */
    fun setData(fragment: BaseFragment, drawerData: DrawerData, friendInfo: FriendInfo) {
        val view: View = this
        view.forbidSimulateClick()
        view.setOnClickListener {
            // Ignore clicks that come within 800 ms of the previous one
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.lastClickTime > 800L || view is Checkable) {
                view.lastClickTime = currentTimeMillis
                Analyze.event("user_card_footsteps_click")
                // The callback result picks the destination: true opens StepsMainFragment, false
                // opens StepsPermissionFragment, both pushed on the passed fragment.
                StepsManage.checkPermission(fragment) { has ->
                    if (has) {
                        fragment.navToFrag(StepsMainFragment())
                    } else {
                        fragment.navToFrag(StepsPermissionFragment())
                    }
                }
            }
        }

        // The label is filled here, not on the click path, so it is set each time setData runs,
        // independently of any tap.
        launch {
            if (drawerData.steps!!.userId == 0L) {
                // No step owner id: show the given friend's info
                binding.avatarIm.setData(friendInfo.avatar, friendInfo.nickname)
                binding.countTxt.text = "No.1 ${friendInfo.nickname ?: ""} "
            } else {
                val moduleClass = ContactModule::class
                // The contact module must already be registered in IMMgr.moduleMap; otherwise the
                // error is logged and a RuntimeException is thrown, and the label stays unchanged.
                if (!IMMgr.moduleMap.containsKey(moduleClass)) {
                    CTLog.e("GETModule", "no module:$moduleClass")
                    throw RuntimeException("no module:$moduleClass reg")
                }
                val module = IMMgr.moduleMap[moduleClass] as ContactModule
                // The contact can be null, in which case the avatar gets null values and the name
                // is built from an empty nickname and a null remark name.
                val contact =
                    module.getContact(drawerData.steps!!.userId)
                binding.avatarIm.setData(contact?.avatar, contact?.nickname)
                binding.countTxt.text = "No.1 ${
                    BusinessUtils.getUserName(
                        contact?.nickname ?: "",
                        contact?.remarkName
                    )
                }"
            }
        }
    }
}

package io.telnonor.lite.im.group

import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import io.telnonor.lite.im.IMMgr
import io.telnonor.lite.im.module.GroupModule
import io.telnonor.lite.nav.ex.finish
import io.telnonor.lite.pop.TipsPopup
import io.telnonor.lite.utils.ToastUtils
import io.cybezo.core.base.BaseFragment
import io.cybezo.core.net.http.ApiResult
import io.cybezo.utwidget.utils.i18n
import kotlinx.coroutines.launch

/**
 * Confirms that a member leaves a group. The "delete chat" choice goes to the server with the
 * quit and into the "quit_group_event"; the calling page closes once the server confirms.
 */
class QuitGroupDialog private constructor(
    private val fragment: BaseFragment,
    private val groupId: Long,
    private val groupName: String
) {

    companion object {
        fun showFragment(fragment: BaseFragment, groupId: Long, groupName: String) {
            QuitGroupDialog(fragment, groupId, groupName).show()
        }
    }

    private fun show() {
        val popup = TipsPopup(fragment.requireContext(), fragment)
        popup.setType(type = 2)
        popup.setTitle(i18n("circle_leave_title"))
        popup.setContent(i18n("circle_leave_others_note"))
        popup.showSelect(i18n("circle_chat_delete"), true)
        popup.setLeftText(i18n("common_popup_cancel_button"))
        popup.setRightText(i18n("common_popup_confirm_button"))
        popup.setLeftClick {
            it.dismiss()
        }
        popup.setRightClick {
            quitGroupByNet(it.select)
            it.dismiss()
        }
        popup.showPopupWindow()
    }

    private fun quitGroupByNet(select: Boolean) = fragment.lifecycleScope.launch {
        val groupModule = IMMgr.moduleMap[GroupModule::class] as GroupModule
        groupModule.quitGroup(groupId, select) {
            if (it is ApiResult.Success) {
                LiveEventBus.get<Pair<Long, Boolean>>("quit_group_event").post(Pair(groupId, select))
                fragment.finish()
            } else {
                ToastUtils.showNetWorkError()
            }
        }
    }
}

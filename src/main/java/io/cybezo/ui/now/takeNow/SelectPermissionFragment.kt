package io.cybezo.ui.now.takeNow

import android.graphics.Color
import android.view.View
import io.cybezo.core.base.BaseFragment
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.utwidget.utils.i18n
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.PermissionHelper

/**
 * Picks who may see a new now: a menu of everyone (left out in review or teen mode), friends and
 * only me. The choice goes to the result as the now's visible type: 1 everyone, 0 friends, 2 me.
 * Cancelling gives no result, so [visibleType] stays.
 */
object SelectPermissionFragment {

    fun start(
        fragment: BaseFragment,
        anchor: View,
        permissionIcon: View,
        visibleType: Int,
        onResult: (Int) -> Unit
    ) {
        val list = arrayListOf(
            MenuSelectorInfo(
                ActionInfoType.NOW_PERMISSION_FRIEND,
                i18n("now_feed_visible_friends"),
                R.drawable.ic_permission_open,
            ),
            MenuSelectorInfo(
                ActionInfoType.NOW_PERMISSION_MYSELF,
                i18n("now_feed_visible_me"),
                R.drawable.ic_permission_myself,
                Color.parseColor("#FF434B"),
            ),
        )
        if (!PermissionHelper.isReviewModeOrTeen()) {
            list.add(
                0,
                MenuSelectorInfo(
                    ActionInfoType.NOW_PERMISSION_EVERYONE,
                    i18n("now_edit_visible_everyone1"),
                    R.drawable.ic_permission_close,
                )
            )
        }
        val dialog = UTMenuSelectorDialog.showUTMenuSelectorDialog(
            fragment, list,
            MenuSelectorInfo(ActionInfoType.CANCEL, i18n("common_popup_cancel_button"), 0),
            i18n("now_edit_visible_tip")
        )
        dialog.setOnMenuItemClick(object : UTMenuSelectorDialog.OnMenuItemClick {
            override fun onMenuItemClick(item: MenuSelectorInfo) {
                val chosen = when (item.type) {
                    ActionInfoType.NOW_PERMISSION_EVERYONE -> 1
                    ActionInfoType.NOW_PERMISSION_FRIEND -> 0
                    ActionInfoType.NOW_PERMISSION_MYSELF -> 2
                    else -> return
                }
                onResult(chosen)
            }
        })
    }
}

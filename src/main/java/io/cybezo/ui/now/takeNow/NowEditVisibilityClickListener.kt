/*
 * Shows a menu for choosing who can see the Now on a throttled click of the visibility row. The
 * option list is rebuilt on each click, and a cancel entry and a tip title are added. The choice
 * is handled by PermissionMenuListener, which gets both the fragment and the dialog.
 */
package io.cybezo.ui.now.takeNow

import android.graphics.Color
import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.PermissionHelper
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.utwidget.utils.i18n

class NowEditVisibilityClickListener(val clickedView: View, val time: Long, val editFragment: NowEditFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val nowTime = System.currentTimeMillis()
        if (nowTime - clickedView.getLastClickTime() > time || clickedView is Checkable) {
            clickedView.setLastClickTime(nowTime)

            val selectVisibility = clickedView as LinearLayout
            // The list starts with the friends and only-me options, and only-me alone carries an
            // explicit text color.
            val list = arrayListOf<MenuSelectorInfo>(
                MenuSelectorInfo(
                    ActionInfoType.NOW_PERMISSION_FRIEND,
                    "now_feed_visible_friends".i18n(),
                    R.drawable.ic_permission_open,
                ),
                MenuSelectorInfo(
                    ActionInfoType.NOW_PERMISSION_MYSELF,
                    "now_feed_visible_me".i18n(),
                    R.drawable.ic_permission_myself,
                    Color.parseColor("#FF434B"),
                ),
            )
            // Outside review or teen mode, an everyone option goes in at index 0, giving three
            // options in the order everyone, friends, only me. Otherwise only the two remain.
            if (!PermissionHelper.isReviewModeOrTeen()) {
                list.add(
                    0,
                    MenuSelectorInfo(
                        ActionInfoType.NOW_PERMISSION_EVERYONE,
                        "now_edit_visible_everyone1".i18n(),
                        R.drawable.ic_permission_close,
                    )
                )
            }
            // Cancel is passed separately from the list with icon 0, followed by the
            // now_edit_visible_tip text.
            val dialog =
                UTMenuSelectorDialog.showUTMenuSelectorDialog(
                    editFragment, list,
                    MenuSelectorInfo(
                        ActionInfoType.CANCEL,
                        "common_popup_cancel_button".i18n(), 0
                    )
                    ,"now_edit_visible_tip".i18n()
                )
            dialog.setOnMenuItemClick(PermissionMenuListener(editFragment, dialog))
        }
    }
}

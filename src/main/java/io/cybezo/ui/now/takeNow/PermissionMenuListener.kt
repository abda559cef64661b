/*
 * Applies a visibility choice from the menu selector dialog to the edit fragment. Each handled
 * option sets the fragment's visibleType code and swaps the permission icon, title text and title
 * colour. The dialog is closed afterwards. Choosing the myself option also clears any selected
 * friends and shows a toast.
 */
package io.cybezo.ui.now.takeNow

import android.graphics.Color
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.toast
import io.telnonor.lite.utils.ex.url
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.ui.dialog.UTMenuSelectorDialog
import io.cybezo.utwidget.utils.i18n

class PermissionMenuListener(
    private val fragment: NowEditFragment,
    private val showUTMenuSelectorDialog: UTMenuSelectorDialog
) :
    UTMenuSelectorDialog.OnMenuItemClick {
    override fun onMenuItemClick(info: MenuSelectorInfo) {
        when (info.type) {
            // Everyone maps to visibleType 1, friends to 0 and myself to 2. The title stays white
            // except for myself, which turns it red.
            ActionInfoType.NOW_PERMISSION_EVERYONE -> {
                fragment.visibleType = 1
                fragment.mBinding.permissionNewIcon.url(R.drawable.ic_permission_close)
                fragment.mBinding.permissionNewTitle.text = i18n("now_edit_visible_everyone1")
                fragment.mBinding.permissionNewTitle.setTextColor(Color.WHITE )
            }

            ActionInfoType.NOW_PERMISSION_FRIEND -> {
                fragment.visibleType = 0
                fragment.mBinding.permissionNewIcon.url(R.drawable.ic_permission_open)
                fragment.mBinding.permissionNewTitle.text = i18n("now_feed_visible_friends")
                fragment.mBinding.permissionNewTitle.setTextColor(Color.WHITE)
            }

            ActionInfoType.NOW_PERMISSION_MYSELF -> {
                fragment.visibleType = 2
                fragment.mBinding.permissionNewIcon.url(R.drawable.ic_permission_myself)
                fragment.mBinding.permissionNewTitle.text = i18n("now_feed_visible_me")
                fragment.mBinding.permissionNewTitle.setTextColor(Color.parseColor("#FF434B"))
                // Sharing with selected friends is not possible when only visible to oneself
                if (fragment.selectFriendAdapter.data.isNotEmpty()) {
                    // The toast only shows when friends were actually selected. An empty list
                    // leaves the selection untouched.
                    fragment.selectFriendAdapter.setNewInstance(null)
                    fragment.changeSelectedUI()
                    toast(i18n("now_edit_share_fail_toast"))
                }

            }
            else -> {

            }
        }
        // The dialog closes for every menu type, including those the when ignores.
        showUTMenuSelectorDialog.closeModalFragment()

    }

}

/*
 * Handles a choice from a memorial item's menu dialog. The delete choice removes the item through
 * the fragment, and any other choice counts as cancel. Both choices are logged under one analytics
 * event, and the dialog is closed afterward.
 */
package io.cybezo.ui.memorial

import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.data.CommenrationItem
import io.cybezo.data.ActionInfoType
import io.cybezo.data.MenuSelectorInfo
import io.cybezo.ui.dialog.UTMenuSelectorDialog

class ItemMenuClickListener(
    private val fragment: FriendMemorialFragment,
    private val data: CommenrationItem,
    private val userInfoActionPop: UTMenuSelectorDialog
) : UTMenuSelectorDialog.OnMenuItemClick {

    /**
     * 删除
     */
    override fun onMenuItemClick(info: MenuSelectorInfo) {
        // Only SEL_MEMORIAL means delete; every other menu type falls into the cancel branch.
        if (info.type == ActionInfoType.SEL_MEMORIAL) {
            Analyze.event(
                "memorial_day_delete_click", mapOf(
                    "action" to "delete",
                )
            )
            fragment.delMemorial(data)
        } else {
            Analyze.event(
                "memorial_day_delete_click", mapOf(
                    "action" to "cancel",
                )
            )
        }
        // Runs after both branches, so the dialog closes whether or not anything was deleted.
        userInfoActionPop.closeModalFragment()
    }
}

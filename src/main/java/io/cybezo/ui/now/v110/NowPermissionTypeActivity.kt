package io.cybezo.ui.now.v110

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import io.telnonor.lite.now.data.NowLocationResult
import io.cybezo.utwidget.utils.i18n

/**
 * The picker for who may see a now: friends (0), everyone (1) or only the poster (2).
 */
object NowPermissionTypeActivity {
    /**
     * Shows the three choices over activity with showType checked; picking one closes the picker
     * and hands the picked type and data to onResult.
     */
    fun open(
        activity: FragmentActivity,
        showType: Int,
        data: NowLocationResult,
        onResult: (visibleType: Int, data: NowLocationResult) -> Unit
    ) {
        val items = arrayOf(
            i18n("now_feed_visible_friends"),
            i18n("now_edit_visible_everyone1"),
            i18n("now_feed_visible_me")
        )
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(items, showType) { dialog, which ->
                dialog.dismiss()
                onResult(which, data)
            }
            .show()
    }
}

/*
 * Opens the right screen when a memorial list item is tapped, with repeat taps filtered by a
 * per-view last-click time. Items with a nonzero commemoration time go to the details screen, and
 * the rest open the edit screen. A birthday-type item (type 2) also logs which kind of birthday
 * was tapped.
 */
package io.cybezo.ui.memorial

import android.view.View
import android.widget.Checkable
import androidx.constraintlayout.widget.ConstraintLayout
import io.telnonor.lite.analyze.Analyze
import io.telnonor.lite.data.CommenrationItem
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime

/**
 * 点击事件
 */
class ItemSingleClickListener(
    private val thisSingleClick: View,
    private val time: Long,
    private val data: CommenrationItem,
    private val fragment: FriendMemorialFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        val nowTime = System.currentTimeMillis()

        // Proceeds only if more than time ms have passed since this view's last recorded click;
        // with time 500, a tap 300 ms after the last one is ignored. Checkable views skip this
        // check.
        if (nowTime - thisSingleClick.getLastClickTime() > time || thisSingleClick is Checkable) {

            // Stored before navigating, so a second rapid tap is rejected.
            thisSingleClick.setLastClickTime(nowTime)

            // 做事件操作……
            val holderView = (thisSingleClick as ConstraintLayout)
            // A null time counts as 0, so only items with a set, nonzero time open the details
            // screen.
            if (data.commenorateTime ?: 0L != 0L) {
                // relateId must be non-null here, or the !! throws.
                FriendMemorialDetailsFragment.open(fragment, data, fragment.relateId!!)
            } else if (data.commenorateType == 2L) {
                FriendMemorialEditFragment.open(
                    fragment.relateId!!,
                    fragment,
                    false,
                    data,
                    false,
                    "memorial_day"
                )
            } else if (data.commenorateType == 1L) {
                FriendMemorialEditFragment.open(
                    fragment.relateId!!,
                    fragment,
                    false,
                    data,
                    false,
                    "memorial_day"
                )
            } else {
                FriendMemorialEditFragment.open(
                    fragment.relateId!!,
                    fragment,
                    false,
                    data,
                    true,
                    "memorial_day"
                )
            }

            if (data.commenorateType == 2L) {
                // An empty name is logged as my_birthday; a null or non-empty name is logged as
                // couple_birthday.
                if (data.name?.isEmpty() == true) {
                    Analyze.event(
                        "memorial_day_birthday_click", mapOf(
                            "from" to fragment.autoFrom,
                            "type" to "my_birthday"
                        )
                    )
                } else {
                    Analyze.event(
                        "memorial_day_birthday_click", mapOf(
                            "from" to fragment.autoFrom,
                            "type" to "couple_birthday"
                        )
                    )
                }
            }

        }

    }

}

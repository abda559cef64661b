/*
 * Throttled click listener that, only when the fragment shows the user's own relation, sets
 * choiceRelationType to 0 and builds the personal share message.
 */
package io.cybezo.ui.mine.intimacy

import android.view.View
import android.widget.Checkable

import io.telnonor.lite.data.intimacy.IntimacyData
import io.telnonor.lite.utils.ex.lastClickTime

class SelfShareClickListener(
    private val view: View,
    private val time: Long,
    private val fragment: RelationFragment,
    private val lover: IntimacyData,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val current = System.currentTimeMillis()
        if (current - view.lastClickTime > time || view is Checkable) {
            // The click time is recorded even when isSelf is false, so such clicks still throttle.
            view.lastClickTime = current
            if (fragment.isSelf) {
                fragment.choiceRelationType = 0
                fragment.buildPersonalShareMsg()
            }
        }
    }
}

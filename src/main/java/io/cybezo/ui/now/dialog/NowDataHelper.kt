package io.cybezo.ui.now.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Reads what a now's views show.
 */
object NowDataHelper {
    /**
     * The name of the location as the location row shows it: the text of the first non-blank
     * TextView found in view (depth first), or "" when there is none.
     */
    fun getNlmData(view: View): String {
        if (view is TextView) return view.text?.toString().orEmpty()
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val text = getNlmData(view.getChildAt(i))
                if (text.isNotBlank()) return text
            }
        }
        return ""
    }
}

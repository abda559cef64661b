package io.telnonor.lite.stepss.xiaomi

import android.net.Uri

/**
 * The system step provider's table: its address and the columns read into Step, in Step's order.
 */
object Steps {
    val CONTENT_URI: Uri = Uri.parse("content://com.miui.providers.steps/item")

    const val ID = "_id"
    const val BEGIN_TIME = "_begin_time"
    const val END_TIME = "_end_time"
    const val MODE = "_mode"
    const val STEPS = "_steps"

    val projection = arrayOf(ID, BEGIN_TIME, END_TIME, MODE, STEPS)
}

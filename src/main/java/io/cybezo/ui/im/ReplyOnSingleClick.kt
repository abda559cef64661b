/*
 * Starts a reply to the previewed message on a click. Any playing video is paused, and the
 * message's JSON content is parsed into a WhatsUpMessageInfo. Both are then passed to
 * WhatsUpManager together with the fragment.
 */
package io.cybezo.ui.im

import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import com.google.gson.Gson
import io.telnonor.lite.im.data.msg.WhatsUpMessageInfo
import io.telnonor.lite.utils.ex.lastClickTime

internal class ReplyOnSingleClick(
    private val view: View,
    private val time: Long,
    private val fragment: IMWhatsUpPreviewFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val currentTime = System.currentTimeMillis()
        // Ignore repeated clicks within [time] ms, except on checkable views
        if ((currentTime - view.lastClickTime > time) or (view is Checkable)) {
            view.lastClickTime = currentTime
            // The view must be a FrameLayout, or this cast throws.
            with(view as FrameLayout) {
                if (fragment.isVideo()) {
                    fragment.mBinding.videoPlayer.pause()
                }
                val gson = Gson()
                val mWuInfo = gson.fromJson(
                    fragment.message!!.message.content,
                    WhatsUpMessageInfo::class.java
                )
                // The !! checks throw if the fragment has no message or the content parses to
                // null.
                WhatsUpManager.replyWhatsUpMessage(
                    fragment.message!!, mWuInfo!!, fragment
                )
            }
        }
    }
}

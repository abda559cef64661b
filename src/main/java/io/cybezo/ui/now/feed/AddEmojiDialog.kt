package io.cybezo.ui.now.feed

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ActivityUtils
import io.telnonor.lite.nav.ex.getBaseFragment
import io.telnonor.lite.now.data.NowLocationResult
import io.cybezo.ui.now.view.FaceReplyView

/**
 * A bottom dialog with the emoji reply bar for one now. Tapping an emoji sends it as a reply to
 * data (the feed hears of it on "now_reply_emote_data") and closes the dialog.
 */
class AddEmojiDialog(context: Context, private val data: NowLocationResult) : AppCompatDialog(context) {

    init {
        val faceReplyView = FaceReplyView(context)
        val activity = context as? FragmentActivity ?: ActivityUtils.getTopActivity() as FragmentActivity
        faceReplyView.setNowFace(activity.supportFragmentManager.getBaseFragment()) {
            dismiss()
            data
        }
        setContentView(faceReplyView)
        setCanceledOnTouchOutside(true)
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }
}

package io.cybezo.ui.map

import android.view.View
import android.view.ViewGroup
import io.cybezo.view.InteractiveKeyboardLayout
import io.telnonor.lite.map.data.FriendLocationInfoResult

/**
 * The emoji keyboard shown over a friend's marker together with that friend's footstep layout:
 * the parent they are both added to, the keyboard, the footstep layout, and the friend the
 * keyboard currently talks to. The keyboard removes both layouts from the parent when it goes.
 */
class EmojiKeyboardAndFootStep(
    var parentView: ViewGroup? = null,
    var emojiLay: InteractiveKeyboardLayout? = null,
    var footstepLayout: View? = null
) {
    var curData: FriendLocationInfoResult? = null
}

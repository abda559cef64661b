/*
 * Hosts a single AvatarOnlineImageView as the only child of this GravityBody and passes avatar
 * data straight through to it.
 */
package io.cybezo.ui.mine.view.body

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.ui.gravity.GravityBody

class AvatarBodyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GravityBody(context, attrs) {

    private val avatarOnlineImageView: AvatarOnlineImageView

    init {
        avatarOnlineImageView = AvatarOnlineImageView(context).apply {
            // Both sides are -1, which is MATCH_PARENT, so the avatar fills the whole body.
            layoutParams = FrameLayout.LayoutParams(-1, -1)
            setAvatarPadding(0)
            setNameTextSize(9f)
        }
        addView(avatarOnlineImageView)
    }

    fun setData(avatar: String, nickName: String, round: Float) {
        avatarOnlineImageView.setData(avatar, nickName, round)
    }

}

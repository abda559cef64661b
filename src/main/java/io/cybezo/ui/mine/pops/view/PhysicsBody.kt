package io.cybezo.ui.mine.pops.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import io.telnonor.lite.data.Pops
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.ui.gravity.GravityBody

/**
 * One falling body of a PhysicsLayout: an avatar (image, or the name when there is no image) that
 * fills the body. pops is the entry the body stands for, handed back on touch.
 */
class PhysicsBody @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    GravityBody(context, attrs) {

    var pops: Pops? = null

    private val avatar = AvatarOnlineImageView(context)

    init {
        addView(avatar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setAvatarPadding(size: Int) {
        avatar.setAvatarPadding(size)
    }

    fun setTransparentBackground() {
        avatar.setTransparentBackground()
    }

    /**
     * textSize, in sp, sizes the name shown when the image is missing.
     */
    fun setData(imgUrl: String?, userName: String? = "", textSize: Float? = null) {
        avatar.setData(imgUrl, userName)
        textSize?.let { avatar.setNameTextSize(it) }
    }

    fun setResImgForLocal(@DrawableRes resId: Int) {
        avatar.userAvatar.setImageResource(resId)
    }

    /**
     * The body shows the given count view in place of the avatar.
     */
    fun addCount(countView: LinearLayout) {
        avatar.visibility = View.GONE
        addView(countView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}

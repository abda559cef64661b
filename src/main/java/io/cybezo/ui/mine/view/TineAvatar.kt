/*
 * Wraps an AvatarOnlineImageView from an inflated layout. initView finds the avatar view and sets
 * its padding to 1.0f.getDp(). setAvatar then forwards the url and nickname to that view with
 * fixed extra arguments.
 */
package io.cybezo.ui.mine.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import io.telnonor.lite.ext.getDp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.widget.AvatarOnlineImageView

class TineAvatar : FrameLayout {
    private lateinit var avatar: AvatarOnlineImageView

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView()
    }

    private fun initView() {
        // Inflates directly into this FrameLayout, so findViewById below can find the avatar.
        inflate(context, R.layout.layout_tine_avatar, this)

        avatar = findViewById<AvatarOnlineImageView>(R.id.avatar)
        avatar.setAvatarPadding(1.0f.getDp().toInt())

    }

    fun setAvatar(url: String?, nickname: String?) {
      // Null url or nickname are passed through unchanged to setData.
      avatar.setData(url, nickname, 23f, false)
    }
}

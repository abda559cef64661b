/*
 * Shows a rounded card with one avatar and nickname, inflated from view_widget when the view is
 * built. setData fills the AvatarOnlineImageView with zero padding and a 19f argument, then rounds
 * the corners. It also sets a click listener that only records the click time, so taps are taken
 * in without any further action.
 */
package io.telnonor.lite.usercenter.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import io.telnonor.lite.ext.dp
import io.telnonor.lite.sinkmodule.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.telnonor.lite.widget.AvatarOnlineImageView
import io.cybezo.core.base.BaseFragment

class WidgetView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        inflate(context, R.layout.view_widget, this)
    }

    fun setData(fragment: BaseFragment, avatar: String, nickName: String) {
        // Relies on the layout inflated in init holding imgAvatar; the lookup runs again on every
        // setData call.
        val avatarOnlineImageView = findViewById<AvatarOnlineImageView>(R.id.imgAvatar)
        avatarOnlineImageView.setAvatarPadding(0)
        avatarOnlineImageView.setData(avatar, nickName, 19f)
        setRoundRect(16.dp)
        forbidSimulateClick()
        val view: View = this
        // Debounced click (800 ms) with no further action
        view.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Only the timestamp moves; a tap more than 800 ms after the last accepted one starts
            // a new window.
            if (currentTimeMillis - view.lastClickTime > 800L || view is Checkable) {
                view.lastClickTime = currentTimeMillis
            }
        }
    }

}

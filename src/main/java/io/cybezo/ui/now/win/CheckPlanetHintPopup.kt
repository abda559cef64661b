package io.cybezo.ui.now.win

import android.content.Context
import android.view.Gravity
import android.view.View
import io.telnonor.lite.sinkmodule.R
import razerdp.basepopup.BasePopupWindow

/**
 * A small hint shown above a Now's planet name that offers to open the planet; tapping the hint
 * runs the click set with [setOnClick] and closes it.
 */
class CheckPlanetHintPopup(context: Context) : BasePopupWindow(context) {

    var onClick: (() -> Unit)? = null

    init {
        setContentView(R.layout.check_planet_popup_lauyout)
        setPopupGravity(Gravity.TOP)
        setBackground(0)
        findViewById<View>(R.id.rootView).setOnClickListener {
            onClick?.invoke()
            dismiss()
        }
    }

    @JvmName("setOnClickAction")
    fun setOnClick(click: () -> Unit) {
        onClick = click
    }
}

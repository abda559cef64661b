/*
 * Centered popup presenting a planet from a MapStyleInfo: its icon, name and an optional intro,
 * with a cancel button and a join-or-enter button. The button label and a tip line depend on
 * planetInfo.joined. In init the popup registers itself as an observer of the supplied
 * lifecycleOwner, and it removes that observer in onDestroy. The confirming button dismisses first
 * and then runs callback.
 */
package io.telnonor.lite.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import io.telnonor.lite.ext.dp
import io.telnonor.lite.map.data.MapStyleInfo
import io.telnonor.lite.modules.common.R
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.lastClickTime
import io.telnonor.lite.utils.ex.setRoundRect
import io.cybezo.core.utils.ext.load
import io.cybezo.utwidget.UTButton
import io.cybezo.utwidget.UTTextView
import razerdp.basepopup.BasePopupWindow

class JoinPlanetDialog(
    private val context: Context,
    val lifecycleOwner: LifecycleOwner,
    val planetInfo: MapStyleInfo,
    callback: () -> Unit,
) : BasePopupWindow(context) {

    init {
        lifecycleOwner.lifecycle.addObserver(this)

        setContentView(R.layout.common_dialog_join_planet)
        setPopupGravity(Gravity.CENTER)
        setBackground(0)
        setOverlayNavigationBarMode(805306368)

        findViewById<View>(R.id.layout_content).setRoundRect(16f.dp)

        findViewById<ImageView>(R.id.img_planet_icon).load(planetInfo.shareImg)

        findViewById<UTTextView>(R.id.tv_planet_name).text = planetInfo.name

        findViewById<UTTextView>(R.id.tv_planet_intro).let {
            it.text = planetInfo.plantDetail
            // Both null and empty hide the intro instead of leaving a blank line.
            it.isGone = planetInfo.plantDetail.isNullOrEmpty()
        }

        findViewById<View>(R.id.tv_planet_enter_tips).let {
            // The enter tip appears only for planets the user has not joined.
            it.isVisible = !planetInfo.joined
        }

        findViewById<UTButton>(R.id.btn_join_or_enter).run {
            val textRes = if (planetInfo.joined) {
                "planet_h5_enter_button"
            } else {
                "common_list_default_button"
            }
            // textId receives a key string: "planet_h5_enter_button" for a joined planet,
            // "common_list_default_button" otherwise.
            textId = textRes
        }

        // Clicks within 800 ms of the previous one are ignored
        findViewById<View>(R.id.btn_cancel).let {
            it.forbidSimulateClick()
            it.setOnClickListener { _ ->
                val currentTime = System.currentTimeMillis()
                if (currentTime - it.lastClickTime > 800L || it is Checkable) {
                    it.lastClickTime = currentTime
                    dismiss()
                }
            }
        }
        findViewById<View>(R.id.btn_join_or_enter).let {
            it.forbidSimulateClick()
            it.setOnClickListener { _ ->
                val currentTime = System.currentTimeMillis()
                if (currentTime - it.lastClickTime > 800L || it is Checkable) {
                    it.lastClickTime = currentTime
                    // dismiss runs before callback, so the callback sees the popup already
                    // closing.
                    dismiss()
                    callback.invoke()
                }
            }
        }
    }

    // The lifecycle is observed through lifecycleOwner instead of the default binding
    override fun bindLifecycleOwner(lifecycleOwner: LifecycleOwner?): BasePopupWindow {
        // Returns without calling super, so the base class binds no owner of its own.
        return this
    }

    override
    fun onDestroy() {
        super.onDestroy()
        // Undoes the addObserver from init, so the owner no longer holds the popup after it is
        // destroyed.
        lifecycleOwner.lifecycle.removeObserver(this)
    }

}

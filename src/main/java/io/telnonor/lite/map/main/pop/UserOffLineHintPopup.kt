/*
 * Shows a popup listing three fixed reasons a user may appear offline: Wi-Fi, phone off and GPS.
 * Each reason is a row in a RecyclerView backed by a data-binding adapter. Callers use show, which
 * shortens the user name, fills the title, optionally changes the button text, and then opens the
 * window. Outside taps do not close it. A button tap that passes the 800 ms repeat check runs the
 * caller's block and then dismisses the popup. Each time the popup is shown, it starts the rainbow
 * background view.
 */
package io.telnonor.lite.map.main.pop

import android.content.Context
import android.view.View
import android.widget.Checkable
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.telnonor.lite.modules.map.R
import io.telnonor.lite.modules.map.databinding.ItemUserOffLineHintLayoutBinding
import io.telnonor.lite.utils.ex.forbidSimulateClick
import io.telnonor.lite.utils.ex.getLastClickTime
import io.telnonor.lite.utils.ex.setLastClickTime
import io.telnonor.lite.view.RainbowBKView
import io.cybezo.ui.im.adapter.BaseBindAdapter
import io.cybezo.utwidget.UTTextView
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs
import razerdp.basepopup.BasePopupWindow

class UserOffLineHintPopup constructor(
    context: Context,
    val lifecycleOwner: LifecycleOwner,
    val block: () -> Unit
) : BasePopupWindow(context) {

    /**
     * Built lazily, so it is first created when the init block assigns it to the list.
     */
    private val adapter by lazy {
        BaseBindAdapter<UserOffLine, ItemUserOffLineHintLayoutBinding>(
            R.layout.item_user_off_line_hint_layout, arrayListOf(
                UserOffLine(i18n("map_wifi_txt"), R.drawable.ic_wifi, i18n("map_wifi_reason")),
                UserOffLine(i18n("map_off_txt"), R.drawable.iv_phone_off, i18n("map_off_reason")),
                UserOffLine(i18n("map_gps_txt"), R.drawable.ic_gps_off, i18n("map_gps_reason")),
            ),
        ).apply {
            // Each row binding receives its UserOffLine through the layout's item variable.
            onBind { itemView, data -> itemView.item = data }
        }
    }

    init {
        setContentView(R.layout.popup_user_off_line_hint_layout)
        setBackground(0)
        setOverlayNavigationBarMode(805306368)
        setOutSideDismiss(false)
        findViewById<RecyclerView>(R.id.contentList).apply {
            adapter = this@UserOffLineHintPopup.adapter
            layoutManager = LinearLayoutManager(context)
        }

        findViewById<View>(R.id.bntImage).apply {
            forbidSimulateClick()
            setOnClickListener {
                // Ignore repeated clicks within 800 ms (checkable views always pass)
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime() > 800L || this is Checkable) {
                    setLastClickTime(currentTimeMillis)
                    // The block runs before dismiss, while the popup is still showing.
                    block.invoke()
                    dismiss()
                }
            }
        }
    }

    override fun onShowing() {
        super.onShowing()
        // This runs on every showing, so start is called again each time the popup reopens.
        findViewById<RainbowBKView>(R.id.mRainbowBKView).start()
    }

    @Deprecated("禁止外部调用")
    override fun showPopupWindow() {
        super.showPopupWindow()
    }

    fun show(userName: String, invite: Boolean = false) {
        var name = userName
        // Example: a 12-character name like "abcdefghijkl" becomes "abcdefghij...". A name of
        // exactly 10 characters is left unchanged.
        if (name.length > 10) {
            name = name.substring(0, 10) + "..."
        }
        findViewById<UTTextView>(R.id.titleView).text =
            i18nArgs("map_offline_toast", name)
        // When invite is false, the button text is not set here, so it keeps whatever text it
        // already had.
        if (invite) {
            findViewById<UTTextView>(R.id.bntImage).text = i18n("common_invitation_sent")
        }
        // Goes through the deprecated override above, which only forwards to the base class.
        showPopupWindow()

    }
}
